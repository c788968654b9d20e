/*
 * Makes FinishTrainChartPresenter injectable by delegating to
 * PresenterModule.getFinishTrainChartPresenter, whose argument is a presenter typed for a
 * FinishTrainChartMvpView over List<ItemViewModel> taken from a Provider. Calls flow from get() to
 * provideInstance to the proxy method, with the provider resolved in the middle step and the null
 * check in the last.
 */
package ru.melritra.charger.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import ru.melritra.charger.view.adapter.viewModel.ItemViewModel;
import ru.melritra.charger.view.chart.finishTrainChart.FinishTrainChartMvpView;
import ru.melritra.charger.view.chart.finishTrainChart.FinishTrainChartPresenter;

public final class PresenterModule_GetFinishTrainChartPresenterFactory
  implements Factory<FinishTrainChartPresenter>
{
  private final PresenterModule module;
  /**
   * Its nested type List<ItemViewModel> is why java.util.List is imported; the list's contents are
   * not touched here.
   */
  private final Provider<FinishTrainChartPresenter<FinishTrainChartMvpView<List<ItemViewModel>>>> presenterProvider;

  public PresenterModule_GetFinishTrainChartPresenterFactory(PresenterModule module, Provider<FinishTrainChartPresenter<FinishTrainChartMvpView<List<ItemViewModel>>>> presenterProvider)
  {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static PresenterModule_GetFinishTrainChartPresenterFactory create(PresenterModule module, Provider<FinishTrainChartPresenter<FinishTrainChartMvpView<List<ItemViewModel>>>> provider)
  {
    return new PresenterModule_GetFinishTrainChartPresenterFactory(module, provider);
  }

  public static FinishTrainChartPresenter provideInstance(PresenterModule module, Provider<FinishTrainChartPresenter<FinishTrainChartMvpView<List<ItemViewModel>>>> provider)
  {
    // One provider.get() per invocation; repeated gets may yield distinct presenters unless the
    // binding is scoped.
    return proxyGetFinishTrainChartPresenter(module, provider.get());
  }

  public static FinishTrainChartPresenter proxyGetFinishTrainChartPresenter(PresenterModule module, FinishTrainChartPresenter<FinishTrainChartMvpView<List<ItemViewModel>>> presenter)
  {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.getFinishTrainChartPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  public FinishTrainChartPresenter get()
  {
    return provideInstance(this.module, this.presenterProvider);
  }
}
