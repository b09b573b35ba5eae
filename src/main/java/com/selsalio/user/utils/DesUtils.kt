/*
 * Encrypts and decrypts with AES in CBC mode with PKCS5 padding. The key is built from the bytes
 * of the secret string, and the caller supplies the IV. encode returns Base64 text. decode takes
 * raw ciphertext bytes, so Base64 output must be decoded before it is passed in.
 */
package com.selsalio.user.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object DesUtils {
    fun encode(iv: ByteArray, data: ByteArray): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        val key = SecretKeySpec(secret.toByteArray(), "AES")
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
        val bytes = cipher.doFinal(data)
        val base64Bytes = Base64.encode(bytes, Base64.DEFAULT)
        return String(base64Bytes)
    }

    fun decode(iv: ByteArray, data: ByteArray): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        val key = SecretKeySpec(secret.toByteArray(), "AES")
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
        val bytes = cipher.doFinal(data)
        return String(bytes)
    }

    private val secret: String
        get() = "YOUR_AES_KEY_16B"
}
