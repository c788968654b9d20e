/*
 * Sets HistoryFragment's presenter and adapter fields from Dagger providers, so those fields
 * cannot be private. Each injectMembers call takes one instance from each provider, the presenter
 * first and then the adapter. The static inject methods let a single field be assigned directly.
 */
package ru.melritra.charger.view.history;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melritra.charger.view.adapter.DefaultAdapter;

public final class HistoryFragment_MembersInjector
    implements MembersInjector<HistoryFragment> {
  private final Provider<HistoryPresenter> presenterProvider;

  private final Provider<DefaultAdapter> adapterProvider;

  public HistoryFragment_MembersInjector(Provider<HistoryPresenter> presenterProvider,
      Provider<DefaultAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<HistoryFragment> create(
      Provider<HistoryPresenter> presenterProvider, Provider<DefaultAdapter> adapterProvider) {
    return new HistoryFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    // Each call asks the providers again. Whether that gives a new object depends on how the
    // provider is scoped.
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectPresenter(HistoryFragment instance,
      HistoryPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(HistoryFragment instance, DefaultAdapter adapter) {
    instance.adapter = adapter;
  }
}
