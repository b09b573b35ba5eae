/*
 * Adds helpers for API calls in two styles: Observable extensions that show the Loading dialog
 * from subscription to termination and move work to the IO scheduler with results delivered on the
 * main thread, and coroutine helpers that wrap a block in the same dialog and launch it under the
 * application's global exception handler. launchWithProgress combines both, so the dialog closes
 * first and any uncaught failure then reaches the global handler.
 */
package com.selsalio.user.api

import android.content.Context
import com.selsalio.user.XQuApplication
import com.selsalio.user.ui.dialog.Loading
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Rxjava3 适用接口扩展，协程接口更加简洁
 *
 */
object ApiExtend {
    /**
     * 显示 进度条
     */
    fun <T> Observable<T>.showProgress(context: Context): Observable<T> {
        return doOnSubscribe {
            Loading.show(context)
        }.doFinally {
            Loading.dismiss()
        }
    }

    /**
     * 在后台线程发射数据，主线程观察数据发射
     */
    fun <T> Observable<T>.doInBackground(): Observable<T> {
        return subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 显示进度条， 协程接口请求使用
    suspend fun <T> showProgressWithCoroutine(context: Context, block: suspend () -> T): T {
        // Shown on the caller's dispatcher, before the switch to IO.
        Loading.show(context)
        try {
            return withContext(Dispatchers.IO) {
                block()
            }
        } finally {
            // Runs on success, exception and cancellation alike.
            Loading.dismiss()
        }
    }

    // Api请求，使用全局异常处理，如果不处理异常，或者捕获异常就走全局异常处理逻辑
    fun CoroutineScope.launchWithGlobalHandler(block: suspend CoroutineScope.() -> Unit) {
        // 全局异常处理
        launch(XQuApplication.globalExceptionHandler) {
            block()
        }
    }

    // 显示进度条，系统异常全局处理
    fun CoroutineScope.launchWithProgress(
        context: Context,
        block: suspend CoroutineScope.() -> Unit
    ) {
        launchWithGlobalHandler {
            showProgressWithCoroutine(context) { block() }
        }
    }
}
