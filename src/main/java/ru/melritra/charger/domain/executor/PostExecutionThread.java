/*
 * Exposes one RxJava Scheduler through getScheduler; implementations decide which thread it
 * targets.
 */
package ru.melritra.charger.domain.executor;

import io.reactivex.Scheduler;

public interface PostExecutionThread {
    Scheduler getScheduler();
}
