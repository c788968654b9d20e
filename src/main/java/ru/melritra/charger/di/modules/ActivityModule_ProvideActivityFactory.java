/*
 * Dagger Factory for the AppCompatActivity binding. A call to get passes through provideInstance
 * and proxyProvideActivity to ActivityModule.provideActivity, returning the activity the module
 * was built with. Nothing is cached at this level.
 */
package ru.melritra.charger.di.modules;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProvideActivityFactory implements Factory<AppCompatActivity> {
  // Held so that each get reads the module's current activity field.
  private final ActivityModule module;

  public ActivityModule_ProvideActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public AppCompatActivity get() {
    return provideInstance(module);
  }

  public static AppCompatActivity provideInstance(ActivityModule module) {
    return proxyProvideActivity(module);
  }

  public static ActivityModule_ProvideActivityFactory create(ActivityModule module) {
    return new ActivityModule_ProvideActivityFactory(module);
  }

  public static AppCompatActivity proxyProvideActivity(ActivityModule instance) {
    // checkNotNull turns a null activity into a NullPointerException carrying this message rather
    // than returning null to the caller.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
