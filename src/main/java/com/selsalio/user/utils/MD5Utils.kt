package com.selsalio.user.utils

import java.security.MessageDigest

object MD5Utils {
    /**
     * Lower-case hex of the MD5 digest, 32 characters.
     */
    fun getMd5Hex(bytes: ByteArray): String {
        return MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
    }
}
