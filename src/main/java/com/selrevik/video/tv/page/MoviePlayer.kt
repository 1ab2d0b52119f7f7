/*
 * Plays a URL with ExoPlayer on the given SurfaceView and lets the page change the video size cap
 * and the surface's shape while it plays. One DefaultTrackSelector is shared by the player, its
 * event logger and setResolution, so a new cap applies to the running stream. The control overlay
 * is hidden by a single Runnable that showControlView posts and cancelDismissControlViewTimer
 * removes. release must come last: it drops the pending hide and frees the player.
 */
package com.selrevik.video.tv.page

import android.view.Gravity
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.selrevik.video.util.video.ExoComponentProvider

/** The movie page's player: ExoPlayer on a surface, and a control overlay that hides itself after a while. */
class MoviePlayer(private val surface: SurfaceView, private val controlView: View) {
    /**
     * Kept as a field so that setResolution can rebuild its parameters after the player is built.
     */
    private val selector = DefaultTrackSelector(surface.context)
    val exoPlayer: ExoPlayer = ExoPlayer.Builder(surface.context).setTrackSelector(selector).build().apply {
        setVideoSurfaceView(surface)
        addAnalyticsListener(ExoComponentProvider.createEventLogger(selector))
    }
    /**
     * A single Runnable instance, so removeCallbacks can find and drop the one that was posted.
     */
    private val dismiss = Runnable { controlView.visibility = View.GONE }

    /**
     * Replaces whatever media item was set before and starts it as soon as it is prepared.
     */
    fun play(url: String) {
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
        exoPlayer.play()
    }

    // "1080p", "720p", "480p" cap the video size; "Auto" lifts the cap.
    fun setResolution(resolution: String) {
        // Any key not in the map, such as "Auto", gives null and clears the cap.
        val size = RESOLUTIONS[resolution]
        selector.setParameters(selector.buildUponParameters().apply {
            if (size == null) clearVideoSizeConstraints() else setMaxVideoSize(size.first, size.second)
        })
    }

    // "16:9", "4:3": the surface takes that shape, as large as fits the page and centred; "Auto" fills the page.
    fun setRatio(ratio: String) {
        val page = surface.parent as View
        // For example, "16:9" gives [16, 9]; "Auto" or any text without two numbers gives fewer
        // than two and falls back to filling the page.
        val shape = ratio.split(':').mapNotNull { it.toIntOrNull() }
        surface.layoutParams = if (shape.size != 2) FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT) else {
            // The smaller scale keeps both sides inside the page, e.g. a 1920x1080 page with "4:3"
            // gives min(480, 360) = 360, so the surface is 1440x1080. The page must already be
            // laid out, since before that its width and height are 0.
            val scale = minOf(page.width / shape[0].toFloat(), page.height / shape[1].toFloat())
            FrameLayout.LayoutParams((shape[0] * scale).toInt(), (shape[1] * scale).toInt(), Gravity.CENTER)
        }
    }

    /**
     * Each call shows the overlay for another full DISMISS_MS from now.
     */
    fun showControlView() {
        controlView.visibility = View.VISIBLE
        // Removing the earlier post first leaves at most one hide pending.
        cancelDismissControlViewTimer()
        controlView.postDelayed(dismiss, DISMISS_MS)
    }

    fun cancelDismissControlViewTimer() {
        controlView.removeCallbacks(dismiss)
    }

    fun release() {
        // Stops a pending hide from touching the view after the page is gone.
        cancelDismissControlViewTimer()
        exoPlayer.release()
    }

    companion object {
        /**
         * Milliseconds the control overlay stays up after the last showControlView.
         */
        const val DISMISS_MS = 5000L
        val RESOLUTIONS = mapOf("1080p" to (1920 to 1080), "720p" to (1280 to 720), "480p" to (854 to 480))
    }
}
