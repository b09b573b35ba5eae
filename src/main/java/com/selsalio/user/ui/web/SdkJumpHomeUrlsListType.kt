package com.selsalio.user.ui.web

import com.google.gson.reflect.TypeToken

/**
 * Pass its type to Gson.fromJson to read a List<String>.
 */
class SdkJumpHomeUrlsListType : TypeToken<List<String>>() {
    // This class body is intentionally empty; it serves as a type token for Gson to capture a generic type.
}
