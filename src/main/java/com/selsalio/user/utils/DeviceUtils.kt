/*
 * Supplies device identifiers: an ID stored in SharedPrefs and the MAC address of the wlan0
 * interface. The ID is built on the first call and read back from preferences on later calls.
 */
package com.selsalio.user.utils

import android.content.Context
import android.provider.Settings
import com.selsalio.user.store.SharedPrefs
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale
import java.util.UUID

object DeviceUtils {

    /**
     * The ID is the MD5 hex of ANDROID_ID joined with a random UUID, hashed with MD5 again.
     * Because of the random part, clearing the stored value produces a different ID on the same
     * device.
     */
    fun getUniqueId(context: Context): String {
        var uniqueId = SharedPrefs.instance.uuid

        if (uniqueId.isEmpty()) {
            val androidId = Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            uniqueId = MD5Utils.getMd5Hex(androidId.toByteArray()) + getUUID()
            uniqueId = MD5Utils.getMd5Hex(uniqueId.toByteArray())
            SharedPrefs.instance.uuid = uniqueId
        }

        return uniqueId
    }

    /**
     * A random UUID with its dashes removed, in lower case.
     */
    private fun getUUID(): String {
        var uniqueId = UUID.randomUUID().toString()
        uniqueId = uniqueId.replace("-", "")
        return uniqueId.lowercase(Locale.getDefault())
    }

    // MAC address of the wlan0 interface, or null if there is no such interface
    val macAddress: String?
        get() {
            try {
                val all: List<NetworkInterface> = Collections.list(NetworkInterface.getNetworkInterfaces())
                for (nif in all) {
                    // Only the interface named exactly "wlan0", with case counted, is used.
                    if (!nif.name.equals("wlan0", ignoreCase = false)) {
                        continue
                    }

                    // An interface with no hardware address gives "" rather than null. Exceptions
                    // are printed and give null.
                    val macBytes = nif.hardwareAddress ?: return ""

                    val mac = StringBuilder()
                    for (b in macBytes) {
                        // Each byte becomes two uppercase hex digits and a colon. The last colon
                        // is removed below.
                        mac.append(String.format("%02X:", b))
                    }

                    if (mac.isNotEmpty()) {
                        mac.deleteCharAt(mac.length - 1)
                    }
                    return mac.toString()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return null
        }
}
