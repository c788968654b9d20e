/*
 * Supplies a SlashPresenter by reading a SlashPresenter<SlashMvpView> from the provider and
 * passing it through the module's getSlashPresenter method. The call chain is get, then
 * provideInstance, then proxyGetSlashPresenter, with nothing cached between calls.
 */
package ru.melritra.charger.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melritra.charger.view.slash.SlashMvpView;
import ru.melritra.charger.view.slash.SlashPresenter;

public final class PresenterModule_GetSlashPresenterFactory implements Factory<SlashPresenter> {
  private final PresenterModule module;

  /**
   * Queried once per get call; it must be non-null, since provideInstance dereferences it without
   * a check.
   */
  private final Provider<SlashPresenter<SlashMvpView>> presenterProvider;

  public PresenterModule_GetSlashPresenterFactory(
      PresenterModule module, Provider<SlashPresenter<SlashMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  @SuppressWarnings("unchecked")
  public SlashPresenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static SlashPresenter provideInstance(
      PresenterModule module, Provider<SlashPresenter<SlashMvpView>> presenterProvider) {
    return proxyGetSlashPresenter(module, presenterProvider.get());
  }

  public static PresenterModule_GetSlashPresenterFactory create(
      PresenterModule module, Provider<SlashPresenter<SlashMvpView>> presenterProvider) {
    return new PresenterModule_GetSlashPresenterFactory(module, presenterProvider);
  }

  public static SlashPresenter proxyGetSlashPresenter(
      PresenterModule instance, SlashPresenter<SlashMvpView> presenter) {
    // A null returned by getSlashPresenter becomes a NullPointerException carrying this message
    // rather than a null presenter.
    return Preconditions.checkNotNull(
        instance.getSlashPresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
