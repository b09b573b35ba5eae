/*
 * Puts ApiHeaderInterceptor ahead of a last interceptor that records each request and answers 200
 * without any network, so the assertions see exactly what ApiHeaderInterceptor passes on. Three
 * requests are sent: a form POST, a JSON POST carrying a next header, and a GET with no body. The
 * session key is set in SharedPrefs first.
 */
package com.selsalio.user.api

import com.selsalio.user.AppTestSupport
import com.selsalio.user.store.SharedPrefs
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiHeaderInterceptorTest {
    @Before
    fun setUp() = AppTestSupport.freshApp()

    @Test
    fun bodiesBecomeJsonWithTheSessionAndNextReplacesTheUrl() {
        SharedPrefs.instance.sessionKey = "s1"
        val seen = mutableListOf<Request>()
        val client = OkHttpClient.Builder().addInterceptor(ApiHeaderInterceptor()).addInterceptor { chain ->
            seen += chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("ok")
                .body("".toResponseBody()).build()
        }.build()
        fun send(request: Request) = client.newCall(request).execute().close()
        // The form fields come out as JSON keys in their order, with values kept as given (the
        // space included). session_key from SharedPrefs is added last.
        send(Request.Builder().url("http://h/a").post(FormBody.Builder().add("number", "138").add("code", "1 2").build()).build())
        // The URL in the next header replaces the request's own URL. The JSON body keeps its
        // fields and gains session_key.
        send(Request.Builder().url("http://h/b").header("next", "http://h/b?offset=10").post("""{"limit":10}""".toRequestBody()).build())
        // A GET is passed on with no body, so no session_key is added to it.
        send(Request.Builder().url("http://h/c").build())

        fun body(request: Request) = JSONObject(Buffer().also { request.body!!.writeTo(it) }.readUtf8())
        assertEquals("""{"number":"138","code":"1 2","session_key":"s1"}""", body(seen[0]).toString())
        assertEquals("http://h/b?offset=10", seen[1].url.toString())
        assertEquals(10, body(seen[1]).getInt("limit"))
        assertEquals("s1", body(seen[1]).getString("session_key"))
        assertEquals("GET", seen[2].method)
        assertNull(seen[2].body)
        // Every request carries GN-Platform set to android, and none carries GN-Device.
        assertTrue(seen.all { it.header("GN-Platform") == "android" && it.header("GN-Device") == null })
    }
}
