/*
 * Builds HistoryPresenter instances for Dagger from seven providers, one for each constructor
 * argument. get delegates to provideInstance, which pulls a value from every provider each time,
 * so each call creates a new presenter. How long the injected values live is decided by the
 * providers, not here. create only wraps the providers, and newHistoryPresenter builds a presenter
 * from values that are already available.
 */
package ru.melritra.charger.view.history;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melritra.charger.data.mapper.Chu750EventRecordListMapper;
import ru.melritra.charger.data.mapper.Chu750ExtendedFinishTrainInfoRecordMapper;
import ru.melritra.charger.data.mapper.EventRecordListMapper;
import ru.melritra.charger.data.mapper.ExtendedFinishTrainInfoRecordMapper;
import ru.melritra.charger.domain.repository.SessionRepository;
import ru.melritra.charger.model.mapper.BtCmdErrorMapper;

public final class HistoryPresenter_Factory<V extends HistoryMvpView>
        implements Factory<HistoryPresenter<V>> {

    /**
     * The fields follow the constructor's parameter order, and provideInstance passes them in that
     * same order.
     */
    private final Provider<Context> contextProvider;
    private final Provider<SessionRepository> sessionRepositoryProvider;
    private final Provider<EventRecordListMapper> eventListMapperProvider;
    private final Provider<Chu750EventRecordListMapper> chu750EventRecordListMapperProvider;
    private final Provider<ExtendedFinishTrainInfoRecordMapper> extendedFinishTrainInfoRecordMapperProvider;
    private final Provider<Chu750ExtendedFinishTrainInfoRecordMapper> chu750ExtendedFinishTrainInfoRecordMapperProvider;
    private final Provider<BtCmdErrorMapper> errorMapperProvider;


    public HistoryPresenter_Factory(Provider<Context> contextProvider, Provider<SessionRepository> sessionRepositoryProvider, Provider<EventRecordListMapper> eventListMapperProvider, Provider<Chu750EventRecordListMapper> chu750EventRecordListMapperProvider, Provider<ExtendedFinishTrainInfoRecordMapper> extendedFinishTrainInfoRecordMapperProvider, Provider<Chu750ExtendedFinishTrainInfoRecordMapper> chu750ExtendedFinishTrainInfoRecordMapperProvider, Provider<BtCmdErrorMapper> errorMapperProvider) {
        this.contextProvider = contextProvider;
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.eventListMapperProvider = eventListMapperProvider;
        this.chu750EventRecordListMapperProvider = chu750EventRecordListMapperProvider;
        this.extendedFinishTrainInfoRecordMapperProvider = extendedFinishTrainInfoRecordMapperProvider;
        this.chu750ExtendedFinishTrainInfoRecordMapperProvider = chu750ExtendedFinishTrainInfoRecordMapperProvider;
        this.errorMapperProvider = errorMapperProvider;
    }

    /**
     * Static entry point for building the factory; it adds nothing to the constructor beyond
     * inferring the view type.
     */
    public static <V extends HistoryMvpView> HistoryPresenter_Factory<V> create(Provider<Context> contextProvider, Provider<SessionRepository> sessionRepositoryProvider, Provider<EventRecordListMapper> eventListMapperProvider, Provider<Chu750EventRecordListMapper> chu750EventRecordListMapperProvider, Provider<ExtendedFinishTrainInfoRecordMapper> extendedFinishTrainInfoRecordMapperProvider, Provider<Chu750ExtendedFinishTrainInfoRecordMapper> chu750ExtendedFinishTrainInfoRecordMapperProvider, Provider<BtCmdErrorMapper> errorMapperProvider) {
        return new HistoryPresenter_Factory<>(contextProvider, sessionRepositoryProvider, eventListMapperProvider, chu750EventRecordListMapperProvider, extendedFinishTrainInfoRecordMapperProvider, chu750ExtendedFinishTrainInfoRecordMapperProvider, errorMapperProvider);
    }

    /**
     * Builds a presenter directly from resolved dependencies, without going through any provider.
     */
    public static <V extends HistoryMvpView> HistoryPresenter<V> newHistoryPresenter(Context context, SessionRepository sessionRepository, EventRecordListMapper eventListMapper, Chu750EventRecordListMapper chu750EventRecordListMapper, ExtendedFinishTrainInfoRecordMapper extendedFinishTrainInfoRecordMapper, Chu750ExtendedFinishTrainInfoRecordMapper chu750ExtendedFinishTrainInfoRecordMapper, BtCmdErrorMapper errorMapper) {
        return new HistoryPresenter<>(context, sessionRepository, eventListMapper, chu750EventRecordListMapper, extendedFinishTrainInfoRecordMapper, chu750ExtendedFinishTrainInfoRecordMapper, errorMapper);
    }

    /**
     * Calls get on each provider in constructor order and passes the results straight to the
     * presenter constructor.
     */
    public static <V extends HistoryMvpView> HistoryPresenter<V> provideInstance(Provider<Context> contextProvider, Provider<SessionRepository> sessionRepositoryProvider, Provider<EventRecordListMapper> eventListMapperProvider, Provider<Chu750EventRecordListMapper> chu750EventRecordListMapperProvider, Provider<ExtendedFinishTrainInfoRecordMapper> extendedFinishTrainInfoRecordMapperProvider, Provider<Chu750ExtendedFinishTrainInfoRecordMapper> chu750ExtendedFinishTrainInfoRecordMapperProvider, Provider<BtCmdErrorMapper> errorMapperProvider) {
        return new HistoryPresenter<>(contextProvider.get(), sessionRepositoryProvider.get(),
                eventListMapperProvider.get(), chu750EventRecordListMapperProvider.get(), extendedFinishTrainInfoRecordMapperProvider.get(), chu750ExtendedFinishTrainInfoRecordMapperProvider.get(), errorMapperProvider.get());
    }

    /**
     * Returns a new presenter on every call; this factory does no caching.
     */
    @Override
    public HistoryPresenter<V> get() {
        return provideInstance(contextProvider, sessionRepositoryProvider, eventListMapperProvider, chu750EventRecordListMapperProvider, extendedFinishTrainInfoRecordMapperProvider, chu750ExtendedFinishTrainInfoRecordMapperProvider, errorMapperProvider);
    }
}
