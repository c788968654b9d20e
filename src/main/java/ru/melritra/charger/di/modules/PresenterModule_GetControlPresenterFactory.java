/*
 * Produces ControlPresenter by passing a ControlMvpView-typed presenter from a Provider to
 * PresenterModule.getControlPresenter, then refusing a null result. The constructor and create
 * store the same two references; get, provideInstance and the proxy method form one chain of
 * delegation.
 */
package ru.melritra.charger.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melritra.charger.view.control.ControlMvpView;
import ru.melritra.charger.view.control.ControlPresenter;

public final class PresenterModule_GetControlPresenterFactory
  implements Factory<ControlPresenter>
{
  private final PresenterModule module;
  private final Provider<ControlPresenter<ControlMvpView>> presenterProvider;

  public PresenterModule_GetControlPresenterFactory(PresenterModule module, Provider<ControlPresenter<ControlMvpView>> presenterProvider)
  {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static PresenterModule_GetControlPresenterFactory create(PresenterModule module, Provider<ControlPresenter<ControlMvpView>> provider)
  {
    return new PresenterModule_GetControlPresenterFactory(module, provider);
  }

  public static ControlPresenter provideInstance(PresenterModule module, Provider<ControlPresenter<ControlMvpView>> provider)
  {
    // The provider's value goes straight into the module method; it is not stored or null-checked
    // first.
    return proxyGetControlPresenter(module, provider.get());
  }

  public static ControlPresenter proxyGetControlPresenter(PresenterModule module, ControlPresenter<ControlMvpView> presenter)
  {
    // Only the module's return value is checked; a null input presenter is passed on as is.
    return Preconditions.checkNotNull(module.getControlPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  public ControlPresenter get()
  {
    return provideInstance(this.module, this.presenterProvider);
  }
}
