/*
 * Dagger member injector for the generic BaseLceActivity. injectMembers draws one Navigator and
 * one Context from its providers and assigns them to the activity's protected fields, navigator
 * first. The type parameters only repeat the activity's, so one injector fits any
 * parameterization, and the static create and inject methods carry them as well. Direct field
 * access works because this class shares the activity's package.
 */
package ru.melritra.charger.view.base.view;

import android.content.Context;
import android.view.View;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melritra.charger.navigation.Navigator;

public final class BaseLceActivity_MembersInjector<
        CV extends View, M, V extends MvpLceView<M>, P extends MvpPresenter<V>>
    implements MembersInjector<BaseLceActivity<CV, M, V, P>> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<Context> contextProvider;

  public BaseLceActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<Context> contextProvider) {
    this.navigatorProvider = navigatorProvider;
    this.contextProvider = contextProvider;
  }

  public static <CV extends View, M, V extends MvpLceView<M>, P extends MvpPresenter<V>>
      MembersInjector<BaseLceActivity<CV, M, V, P>> create(
          Provider<Navigator> navigatorProvider, Provider<Context> contextProvider) {
    // Each call returns a new injector that holds nothing beyond the two providers.
    return new BaseLceActivity_MembersInjector<CV, M, V, P>(navigatorProvider, contextProvider);
  }

  @Override
  public void injectMembers(BaseLceActivity<CV, M, V, P> instance) {
    // The providers are queried on every injectMembers call, so the bindings' scopes decide
    // whether instances repeat.
    injectNavigator(instance, navigatorProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static <CV extends View, M, V extends MvpLceView<M>, P extends MvpPresenter<V>>
      void injectNavigator(BaseLceActivity<CV, M, V, P> instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static <CV extends View, M, V extends MvpLceView<M>, P extends MvpPresenter<V>>
      void injectContext(BaseLceActivity<CV, M, V, P> instance, Context context) {
    instance.context = context;
  }
}
