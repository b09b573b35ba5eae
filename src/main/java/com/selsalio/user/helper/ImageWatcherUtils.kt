package com.selsalio.user.helper

/**
 * Holds the full-screen image viewer while one is open, so the back key can close it first.
 */
object ImageWatcherUtils {
    var imageWatcher: ImageWatcher? = null

    fun interface ImageWatcher {
        /**
         * Returns true when the viewer consumed the back press.
         */
        fun handleBackPressed(): Boolean
    }
}
