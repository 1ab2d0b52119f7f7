package com.selrevik.video.tv.utils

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
        val result = netResult { Repositories.appApi.reportAdEvent(adId, event) }
        Log.i("AdEventReport", "ad $adId event $event x$times show '$showIdCode' ${extra.orEmpty()}: $result")
    }
}
