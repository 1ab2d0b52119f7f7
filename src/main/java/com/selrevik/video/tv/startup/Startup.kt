/*
 * Sets up playback logging and networking at launch. It installs h_2(0) as the event-logger
 * factory and then registers the app's interceptors.
 */
package com.selrevik.video.tv.startup

import android.content.Context
import androidx.constraintlayout.core.state.h_2
import com.selrevik.video.util.video.ExoComponentProvider
import com.selrevik.video.tv.netapi.InterceptorRegistry

object Startup {
    fun start(context: Context) {
        // This must run before ExoComponentProvider.createEventLogger, which reads this lateinit
        // field.
        ExoComponentProvider.eventLoggerFactory = h_2(0)
        InterceptorRegistry.registerApp()
    }
}
