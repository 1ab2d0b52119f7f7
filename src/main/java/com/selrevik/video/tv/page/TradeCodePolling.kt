/*
 * Polls the server to learn whether a trade code has been paid and tells every callback registered
 * for that code. Callbacks are kept in a process-wide registry keyed by code id, so all screens
 * polling the same code hear the result. Each check runs on the main thread in the app-wide scope;
 * an unpaid or failed check posts a TradeCodeExpiryTask on the given handler 5 seconds later.
 */
package com.selrevik.video.tv.page

import android.os.Handler
import androidx.fragment.app.FragmentActivity
import com.selrevik.video.bean.parcel.TradeCode
import com.selrevik.video.bean.parcel.TradeCodeCheckResponse
import com.selrevik.video.tv.vm.repo.Repositories
import com.tencent.mars.xlog.Log
import coroutine.AppScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shared by every poll in the process; lists are created on first use of a code id.
 */
object TradeCodeCheckRegistry {
    /**
     * Lists may hold null entries; they are skipped when results are sent out.
     */
    val callbacks = HashMap<String, MutableList<TradeCodeCheckCallback?>>()
}

// Registers the callback and checks the code; paid tells every registered callback true, else a retry is posted.
fun pollTradeCode(activity: FragmentActivity, tradeCode: TradeCode, handler: Handler, expiresAt: Long, callback: TradeCodeCheckCallback) {
    // Retries pass the same callback: it is registered once.
    tradeCode.code_id?.let { id ->
        val list = TradeCodeCheckRegistry.callbacks.getOrPut(id) { mutableListOf() }
        if (callback !in list) list.add(callback)
    }
    // Runs in the app-wide scope, so the check is not cancelled when the activity goes away.
    AppScope.scope.launch(Dispatchers.Main) {
        // A failed request is logged and turned into an empty response, whose null entity counts
        // as unpaid and leads to a retry.
        val response = try {
            Repositories.userApi.checkTradeCode(tradeCode.code_id)
        } catch (e: Exception) {
            Log.printErrStackTrace("pollTradeCode", e, "trade code check failed.")
            TradeCodeCheckResponse()
        }
        // Only an explicit true counts as paid; false or a missing entity goes to the retry
        // branch.
        if (response.entity?.paid == true) {
            // A null code_id registers nothing above, so no callback is found and none is told.
            TradeCodeCheckRegistry.callbacks[tradeCode.code_id]?.forEach { it?.onCheckFinished(true) }
        } else {
            // The retry gets the deadline, the callback and the last response.
            handler.postDelayed(TradeCodeExpiryTask(expiresAt, this, tradeCode, activity, handler, callback, response), 5000)
        }
    }
}
