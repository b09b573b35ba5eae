/*
 * Tests how failures turn into toasts by three routes: a failing Rx request through
 * doInBackground, exceptions given to XQuApplication's coroutine exception handler, and errors
 * sent to RxJavaPlugins.onError. The toast is shown through the main looper, so idle() or
 * waitUntil runs that work before latestToast is read. An unchanged latest toast means a failure
 * produced no new one.
 */
package com.selsalio.user

import com.selsalio.user.AppTestSupport.idle
import com.selsalio.user.AppTestSupport.latestToast
import com.selsalio.user.AppTestSupport.waitUntil
import com.selsalio.user.api.Api
import com.selsalio.user.api.ApiExtend.doInBackground
import com.selsalio.user.exception.ApiException
import com.selsalio.user.exception.BusinessException
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class ErrorHandlingTest {
    @Before
    fun setUp() = AppTestSupport.freshApp()

    @Test
    fun failedRequestBecomesAToast() {
        // The test server has no page at this path. The subscriber passes no error callback, so
        // the toast comes from the app's own error handling.
        Api.instance.getWebVersion(AppTestSupport.server.url() + "/no/such/page").doInBackground().subscribe { }
        waitUntil { latestToast() != null }
        assertEquals("网络异常", latestToast())
    }

    @Test
    fun eachFailureMapsToItsToast() {
        val coroutines = XQuApplication.globalExceptionHandler
        coroutines.handleException(EmptyCoroutineContext, ApiException("1003", "验证码错误"))
        idle()
        assertEquals("验证码错误", latestToast())
        coroutines.handleException(EmptyCoroutineContext, SocketTimeoutException())
        idle()
        assertEquals("网络连接超时", latestToast())
        // The toast text is checked only once, after both this code -1 exception and the 401
        // below. Neither leaves anything other than the timeout text that was already showing.
        coroutines.handleException(EmptyCoroutineContext, BusinessException(-1, "只记录"))
        RxJavaPlugins.onError(OnErrorNotImplementedException(HttpException(Response.error<Any>(401, "".toResponseBody()))))
        idle()
        assertEquals("网络连接超时", latestToast())
        RxJavaPlugins.onError(OnErrorNotImplementedException(UnknownHostException()))
        idle()
        assertEquals("网络连接异常", latestToast())
        RxJavaPlugins.onError(OnErrorNotImplementedException(BusinessException(7, "库存不足")))
        idle()
        assertEquals("库存不足", latestToast())
    }
}
