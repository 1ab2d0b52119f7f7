package com.selrevik.video.bean.netapi

sealed class NetResult<out T>
class NetSuccess<T>(val data: T) : NetResult<T>()
class NetFailure(val error: Throwable) : NetResult<Nothing>()

// A call's failure becomes a NetFailure.
suspend fun <T> netResult(call: suspend () -> T): NetResult<T> =
    try { NetSuccess(call()) } catch (e: Exception) { NetFailure(e) }
