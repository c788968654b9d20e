/*
 * Supplies AboutPresenter instances to Dagger: each get() asks the stored Provider for a
 * parameterized presenter, hands it to PresenterModule.getAboutPresenter, and returns that
 * method's result after rejecting null. Nothing is cached here, so every get() repeats both calls.
 */
package ru.melritra.charger.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melritra.charger.view.about.AboutMvpView;
import ru.melritra.charger.view.about.AboutPresenter;

public final class PresenterModule_GetAboutPresenterFactory
  implements Factory<AboutPresenter>
{
  private final PresenterModule module;
  private final Provider<AboutPresenter<AboutMvpView>> presenterProvider;

  public PresenterModule_GetAboutPresenterFactory(PresenterModule module, Provider<AboutPresenter<AboutMvpView>> presenterProvider)
  {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static PresenterModule_GetAboutPresenterFactory create(PresenterModule module, Provider<AboutPresenter<AboutMvpView>> provider)
  {
    return new PresenterModule_GetAboutPresenterFactory(module, provider);
  }

  public static AboutPresenter provideInstance(PresenterModule module, Provider<AboutPresenter<AboutMvpView>> provider)
  {
    // The provider is resolved before the module method runs, so any failure inside provider.get()
    // surfaces before getAboutPresenter is reached.
    return proxyGetAboutPresenter(module, provider.get());
  }

  public static AboutPresenter proxyGetAboutPresenter(PresenterModule module, AboutPresenter<AboutMvpView> presenter)
  {
    // A null result throws NullPointerException carrying this message instead of being handed to
    // the injection site.
    return Preconditions.checkNotNull(module.getAboutPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  public AboutPresenter get()
  {
    return provideInstance(this.module, this.presenterProvider);
  }
}
