/*
 * Callback that reports, on the main thread, whether a trade code check passed.
 */
package com.selrevik.video.tv.page

import androidx.annotation.MainThread

interface TradeCodeCheckCallback {
    @MainThread
    fun onCheckFinished(isValid: Boolean)
}
