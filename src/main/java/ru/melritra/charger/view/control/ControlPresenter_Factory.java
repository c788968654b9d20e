/*
 * Builds a ControlPresenter from a Context and a SessionRepository. get and provideInstance pull
 * both from their providers on each call, while newControlPresenter takes values already in hand.
 */
package ru.melritra.charger.view.control;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melritra.charger.domain.repository.SessionRepository;

/**
 * Dagger factory. Every get builds a new ControlPresenter, so any reuse comes from whatever wraps
 * this factory.
 */
public final class ControlPresenter_Factory<V extends ControlMvpView>
    implements Factory<ControlPresenter<V>> {
  private final Provider<Context> contextProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  public ControlPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public ControlPresenter<V> get() {
    // Asks each provider again, so a scoped provider may return a shared dependency even though
    // the presenter is new.
    return provideInstance(contextProvider, sessionRepositoryProvider);
  }

  public static <V extends ControlMvpView> ControlPresenter_Factory<V> create(
      Provider<Context> contextProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    // Only stores the providers; no presenter is built until get.
    return new ControlPresenter_Factory<V>(contextProvider, sessionRepositoryProvider);
  }

  public static <V extends ControlMvpView> ControlPresenter<V> newControlPresenter(
      Context context, SessionRepository sessionRepository) {
    return new ControlPresenter<V>(context, sessionRepository);
  }

  public static <V extends ControlMvpView> ControlPresenter<V> provideInstance(
      Provider<Context> contextProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    // The context is fetched before the repository.
    return new ControlPresenter<V>(contextProvider.get(), sessionRepositoryProvider.get());
  }
}
