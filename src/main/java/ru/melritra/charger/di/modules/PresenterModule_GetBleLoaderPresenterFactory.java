/*
 * Provides BleLoaderPresenter by asking a Provider for a BleLoaderMvpView-typed presenter and
 * passing it to PresenterModule.getBleLoaderPresenter, failing fast if that method yields null.
 */
package ru.melritra.charger.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melritra.charger.view.loader.BleLoaderMvpView;
import ru.melritra.charger.view.loader.BleLoaderPresenter;

public final class PresenterModule_GetBleLoaderPresenterFactory
  implements Factory<BleLoaderPresenter>
{
  private final PresenterModule module;
  /**
   * Provider queried on every get(); this class keeps no reference to the presenters it produces.
   */
  private final Provider<BleLoaderPresenter<BleLoaderMvpView>> presenterProvider;

  public PresenterModule_GetBleLoaderPresenterFactory(PresenterModule module, Provider<BleLoaderPresenter<BleLoaderMvpView>> presenterProvider)
  {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static PresenterModule_GetBleLoaderPresenterFactory create(PresenterModule module, Provider<BleLoaderPresenter<BleLoaderMvpView>> provider)
  {
    return new PresenterModule_GetBleLoaderPresenterFactory(module, provider);
  }

  public static BleLoaderPresenter provideInstance(PresenterModule module, Provider<BleLoaderPresenter<BleLoaderMvpView>> provider)
  {
    // Provider first, module second: the module method does not run if provider.get() throws.
    return proxyGetBleLoaderPresenter(module, provider.get());
  }

  public static BleLoaderPresenter proxyGetBleLoaderPresenter(PresenterModule module, BleLoaderPresenter<BleLoaderMvpView> presenter)
  {
    return Preconditions.checkNotNull(module.getBleLoaderPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Satisfies the Provider contract inherited through Factory, so injectors can call it
   * repeatedly; each call repeats the whole chain.
   */
  public BleLoaderPresenter get()
  {
    return provideInstance(this.module, this.presenterProvider);
  }
}
