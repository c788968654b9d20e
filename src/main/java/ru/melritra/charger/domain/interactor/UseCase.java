package ru.melritra.charger.domain.interactor;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ru.melritra.charger.domain.executor.PostExecutionThread;
import ru.melritra.charger.domain.executor.ThreadExecutor;

/**
 * A use case builds its Observable, which runs on the ThreadExecutor and reports to its observer
 * on the PostExecutionThread. The caller disposes its observer.
 *
 * @param <T> the type the use case emits
 * @param <P> the parameter the Observable is built from
 */
public abstract class UseCase<T, P> {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    public UseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    protected abstract Observable<T> buildUseCaseObservable(P params);

    public void execute(DisposableObserver<T> observer, P params) {
        buildUseCaseObservable(params)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observer);
    }
}
