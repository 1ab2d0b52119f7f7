/*
 * Holds the app-wide logger factory and builds each player's event logger from it.
 * createEventLogger throws if Startup has not set the factory.
 */
package com.selrevik.video.util.video

import com.google.android.exoplayer2.trackselection.MappingTrackSelector

object ExoComponentProvider {
    /** Set by Startup. */
    @JvmStatic
    lateinit var eventLoggerFactory: ExoEventLoggerFactory

    @JvmStatic
    fun createEventLogger(selector: MappingTrackSelector): ExoEventLogger = eventLoggerFactory.createLogger(selector)
}
