/*
 * Holds the agreement and privacy page URLs; layUrl and privacyUrl are getters that return the
 * same constants.
 */
package com.selsalio.user.constants

object Constants {

    const val LAY_URL = "https://h5.example/protocol/agreement.html"

    const val PRIVACY_URL = "https://h5.example/protocol/privacy.html"

    val layUrl
        get() = LAY_URL

    val privacyUrl
        get() = PRIVACY_URL

}
