package com.selsalio.user.helper

import com.selsalio.user.utils.MD5Utils
import java.io.File

/**
 * MD5 of the installed package, sent with every request.
 */
object ApkMD5Helper {
    /**
     * Returns null when the file cannot be read.
     */
    fun getMD5(path: String): String? = try {
        MD5Utils.getMd5Hex(File(path).readBytes())
    } catch (e: Exception) {
        null
    }
}
