/*
 * Supplies DialogEditStringAdapter instances to Dagger, taking the AppCompatActivity from an
 * injected provider. Each get goes through provideInstance, which fetches the activity and
 * constructs a fresh adapter, so nothing is shared between calls.
 */
package ru.melritra.charger.view.adapter;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DialogEditStringAdapter_Factory implements Factory<DialogEditStringAdapter> {
  private final Provider<AppCompatActivity> contextProvider;

  public DialogEditStringAdapter_Factory(Provider<AppCompatActivity> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DialogEditStringAdapter get() {
    return provideInstance(contextProvider);
  }

  public static DialogEditStringAdapter_Factory create(
      Provider<AppCompatActivity> contextProvider) {
    return new DialogEditStringAdapter_Factory(contextProvider);
  }

  public static DialogEditStringAdapter provideInstance(
      Provider<AppCompatActivity> contextProvider) {
    return new DialogEditStringAdapter(contextProvider.get());
  }

  // Builds an adapter straight from an activity without going through a provider.
  public static DialogEditStringAdapter newDialogEditStringAdapter(AppCompatActivity context) {
    return new DialogEditStringAdapter(context);
  }
}
