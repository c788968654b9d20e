/*
 * An Executor subtype adding no methods, so implementations only supply execute.
 */
package ru.melritra.charger.domain.executor;

import java.util.concurrent.Executor;

public interface ThreadExecutor extends Executor {
}
