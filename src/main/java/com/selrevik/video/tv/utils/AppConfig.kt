/*
 * Holds the app context that UserPrefs, DebugUtils and AppInfo read. Reading it before it is
 * assigned throws.
 */
package com.selrevik.video.tv.utils

import android.content.Context

object AppConfig {
    lateinit var context: Context
}
