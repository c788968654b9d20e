/*
 * Supplies HistoryPresenter through PresenterModule.getHistoryPresenter, feeding it a presenter
 * typed for a HistoryMvpView of List<ItemViewModel> that the stored Provider creates or looks up.
 * The factory does not change after construction and does not remember results.
 */
package ru.melritra.charger.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import ru.melritra.charger.view.adapter.viewModel.ItemViewModel;
import ru.melritra.charger.view.history.HistoryMvpView;
import ru.melritra.charger.view.history.HistoryPresenter;

public final class PresenterModule_GetHistoryPresenterFactory
  implements Factory<HistoryPresenter>
{
  private final PresenterModule module;
  /**
   * Read on every get(); the constructor does not call it, so building the factory does not build
   * a presenter.
   */
  private final Provider<HistoryPresenter<HistoryMvpView<List<ItemViewModel>>>> presenterProvider;

  public PresenterModule_GetHistoryPresenterFactory(PresenterModule module, Provider<HistoryPresenter<HistoryMvpView<List<ItemViewModel>>>> presenterProvider)
  {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static PresenterModule_GetHistoryPresenterFactory create(PresenterModule module, Provider<HistoryPresenter<HistoryMvpView<List<ItemViewModel>>>> provider)
  {
    return new PresenterModule_GetHistoryPresenterFactory(module, provider);
  }

  public static HistoryPresenter provideInstance(PresenterModule module, Provider<HistoryPresenter<HistoryMvpView<List<ItemViewModel>>>> provider)
  {
    return proxyGetHistoryPresenter(module, provider.get());
  }

  public static HistoryPresenter proxyGetHistoryPresenter(PresenterModule module, HistoryPresenter<HistoryMvpView<List<ItemViewModel>>> presenter)
  {
    // A non-null module result is returned; null raises NullPointerException before reaching any
    // injection site.
    return Preconditions.checkNotNull(module.getHistoryPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Entry point used through the Provider interface; delegates to the static provideInstance with
   * the stored fields.
   */
  public HistoryPresenter get()
  {
    return provideInstance(this.module, this.presenterProvider);
  }
}
