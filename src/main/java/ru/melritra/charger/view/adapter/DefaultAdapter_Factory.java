/*
 * Builds DefaultAdapter instances for Dagger from a provider of the hosting AppCompatActivity. get
 * delegates to provideInstance, which asks the provider for the activity and constructs a new
 * adapter on every call, with no caching. create wraps a provider, and newDefaultAdapter builds an
 * adapter directly from an activity.
 */
package ru.melritra.charger.view.adapter;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DefaultAdapter_Factory implements Factory<DefaultAdapter> {
  private final Provider<AppCompatActivity> contextProvider;

  public DefaultAdapter_Factory(Provider<AppCompatActivity> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultAdapter get() {
    return provideInstance(contextProvider);
  }

  public static DefaultAdapter_Factory create(Provider<AppCompatActivity> contextProvider) {
    return new DefaultAdapter_Factory(contextProvider);
  }

  public static DefaultAdapter provideInstance(Provider<AppCompatActivity> contextProvider) {
    return new DefaultAdapter(contextProvider.get());
  }

  public static DefaultAdapter newDefaultAdapter(AppCompatActivity context) {
    return new DefaultAdapter(context);
  }
}
