/*
 * Uploads a local image through the Qiniu UploadManager and emits its URL, reusing an upload token
 * and host cached in the view model. uploadImage wraps the cached pair, fetchUploadToken either
 * passes it through or asks Api for a new one, doOnNext stores the returned token and host, and
 * createUpload puts the file and builds the URL from host and hash. The two fields are shared
 * mutable state: they must be set before createUpload's callback reads them, and a failed put
 * clears both so the next call fetches again.
 */
package com.selsalio.user.viewmodel

import androidx.lifecycle.ViewModel
import com.google.gson.internal.LinkedTreeMap
import com.selsalio.user.api.Api
import com.selsalio.user.api.ApiResult
import com.selsalio.user.api.Meta
import com.selsalio.user.exception.ApiException
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

class UploadViewModel : ViewModel() {
    private var qToken: String = ""
    private var host: String = ""
    private val config =
        Configuration.Builder().connectTimeout(90).useHttps(true)
            .responseTimeout(90).recorder(null).recorder(null, null)
            .build()
    private var uploadManager: UploadManager = UploadManager(config)

    /**
     * Errors arrive either as an ApiException from a rejected token response or from a failed put.
     */
    fun uploadImage(path: String): Observable<String> {
        return Observable.just(Pair(qToken, host))
            .flatMap(this::fetchUploadToken)
            .doOnNext { result ->
                if (!result.isOk()) {
                    throw ApiException("0", "上传失败")
                }
                host = result.data["host"].toString()
                qToken = result.data["token"].toString()
            }
            .map { qToken }
            .flatMap { token -> createUpload(path, token) }
    }

    private fun createUpload(path: String, token: String) = Observable.create<String> { emitter ->
        uploadManager.put(path, null, qToken, { key, info, response ->
            println("key = [$key], info = [$info], response = [$response]")
            if (info.isOK) {
                // For host h and hash abc the emitted URL is h/abc.
                emitter.onNext(host + "/" + response.get("hash"))
            } else {
                // The cached token may have expired: the next upload asks for a new one.
                qToken = ""
                host = ""
                emitter.onError(ApiException("1", "上传失败"))
            }
            emitter.onComplete()
        }, null)
    }

    // A new token is requested only when neither token nor host is cached
    private fun fetchUploadToken(pair: Pair<String, String>): ObservableSource<ApiResult<LinkedTreeMap<String?, Any?>>> {
        return if (pair.first.isEmpty() && pair.second.isEmpty()) {
            Api.instance.getUploadToken()
        } else {
            Observable.just(
                ApiResult(LinkedTreeMap<String?, Any?>().apply {
                    put("token", pair.first)
                    put("host", pair.second)
                }, Meta(hasNextPage = true))
            )
        }
    }
}
