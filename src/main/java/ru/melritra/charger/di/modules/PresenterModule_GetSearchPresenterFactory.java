/*
 * Supplies a SearchPresenter: get passes through provideInstance, which pulls a
 * SearchPresenter<SearchMvpView> from the provider and feeds it to proxyGetSearchPresenter. There
 * the module's getSearchPresenter decides the returned object. A null from the module ends in an
 * exception instead of a value.
 */
package ru.melritra.charger.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melritra.charger.view.search.SearchMvpView;
import ru.melritra.charger.view.search.SearchPresenter;

public final class PresenterModule_GetSearchPresenterFactory implements Factory<SearchPresenter> {
  private final PresenterModule module;

  private final Provider<SearchPresenter<SearchMvpView>> presenterProvider;

  public PresenterModule_GetSearchPresenterFactory(
      PresenterModule module, Provider<SearchPresenter<SearchMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  @SuppressWarnings("unchecked")
  public SearchPresenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static SearchPresenter provideInstance(
      PresenterModule module, Provider<SearchPresenter<SearchMvpView>> presenterProvider) {
    // The provider is read on every call, so whether a new presenter appears each time depends on
    // that provider and not on this class.
    return proxyGetSearchPresenter(module, presenterProvider.get());
  }

  public static PresenterModule_GetSearchPresenterFactory create(
      PresenterModule module, Provider<SearchPresenter<SearchMvpView>> presenterProvider) {
    return new PresenterModule_GetSearchPresenterFactory(module, presenterProvider);
  }

  /**
   * Static entry point usable without a factory instance; it only adds the null check around the
   * module call.
   */
  public static SearchPresenter proxyGetSearchPresenter(
      PresenterModule instance, SearchPresenter<SearchMvpView> presenter) {
    return Preconditions.checkNotNull(
        instance.getSearchPresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
