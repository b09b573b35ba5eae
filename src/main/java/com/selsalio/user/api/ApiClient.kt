/*
 * Builds the Retrofit instances that turn service interfaces into HTTP clients. Both share one
 * OkHttp client, so its interceptor runs on every request. They differ only in base URL and
 * response converter, and callers choose between them through create or createNonDecrypt.
 */
package com.selsalio.user.api

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

object ApiClient {

    /**
     * The lazy block runs as soon as ApiClient starts, because the retrofit properties below read
     * client during their own initialization.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(ApiHeaderInterceptor())
            .build()
    }

    /**
     * The backend's address; the system property api.url points runs and tests at another server.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("api.url", "https://api.app.example"))
        .client(client)
        .addConverterFactory(CustomGsonConverterFactory.create())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()

    /**
     * Uses a fixed external host and a different converter, so services built here parse replies
     * without the main converter's handling.
     */
    private val nonDecryptRetrofit = Retrofit.Builder()
        .baseUrl("https://ipinfo.io/")
        .client(client)
        .addConverterFactory(NoDescriptGsonConverterFactory.create())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()


    /**
     * Each call returns a new proxy; Api keeps its own in Api.instance so that one proxy is
     * reused.
     */
    fun <T> create(clz: Class<T>): T {
        return retrofit.create(clz)
    }

    fun <T> createNonDecrypt(clz: Class<T>): T {
        return nonDecryptRetrofit.create(clz)
    }
}
