/*
 * Creates ChartPresenter instances for dependency injection from providers of its four constructor
 * arguments. get() calls every provider anew and builds a new presenter on each call, with no
 * caching. create wraps the providers in a factory, provideInstance does the same construction as
 * get without a factory instance, and newChartPresenter builds one from dependencies already in
 * hand. The view type V is fixed by whoever creates the factory.
 */
package ru.melritra.charger.view.chart.chartFragment;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melritra.charger.data.mapper.WorkRecordListMapper;
import ru.melritra.charger.domain.repository.SessionRepository;
import ru.melritra.charger.model.mapper.BtCmdErrorMapper;

public final class ChartPresenter_Factory<V extends ChartMvpView> implements Factory<ChartPresenter<V>> {
  private final Provider<Context> contextProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<WorkRecordListMapper> workRecordListMapperProvider;

  private final Provider<BtCmdErrorMapper> errorMapperProvider;

  public ChartPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<WorkRecordListMapper> workRecordListMapperProvider,
      Provider<BtCmdErrorMapper> errorMapperProvider) {
    this.contextProvider = contextProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.workRecordListMapperProvider = workRecordListMapperProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  @Override
  public ChartPresenter<V> get() {
    return provideInstance(contextProvider, sessionRepositoryProvider, workRecordListMapperProvider, errorMapperProvider);
  }

  public static <V extends ChartMvpView> ChartPresenter<V> provideInstance(
      Provider<Context> contextProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<WorkRecordListMapper> workRecordListMapperProvider,
      Provider<BtCmdErrorMapper> errorMapperProvider) {
    // Providers are resolved in constructor order: context, session repository, work record
    // mapper, error mapper.
    return new ChartPresenter<V>(contextProvider.get(), sessionRepositoryProvider.get(), workRecordListMapperProvider.get(), errorMapperProvider.get());
  }

  public static <V extends ChartMvpView> ChartPresenter_Factory<V> create(
      Provider<Context> contextProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<WorkRecordListMapper> workRecordListMapperProvider,
      Provider<BtCmdErrorMapper> errorMapperProvider) {
    return new ChartPresenter_Factory<V>(contextProvider, sessionRepositoryProvider, workRecordListMapperProvider, errorMapperProvider);
  }

  /**
   * Uses no providers, for callers that already hold the four dependencies.
   */
  public static <V extends ChartMvpView> ChartPresenter<V> newChartPresenter(
      Context context, SessionRepository sessionRepository, WorkRecordListMapper workRecordListMapper, BtCmdErrorMapper errorMapper) {
    return new ChartPresenter<V>(context, sessionRepository, workRecordListMapper, errorMapper);
  }
}
