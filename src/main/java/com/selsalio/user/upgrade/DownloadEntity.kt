package com.selsalio.user.upgrade

/**
 * An available upgrade: where to get it, what to tell the user, and whether it may be skipped.
 */
data class DownloadEntity(val url: String, val message: String?, val force: Boolean)
