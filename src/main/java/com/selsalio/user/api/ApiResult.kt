package com.selsalio.user.api

/**
 * 基础结构
 */
data class ApiResult<T>(
    val data: T,
    val meta: Meta = Meta()
) {
    // 请求成功
    fun isOk() = meta.code == 0 && meta.success
}
