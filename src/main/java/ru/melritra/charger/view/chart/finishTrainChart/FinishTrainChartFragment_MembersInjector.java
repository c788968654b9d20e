/*
 * Assigns the fragment's presenter field. injectMembers takes one presenter from presenterProvider
 * on each call and passes it to the static injectPresenter, which writes it straight into the
 * package-visible field.
 */
package ru.melritra.charger.view.chart.finishTrainChart;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FinishTrainChartFragment_MembersInjector implements MembersInjector<FinishTrainChartFragment> {
  private final Provider<FinishTrainChartPresenter> presenterProvider;

  public FinishTrainChartFragment_MembersInjector(Provider<FinishTrainChartPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FinishTrainChartFragment> create(Provider<FinishTrainChartPresenter> presenterProvider) {
    return new FinishTrainChartFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FinishTrainChartFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FinishTrainChartFragment instance,
      FinishTrainChartPresenter presenter) {
    instance.presenter = presenter;
  }
}
