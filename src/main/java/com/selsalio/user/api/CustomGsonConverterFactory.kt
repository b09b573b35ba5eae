package com.selsalio.user.api

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selsalio.user.utils.DesUtils
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

/**
 * Answers arrive as Base64 text of a 16-byte IV followed by the AES-CBC ciphertext of the JSON.
 * The body is decrypted with DesUtils.decode and then read by Gson. Requests are written by Gson
 * as they are.
 */
class CustomGsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {
    private val gsonFactory = GsonConverterFactory.create(gson)

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val adapter = gson.getAdapter(TypeToken.get(type))
        return Converter<ResponseBody, Any> { body ->
            body.use {
                val bytes = Base64.decode(it.string(), Base64.DEFAULT)
                adapter.fromJson(DesUtils.decode(bytes.copyOfRange(0, 16), bytes.copyOfRange(16, bytes.size)))
            }
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        return gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }

    companion object {
        fun create() = CustomGsonConverterFactory(Gson())
    }
}
