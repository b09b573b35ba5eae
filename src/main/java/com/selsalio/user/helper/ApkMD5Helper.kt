package com.selsalio.user.helper

import com.selsalio.user.utils.MD5Utils
import java.io.File

/**
 * MD5 of the installed package, sent with every request. The package does not change while the
 * app runs, so each path is hashed once.
 */
object ApkMD5Helper {
    private val cache = HashMap<String, String?>()

    /**
     * Returns null when the file cannot be read.
     */
    @Synchronized
    fun getMD5(path: String): String? = cache.getOrPut(path) {
        try {
            MD5Utils.getMd5Hex(File(path).readBytes())
        } catch (e: Exception) {
            null
        }
    }
}
