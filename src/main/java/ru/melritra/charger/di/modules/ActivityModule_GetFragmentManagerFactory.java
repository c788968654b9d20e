/*
 * Dagger Factory for the FragmentManager binding of ActivityModule. get, provideInstance and
 * proxyGetFragmentManager form one chain that ends in ActivityModule.getFragmentManager. No result
 * is kept here, so each get asks the module again.
 */
package ru.melritra.charger.di.modules;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_GetFragmentManagerFactory implements Factory<FragmentManager> {
  // Module instance whose stored activity supplies the manager.
  private final ActivityModule module;

  public ActivityModule_GetFragmentManagerFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public FragmentManager get() {
    return provideInstance(module);
  }

  public static FragmentManager provideInstance(ActivityModule module) {
    return proxyGetFragmentManager(module);
  }

  public static ActivityModule_GetFragmentManagerFactory create(ActivityModule module) {
    return new ActivityModule_GetFragmentManagerFactory(module);
  }

  public static FragmentManager proxyGetFragmentManager(ActivityModule instance) {
    // Dagger's checkNotNull throws NullPointerException with this message if the module returns
    // null, so a null manager never reaches an injection site.
    return Preconditions.checkNotNull(instance.getFragmentManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
