/*
 * Polls a condition up to 250 times, idling the main looper before each check and sleeping 20 ms
 * between checks, then errors.
 */
package com.selrevik.video.tv.page

import android.os.Looper
import org.robolectric.Shadows.shadowOf

fun waitUntil(cond: () -> Boolean) {
    repeat(250) { shadowOf(Looper.getMainLooper()).idle(); if (cond()) return; Thread.sleep(20) }
    error("timed out")
}
