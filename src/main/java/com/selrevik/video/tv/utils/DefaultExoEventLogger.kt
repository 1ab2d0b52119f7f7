/*
 * Logs player analytics to logcat under one tag. State changes are logged with the event's
 * realtime, track changes with the group count and the selector's mapped renderer count, and
 * errors with their code name and stack trace.
 */
package com.selrevik.video.tv.utils

import android.util.Log
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.selrevik.video.util.video.ExoEventLogger

class DefaultExoEventLogger(selector: MappingTrackSelector) : ExoEventLogger(selector) {
    override fun onPlaybackStateChanged(eventTime: EventTime, state: Int) {
        // state is the raw Player STATE_ number, for example 3 when ready.
        Log.d(TAG, "state=$state at ${eventTime.realtimeMs}")
    }

    override fun onTracksChanged(eventTime: EventTime, tracks: Tracks) {
        // currentMappedTrackInfo is null until the selector has mapped tracks, so the renderer
        // count then logs as null.
        Log.d(TAG, "tracks: ${tracks.groups.size} groups, renderers=${trackSelector.currentMappedTrackInfo?.rendererCount}")
    }

    override fun onPlayerError(eventTime: EventTime, error: PlaybackException) {
        Log.e(TAG, "player error ${error.errorCodeName}", error)
    }

    private companion object {
        const val TAG = "ExoEventLogger"
    }
}
