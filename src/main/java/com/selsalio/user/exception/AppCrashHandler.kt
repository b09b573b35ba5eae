package com.selsalio.user.exception

import timber.log.Timber

/**
 * Logs an uncaught exception, then hands it to the handler that was installed before this one.
 */
class AppCrashHandler : Thread.UncaughtExceptionHandler {
    private val previous = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Timber.e(throwable, "uncaught on ${thread.name}")
        previous?.uncaughtException(thread, throwable)
    }
}
