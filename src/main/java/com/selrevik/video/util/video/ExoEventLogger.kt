package com.selrevik.video.util.video

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

/** A playback event logger bound to the player's track selector; the player adds it as an AnalyticsListener. */
abstract class ExoEventLogger(val trackSelector: MappingTrackSelector) : AnalyticsListener
