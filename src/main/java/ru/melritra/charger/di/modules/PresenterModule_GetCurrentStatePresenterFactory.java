/*
 * Serves CurrentStatePresenter to the dependency graph, parameterized for a CurrentStateMvpView of
 * CurrentStateViewModel on the input side. A get() call asks the provider for one presenter, lets
 * PresenterModule.getCurrentStatePresenter turn it into the result, and throws
 * NullPointerException if that result is null; no value survives between calls.
 */
package ru.melritra.charger.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melritra.charger.model.CurrentStateViewModel;
import ru.melritra.charger.view.currentState.CurrentStateMvpView;
import ru.melritra.charger.view.currentState.CurrentStatePresenter;

public final class PresenterModule_GetCurrentStatePresenterFactory
  implements Factory<CurrentStatePresenter>
{
  /**
   * Module instance whose getCurrentStatePresenter method performs the actual provision; fixed for
   * the life of the factory.
   */
  private final PresenterModule module;
  private final Provider<CurrentStatePresenter<CurrentStateMvpView<CurrentStateViewModel>>> presenterProvider;

  public PresenterModule_GetCurrentStatePresenterFactory(PresenterModule module, Provider<CurrentStatePresenter<CurrentStateMvpView<CurrentStateViewModel>>> presenterProvider)
  {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Equivalent to the public constructor; no arguments are validated at this point.
   */
  public static PresenterModule_GetCurrentStatePresenterFactory create(PresenterModule module, Provider<CurrentStatePresenter<CurrentStateMvpView<CurrentStateViewModel>>> provider)
  {
    return new PresenterModule_GetCurrentStatePresenterFactory(module, provider);
  }

  public static CurrentStatePresenter provideInstance(PresenterModule module, Provider<CurrentStatePresenter<CurrentStateMvpView<CurrentStateViewModel>>> provider)
  {
    return proxyGetCurrentStatePresenter(module, provider.get());
  }

  /**
   * The returned value is the module's own object, passed back unchanged when non-null.
   */
  public static CurrentStatePresenter proxyGetCurrentStatePresenter(PresenterModule module, CurrentStatePresenter<CurrentStateMvpView<CurrentStateViewModel>> presenter)
  {
    return Preconditions.checkNotNull(module.getCurrentStatePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  public CurrentStatePresenter get()
  {
    return provideInstance(this.module, this.presenterProvider);
  }
}
