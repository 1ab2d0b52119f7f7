package com.selrevik.video.tv.page

import android.view.SurfaceView
import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.selrevik.video.util.video.ExoComponentProvider

/** The movie page's player: ExoPlayer on a surface, and a control overlay that hides itself after a while. */
class MoviePlayer(surface: SurfaceView, private val controlView: View) {
    private val selector = DefaultTrackSelector(surface.context)
    val exoPlayer: ExoPlayer = ExoPlayer.Builder(surface.context).setTrackSelector(selector).build().apply {
        setVideoSurfaceView(surface)
        addAnalyticsListener(ExoComponentProvider.createEventLogger(selector))
    }
    private val dismiss = Runnable { controlView.visibility = View.GONE }

    fun play(url: String) {
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
        exoPlayer.play()
    }

    fun showControlView() {
        controlView.visibility = View.VISIBLE
        cancelDismissControlViewTimer()
        controlView.postDelayed(dismiss, DISMISS_MS)
    }

    fun cancelDismissControlViewTimer() {
        controlView.removeCallbacks(dismiss)
    }

    fun release() {
        cancelDismissControlViewTimer()
        exoPlayer.release()
    }

    companion object {
        const val DISMISS_MS = 5000L
    }
}
