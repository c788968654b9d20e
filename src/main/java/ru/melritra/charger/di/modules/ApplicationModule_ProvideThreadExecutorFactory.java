/*
 * Dagger Factory for ThreadExecutor. get asks jobExecutorProvider for a JobExecutor and hands it
 * to ApplicationModule.provideThreadExecutor, which returns it under the ThreadExecutor interface.
 * The result is null-checked and not cached here; reuse of a single executor relies on the
 * provider or a scoping wrapper.
 */
package ru.melritra.charger.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melritra.charger.data.manager.JobExecutor;
import ru.melritra.charger.domain.executor.ThreadExecutor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideThreadExecutorFactory implements Factory<ThreadExecutor> {
  private final ApplicationModule module;

  // Provider of the JobExecutor implementation, queried each time get runs.
  private final Provider<JobExecutor> jobExecutorProvider;

  public ApplicationModule_ProvideThreadExecutorFactory(ApplicationModule module,
      Provider<JobExecutor> jobExecutorProvider) {
    this.module = module;
    this.jobExecutorProvider = jobExecutorProvider;
  }

  @Override
  public ThreadExecutor get() {
    return provideInstance(module, jobExecutorProvider);
  }

  public static ThreadExecutor provideInstance(ApplicationModule module,
      Provider<JobExecutor> jobExecutorProvider) {
    // Builds the JobExecutor first, then lets the module return it as ThreadExecutor.
    return proxyProvideThreadExecutor(module, jobExecutorProvider.get());
  }

  public static ApplicationModule_ProvideThreadExecutorFactory create(ApplicationModule module,
      Provider<JobExecutor> jobExecutorProvider) {
    return new ApplicationModule_ProvideThreadExecutorFactory(module, jobExecutorProvider);
  }

  public static ThreadExecutor proxyProvideThreadExecutor(ApplicationModule instance,
      JobExecutor jobExecutor) {
    // A null executor from the module causes NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideThreadExecutor(jobExecutor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
