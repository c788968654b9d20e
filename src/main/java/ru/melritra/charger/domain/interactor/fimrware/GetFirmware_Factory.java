/*
 * Creates GetFirmware objects on demand. Calling get runs provideInstance, which pulls one value
 * each from the repository, thread executor and post-execution thread providers, in that order,
 * and constructs GetFirmware from them. Holding no cache, this class returns a fresh GetFirmware
 * per call; whether the dependencies are shared depends on the providers.
 */
package ru.melritra.charger.domain.interactor.fimrware;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melritra.charger.domain.executor.PostExecutionThread;
import ru.melritra.charger.domain.executor.ThreadExecutor;
import ru.melritra.charger.domain.repository.FirmwareRepository;

public final class GetFirmware_Factory implements Factory<GetFirmware> {
  private final Provider<FirmwareRepository> firmwareRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Only stores the providers; none is queried until get or provideInstance runs.
   */
  public GetFirmware_Factory(
      Provider<FirmwareRepository> firmwareRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.firmwareRepositoryProvider = firmwareRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetFirmware get() {
    return provideInstance(
        firmwareRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static GetFirmware provideInstance(
      Provider<FirmwareRepository> firmwareRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetFirmware(
        firmwareRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  /**
   * Static factory method equivalent to calling the constructor with the same three providers.
   */
  public static GetFirmware_Factory create(
      Provider<FirmwareRepository> firmwareRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetFirmware_Factory(
        firmwareRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * For callers that already hold the dependencies; builds a GetFirmware directly without touching
   * any provider.
   */
  public static GetFirmware newGetFirmware(
      FirmwareRepository firmwareRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetFirmware(firmwareRepository, threadExecutor, postExecutionThread);
  }
}
