/*
 * Wires ChartPresenter into Dagger: the presenter typed for a ChartMvpView of ChartListViewModel
 * is obtained from a Provider, passed through PresenterModule.getChartPresenter, and the non-null
 * result is returned as a raw ChartPresenter.
 */
package ru.melritra.charger.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melritra.charger.model.ChartListViewModel;
import ru.melritra.charger.view.chart.chartFragment.ChartMvpView;
import ru.melritra.charger.view.chart.chartFragment.ChartPresenter;

public final class PresenterModule_GetChartPresenterFactory
  implements Factory<ChartPresenter>
{
  private final PresenterModule module;
  /**
   * Carries the full nested generic type so the module method receives exactly the
   * parameterization it declares.
   */
  private final Provider<ChartPresenter<ChartMvpView<ChartListViewModel>>> presenterProvider;

  public PresenterModule_GetChartPresenterFactory(PresenterModule module, Provider<ChartPresenter<ChartMvpView<ChartListViewModel>>> presenterProvider)
  {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static PresenterModule_GetChartPresenterFactory create(PresenterModule module, Provider<ChartPresenter<ChartMvpView<ChartListViewModel>>> provider)
  {
    return new PresenterModule_GetChartPresenterFactory(module, provider);
  }

  /**
   * Static, so it can be called without constructing a factory, given the module and provider.
   */
  public static ChartPresenter provideInstance(PresenterModule module, Provider<ChartPresenter<ChartMvpView<ChartListViewModel>>> provider)
  {
    return proxyGetChartPresenter(module, provider.get());
  }

  public static ChartPresenter proxyGetChartPresenter(PresenterModule module, ChartPresenter<ChartMvpView<ChartListViewModel>> presenter)
  {
    // The message names the @Provides contract: the module method is treated as non-nullable, so a
    // null here throws NullPointerException.
    return Preconditions.checkNotNull(module.getChartPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  public ChartPresenter get()
  {
    return provideInstance(this.module, this.presenterProvider);
  }
}
