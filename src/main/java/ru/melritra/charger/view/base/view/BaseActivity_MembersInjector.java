/*
 * Dagger member injector for BaseActivity. injectMembers takes one instance from each provider and
 * writes it straight into the protected fields, navigator first. The static methods let a
 * component set each field on its own. Direct field access works because this class sits in
 * BaseActivity's package.
 */
package ru.melritra.charger.view.base.view;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melritra.charger.navigation.Navigator;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<Context> contextProvider;

  public BaseActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<Context> contextProvider) {
    this.navigatorProvider = navigatorProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<Navigator> navigatorProvider, Provider<Context> contextProvider) {
    return new BaseActivity_MembersInjector(navigatorProvider, contextProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // The providers are asked again on every call, so the bindings' scopes decide whether
    // instances are shared.
    injectNavigator(instance, navigatorProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectNavigator(BaseActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectContext(BaseActivity instance, Context context) {
    instance.context = context;
  }
}
