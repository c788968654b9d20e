/*
 * Dagger Factory for ExceptionHandler. get takes a Context from contextProvider and calls
 * ApplicationModule.getExceptionHandler with it, which builds the handler through
 * ExceptionHandler.inContext. The returned handler is null-checked and not kept by the factory.
 */
package ru.melritra.charger.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melritra.charger.util.ExceptionHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_GetExceptionHandlerFactory implements Factory<ExceptionHandler> {
  private final ApplicationModule module;

  // Supplies the Context handed to getExceptionHandler; the module method declares that parameter
  // as the @ApplicationContext binding.
  private final Provider<Context> contextProvider;

  public ApplicationModule_GetExceptionHandlerFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExceptionHandler get() {
    return provideInstance(module, contextProvider);
  }

  public static ExceptionHandler provideInstance(ApplicationModule module,
      Provider<Context> contextProvider) {
    // The Context is fetched on each get, immediately before the handler is built.
    return proxyGetExceptionHandler(module, contextProvider.get());
  }

  public static ApplicationModule_GetExceptionHandlerFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_GetExceptionHandlerFactory(module, contextProvider);
  }

  public static ExceptionHandler proxyGetExceptionHandler(ApplicationModule instance,
      Context context) {
    // A null handler from the module triggers NullPointerException with this message.
    return Preconditions.checkNotNull(instance.getExceptionHandler(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
