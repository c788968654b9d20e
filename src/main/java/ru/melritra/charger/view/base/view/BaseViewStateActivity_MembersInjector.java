/*
 * Dagger MembersInjector that fills the navigator and context fields of a BaseViewStateActivity.
 * injectMembers takes one value from each Provider per call and assigns them directly, navigator
 * first and then context. The static inject methods set one field each; they reach the protected
 * fields because this class is in the activity's package.
 */
package ru.melritra.charger.view.base.view;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.hannesdorfmann.mosby3.mvp.viewstate.ViewState;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melritra.charger.navigation.Navigator;

public final class BaseViewStateActivity_MembersInjector<
                V extends MvpView, T extends ViewState<V>, P extends MvpPresenter<V>>
        implements MembersInjector<BaseViewStateActivity<V, T, P>> {
  /**
   * Providers are kept unresolved, so each injectMembers call asks them again.
   */
  private final Provider<Navigator> navigatorProvider;
  private final Provider<Context> contextProvider;

  public BaseViewStateActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<Context> contextProvider) {
    this.navigatorProvider = navigatorProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Factory equal to the constructor; V, T and P are inferred at the call site.
   */
  public static <V extends MvpView, T extends ViewState<V>, P extends MvpPresenter<V>>
      MembersInjector<BaseViewStateActivity<V, T, P>> create(
          Provider<Navigator> navigatorProvider, Provider<Context> contextProvider) {
    return new BaseViewStateActivity_MembersInjector<V, T, P>(navigatorProvider, contextProvider);
  }

  @Override
  public void injectMembers(BaseViewStateActivity<V, T, P> instance) {
    // Order is fixed: navigator, then context, each from its own provider call.
    injectNavigator(instance, navigatorProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static <V extends MvpView, T extends ViewState<V>, P extends MvpPresenter<V>>
      void injectNavigator(
          BaseViewStateActivity<V, T, P> instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static <V extends MvpView, T extends ViewState<V>, P extends MvpPresenter<V>>
      void injectContext(
          BaseViewStateActivity<V, T, P> instance, Context context) {
    instance.context = context;
  }
}
