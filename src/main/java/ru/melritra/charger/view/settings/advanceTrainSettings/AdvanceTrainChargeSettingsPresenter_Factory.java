/*
 * Dagger factory for the generic settings presenter, holding one provider for each constructor
 * dependency. get() resolves all three providers and builds a new presenter on every call. The
 * static methods give the same construction without an instance: provideInstance works from
 * providers, newAdvanceTrainChargeSettingsPresenter from ready values, and create builds the
 * factory itself.
 */
package ru.melritra.charger.view.settings.advanceTrainSettings;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melritra.charger.data.mapper.ProfileSettingsMapper;
import ru.melritra.charger.domain.repository.SessionRepository;

public final class AdvanceTrainChargeSettingsPresenter_Factory<V extends AdvanceTrainChargeSettingsMvpView>
        implements Factory<AdvanceTrainChargeSettingsPresenter<V>> {
    private final Provider<Context> contextProvider;
    private final Provider<SessionRepository> sessionRepositoryProvider;
    private final Provider<ProfileSettingsMapper> profileSettingsMapperProvider;

    public AdvanceTrainChargeSettingsPresenter_Factory(
            Provider<Context> contextProvider,
            Provider<SessionRepository> sessionRepositoryProvider,
            Provider<ProfileSettingsMapper> profileSettingsMapperProvider
    ) {
        this.contextProvider = contextProvider;
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.profileSettingsMapperProvider = profileSettingsMapperProvider;
    }

    /**
     * Each call yields a separate presenter; any reuse depends on the scope in which this factory
     * is used.
     */
    @Override
    public AdvanceTrainChargeSettingsPresenter<V> get() {
        return provideInstance(
                contextProvider,
                sessionRepositoryProvider,
                profileSettingsMapperProvider
        );
    }

    public static <V extends AdvanceTrainChargeSettingsMvpView> AdvanceTrainChargeSettingsPresenter<V> provideInstance(
            Provider<Context> contextProvider,
            Provider<SessionRepository> sessionRepositoryProvider,
            Provider<ProfileSettingsMapper> profileSettingsMapperProvider
    ) {
        // Providers are resolved in constructor order: context, repository, mapper.
        return new AdvanceTrainChargeSettingsPresenter<>(
                contextProvider.get(),
                sessionRepositoryProvider.get(),
                profileSettingsMapperProvider.get()
        );
    }

    public static <V extends AdvanceTrainChargeSettingsMvpView> AdvanceTrainChargeSettingsPresenter_Factory<V> create(
            Provider<Context> contextProvider,
            Provider<SessionRepository> sessionRepositoryProvider,
            Provider<ProfileSettingsMapper> profileSettingsMapperProvider
    ) {
        return new AdvanceTrainChargeSettingsPresenter_Factory<>(
                contextProvider,
                sessionRepositoryProvider,
                profileSettingsMapperProvider
        );
    }

    /**
     * Direct construction from already-resolved dependencies, with no providers involved.
     */
    public static <V extends AdvanceTrainChargeSettingsMvpView> AdvanceTrainChargeSettingsPresenter<V> newAdvanceTrainChargeSettingsPresenter(
            Context context,
            SessionRepository sessionRepository,
            ProfileSettingsMapper profileSettingsMapper
    ) {
        return new AdvanceTrainChargeSettingsPresenter<>(
                context,
                sessionRepository,
                profileSettingsMapper
        );
    }
}
