/*
 * Dagger factory that builds SlashPresenter instances from a context provider and a session
 * repository provider. get delegates to provideInstance, which reads both providers and constructs
 * a new presenter on every call. newSlashPresenter builds one from values already in hand. The
 * type parameter V is erased at runtime, so one factory serves any SlashMvpView subtype.
 */
package ru.melritra.charger.view.slash;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melritra.charger.domain.repository.SessionRepository;

public final class SlashPresenter_Factory<V extends SlashMvpView>
    implements Factory<SlashPresenter<V>> {
  private final Provider<Context> contextProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  public SlashPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public SlashPresenter<V> get() {
    return provideInstance(contextProvider, sessionRepositoryProvider);
  }

  public static <V extends SlashMvpView> SlashPresenter_Factory<V> create(
      Provider<Context> contextProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new SlashPresenter_Factory<V>(contextProvider, sessionRepositoryProvider);
  }

  public static <V extends SlashMvpView> SlashPresenter<V> newSlashPresenter(
      Context context, SessionRepository sessionRepository) {
    return new SlashPresenter<V>(context, sessionRepository);
  }

  public static <V extends SlashMvpView> SlashPresenter<V> provideInstance(
      Provider<Context> contextProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    // Provider values are passed in constructor order: context first, then the session repository.
    return new SlashPresenter<V>(contextProvider.get(), sessionRepositoryProvider.get());
  }
}
