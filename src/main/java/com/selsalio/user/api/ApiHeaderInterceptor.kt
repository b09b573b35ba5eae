/*
 * Rewrites each outgoing request before it is sent: the original body is read and turned into a
 * JSON object, session_key is added, and fixed device and app headers are attached. A body that
 * looks like a JSON object is parsed directly, and any other body is read as URL-encoded form
 * pairs. A "next" header can redirect the request, and only POST requests receive the rebuilt JSON
 * body, while other methods keep their original one.
 */
package com.selsalio.user.api

import android.net.Uri
import android.os.Build
import com.selsalio.user.XQuApplication
import com.selsalio.user.helper.ApkMD5Helper
import com.selsalio.user.store.SharedPrefs
import com.selsalio.user.utils.DeviceUtils
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject
import timber.log.Timber

/**
 * 拦截设置 Api Header
 *
 */
class ApiHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        val requestBuffer = Buffer()
        // With no body the buffer stays empty, and the form branch produces an object holding only
        // session_key.
        originRequest.body?.writeTo(requestBuffer)
        val bodyString = requestBuffer.readUtf8()

        // 是否内容为json的正则表达式
        val isJson = bodyString.matches(Regex("\\{.*.\\}"))
        val content: JSONObject

        if (isJson)
            content = JSONObject(bodyString)
        else {
            content = JSONObject()
            // The body is treated as a query string, so "a=1&b=2" becomes {"a":"1","b":"2"}, and a
            // repeated key keeps only its first value.
            val url = Uri.Builder().encodedQuery(bodyString).build()
            for (key in url.queryParameterNames)
                if (key.isNotEmpty()) content.put(key, url.getQueryParameter(key))
        }

        // 统一添加 session_key 字段
        content.put("session_key", SharedPrefs.instance.sessionKey)
        val newBody =
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), content.toString())

        // addHeader appends, so a header already on the request gets a second value, and a null
        // MD5 makes XD-Version end in "null".
        val requestBuilder = originRequest.newBuilder()
            .addHeader("GN-Model", Build.MODEL)                         // 手机型号
            .addHeader("GN-Platform", "android")                        // 系统类型
            .addHeader("GN-System", Build.VERSION.RELEASE)              // 系统版本号
            .addHeader("GN-Channel", "huawei")                          // 渠道名称
            .addHeader("Pg-Name", "com.selsalio.user")                       // 包名
            .addHeader("Pg-Version", "1.0.0")                           // 版本号
            .addHeader(
                "XD-Version",
                "1.1.2-${
                    ApkMD5Helper.getMD5(
                        XQuApplication.application.packageCodePath
                    )?.substring(0, 5)
                }"
            )    // 版本号
            .addHeader("GN-Os", Build.VERSION.SDK_INT.toString())       // 系统版本
            .apply {
                if (SharedPrefs.instance.allowProtocol) {
                    addHeader("GN-Device", DeviceUtils.getUniqueId(XQuApplication.application))  // 设备ID
                }

                // 动态设置请求地址
                val nextUrl = originRequest.header("next")
                // newBuilder copies the original headers, so "next" itself still travels with the
                // redirected request.
                if (nextUrl != null && nextUrl.isNotEmpty()) {
                    url(nextUrl)
                }

                // 设置请求方式
                if (originRequest.method == "POST") method(originRequest.method, newBody)
            }
        Timber.i(requestBuilder.toString())
        return chain.proceed(requestBuilder.build())
    }
}
