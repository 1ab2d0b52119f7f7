/*
 * Makes an event logger bound to the track selector it is given; Startup installs one in
 * ExoComponentProvider.
 */
package com.selrevik.video.util.video

import com.google.android.exoplayer2.trackselection.MappingTrackSelector

interface ExoEventLoggerFactory {
    fun createLogger(mappingTrackSelector: MappingTrackSelector): ExoEventLogger
}
