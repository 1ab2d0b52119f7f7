/*
 * Sends one ad event. The class is itself a suspend (CoroutineScope) -> Unit, so an instance can
 * be handed to launch as the coroutine body. The request goes through netResult, so a network or
 * HTTP failure never escapes; it is only logged.
 */
package com.selrevik.video.tv.utils

import com.selrevik.video.bean.netapi.NetFailure
import com.selrevik.video.bean.netapi.netResult
import com.selrevik.video.tv.vm.repo.Repositories
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.CoroutineScope

/** Reports an ad event (e.g. "1": closed) to the ad service; launched as a coroutine block. */
class AdEventReport(
    private val showIdCode: String,
    private val event: String,
    private val adId: String,
    private val times: String,
    private val extra: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The ad service takes the ad id and the event; the other fields only go to the log.
        val result = netResult { Repositories.appApi.reportAdEvent(adId, event) }
        // Only failures leave a trace, and the launcher gets no result in either case.
        if (result is NetFailure) Log.w("AdEventReport", "ad $adId event $event (show '$showIdCode', x$times, $extra) not sent: ${result.error}")
    }
}
