package ru.melritra.charger.util;

import android.content.Context;
import android.util.Log;

/**
 * Default uncaught-exception handler of the app: logs the exception and hands it on to the handler
 * that was the default when this one was created.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "ExceptionHandler";

    private final Context context;

    private final Thread.UncaughtExceptionHandler defaultHandler;

    private ExceptionHandler(Context context, Thread.UncaughtExceptionHandler defaultHandler) {
        this.context = context;
        this.defaultHandler = defaultHandler;
    }

    public static ExceptionHandler inContext(Context context) {
        return new ExceptionHandler(context, Thread.getDefaultUncaughtExceptionHandler());
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "Uncaught exception in thread " + thread.getName(), throwable);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
