/*
 * A Runnable run for a pending trade code check that decides between giving up and polling again.
 * Once the elapsed-time deadline in seconds has passed, it tells each non-null listener registered
 * for the code's id that the check failed. Before the deadline, it calls pollTradeCode with the
 * same activity, handler, deadline and callback.
 */
package com.selrevik.video.tv.page

import android.os.Handler
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import com.selrevik.video.bean.parcel.TradeCode
import com.selrevik.video.bean.parcel.TradeCodeCheckResponse
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.CoroutineScope

class TradeCodeExpiryTask(
    private val expiresAt: Long,
    private val logSource: CoroutineScope,
    private val tradeCode: TradeCode,
    private val activity: FragmentActivity,
    private val handler: Handler,
    private val callback: TradeCodeCheckCallback,
    private val response: TradeCodeCheckResponse,
) : Runnable {
    override fun run() {
        // elapsedRealtime counts milliseconds since boot, so 1_234_000 ms becomes 1234. expiresAt
        // must be in seconds on the same clock.
        val currentTime = SystemClock.elapsedRealtime() / 1000
        // The comparison is strictly greater, so a run in the deadline's own second still polls
        // once more.
        if (currentTime > expiresAt) {
            Log.w(logSource::class.java.simpleName, "trade code check expired.")
            // When nothing is registered for this code id, expiry ends quietly and no listener is
            // called.
            TradeCodeCheckRegistry.callbacks[tradeCode.code_id!!]?.let {
                for (listener in it) {
                    if (listener != null) {
                        response.entity
                        response.role
                        listener.onCheckFinished(false)
                    }
                }
            }
        } else {
            // Each retry keeps the same deadline.
            pollTradeCode(
                activity,
                tradeCode,
                handler,
                expiresAt,
                callback
            )
        }
    }
}
