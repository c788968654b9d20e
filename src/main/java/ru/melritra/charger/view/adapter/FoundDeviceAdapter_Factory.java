/*
 * Dagger factory for FoundDeviceAdapter: get hands the injected activity provider to
 * provideInstance, which fetches the AppCompatActivity and creates a new adapter each time. create
 * builds the factory from a provider, and newFoundDeviceAdapter constructs an adapter from an
 * activity already in hand.
 */
package ru.melritra.charger.view.adapter;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FoundDeviceAdapter_Factory implements Factory<FoundDeviceAdapter> {
  private final Provider<AppCompatActivity> contextProvider;

  public FoundDeviceAdapter_Factory(Provider<AppCompatActivity> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FoundDeviceAdapter get() {
    return provideInstance(contextProvider);
  }

  public static FoundDeviceAdapter_Factory create(Provider<AppCompatActivity> contextProvider) {
    return new FoundDeviceAdapter_Factory(contextProvider);
  }

  public static FoundDeviceAdapter provideInstance(Provider<AppCompatActivity> contextProvider) {
    return new FoundDeviceAdapter(contextProvider.get());
  }

  public static FoundDeviceAdapter newFoundDeviceAdapter(AppCompatActivity context) {
    return new FoundDeviceAdapter(context);
  }
}
