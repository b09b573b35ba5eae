package com.selsalio.user.api

import retrofit2.converter.gson.GsonConverterFactory

/**
 * For hosts that answer plain JSON: Gson reads and writes the bodies as they are.
 */
object NoDescriptGsonConverterFactory {
    fun create(): GsonConverterFactory = GsonConverterFactory.create()
}
