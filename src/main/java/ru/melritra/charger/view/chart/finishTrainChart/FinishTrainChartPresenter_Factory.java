/*
 * Dagger factory for FinishTrainChartPresenter. It holds providers for the context, session
 * repository, record mapper and error mapper, and builds a new presenter on each get. create wraps
 * the four providers in a factory. newFinishTrainChartPresenter builds a presenter directly from
 * ready values, without any provider.
 */
package ru.melritra.charger.view.chart.finishTrainChart;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melritra.charger.data.mapper.WorkRecordListMapper;
import ru.melritra.charger.domain.repository.SessionRepository;
import ru.melritra.charger.model.mapper.BtCmdErrorMapper;

public final class FinishTrainChartPresenter_Factory<V extends FinishTrainChartMvpView> implements Factory<FinishTrainChartPresenter<V>> {
  private final Provider<Context> contextProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<WorkRecordListMapper> workRecordListMapperProvider;

  private final Provider<BtCmdErrorMapper> errorMapperProvider;

  public FinishTrainChartPresenter_Factory(Provider<Context> contextProvider, Provider<SessionRepository> sessionRepositoryProvider, Provider<WorkRecordListMapper> workRecordListMapperProvider, Provider<BtCmdErrorMapper> errorMapperProvider) {
    this.contextProvider = contextProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.workRecordListMapperProvider = workRecordListMapperProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  @Override
  public FinishTrainChartPresenter<V> get() {
    // Each call asks every provider for a value and returns a new presenter. Any scoping of the
    // dependencies is up to those providers.
    return provideInstance(contextProvider, sessionRepositoryProvider, workRecordListMapperProvider, errorMapperProvider);
  }

  public static <V extends FinishTrainChartMvpView> FinishTrainChartPresenter<V> provideInstance(Provider<Context> contextProvider, Provider<SessionRepository> sessionRepositoryProvider, Provider<WorkRecordListMapper> workRecordListMapperProvider, Provider<BtCmdErrorMapper> errorMapperProvider) {
    // The providers are passed in a different order from the constructor's; context comes first,
    // then repository, mapper and error mapper.
    return new FinishTrainChartPresenter<V>(contextProvider.get(), sessionRepositoryProvider.get(), workRecordListMapperProvider.get(), errorMapperProvider.get());
  }

  public static <V extends FinishTrainChartMvpView> FinishTrainChartPresenter_Factory<V> create(Provider<Context> contextProvider, Provider<SessionRepository> sessionRepositoryProvider, Provider<WorkRecordListMapper> workRecordListMapperProvider, Provider<BtCmdErrorMapper> errorMapperProvider) {
    return new FinishTrainChartPresenter_Factory<V>(contextProvider, sessionRepositoryProvider, workRecordListMapperProvider, errorMapperProvider);
  }

  public static <V extends FinishTrainChartMvpView> FinishTrainChartPresenter<V> newFinishTrainChartPresenter(Context context, SessionRepository sessionRepository, WorkRecordListMapper workRecordListMapper, BtCmdErrorMapper errorMapper) {
    return new FinishTrainChartPresenter<V>(context, sessionRepository, workRecordListMapper, errorMapper);
  }
}
