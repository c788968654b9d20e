/*
 * Dagger MembersInjector that fills the navigator and context fields of a BaseMvpActivity.
 * injectMembers takes one value from each Provider per call, navigator first and then context, and
 * assigns them directly. The static inject methods set a single field; they can do so because this
 * class shares the activity's package and the fields are protected.
 */
package ru.melritra.charger.view.base.view;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melritra.charger.navigation.Navigator;

public final class BaseMvpActivity_MembersInjector<V extends MvpView, P extends MvpPresenter<V>>
        implements MembersInjector<BaseMvpActivity<V, P>> {
    /**
     * Providers are held rather than resolved, so each injection asks them again.
     */
    private final Provider<Navigator> navigatorProvider;
    private final Provider<Context> contextProvider;

    public BaseMvpActivity_MembersInjector(
            Provider<Navigator> navigatorProvider, Provider<Context> contextProvider) {
        this.navigatorProvider = navigatorProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Factory equal to the constructor; V and P are inferred at the call site.
     */
    public static <V extends MvpView, P extends MvpPresenter<V>> MembersInjector<BaseMvpActivity<V, P>> create(
            Provider<Navigator> navigatorProvider, Provider<Context> contextProvider) {
        return new BaseMvpActivity_MembersInjector<V, P>(navigatorProvider, contextProvider);
    }

    @Override
    public void injectMembers(BaseMvpActivity<V, P> instance) {
        injectNavigator(instance, navigatorProvider.get());
        injectContext(instance, contextProvider.get());
    }

    public static <V extends MvpView, P extends MvpPresenter<V>> void injectNavigator(
            BaseMvpActivity<V, P> instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static <V extends MvpView, P extends MvpPresenter<V>> void injectContext(
            BaseMvpActivity<V, P> instance, Context context) {
        instance.context = context;
    }
}
