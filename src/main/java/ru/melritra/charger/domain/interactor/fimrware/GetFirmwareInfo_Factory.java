/*
 * Builds GetFirmwareInfo objects for injection. get forwards to provideInstance, which reads the
 * repository, thread executor and post-execution thread providers in that order and passes the
 * results to the constructor. Nothing is cached here, so every get yields a new GetFirmwareInfo;
 * whether its dependencies are shared depends on the providers.
 */
package ru.melritra.charger.domain.interactor.fimrware;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melritra.charger.domain.executor.PostExecutionThread;
import ru.melritra.charger.domain.executor.ThreadExecutor;
import ru.melritra.charger.domain.repository.FirmwareRepository;

public final class GetFirmwareInfo_Factory implements Factory<GetFirmwareInfo> {
  private final Provider<FirmwareRepository> firmwareRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Providers are stored as given and only read when an instance is requested.
   */
  public GetFirmwareInfo_Factory(
      Provider<FirmwareRepository> firmwareRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.firmwareRepositoryProvider = firmwareRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetFirmwareInfo get() {
    return provideInstance(
        firmwareRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static GetFirmwareInfo provideInstance(
      Provider<FirmwareRepository> firmwareRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetFirmwareInfo(
        firmwareRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  /**
   * Static counterpart to the constructor; the same three providers are kept for later get calls.
   */
  public static GetFirmwareInfo_Factory create(
      Provider<FirmwareRepository> firmwareRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetFirmwareInfo_Factory(
        firmwareRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Skips providers entirely, wrapping already resolved dependencies straight into a new
   * GetFirmwareInfo.
   */
  public static GetFirmwareInfo newGetFirmwareInfo(
      FirmwareRepository firmwareRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetFirmwareInfo(firmwareRepository, threadExecutor, postExecutionThread);
  }
}
