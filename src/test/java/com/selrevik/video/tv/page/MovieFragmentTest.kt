/*
 * Drives the movie page end to end under Robolectric. It gives a show 95 episodes on the test
 * server, opens it through ShowNavigator from a bare activity, and builds MovieActivity from the
 * intent that call started. Small lambdas find item views inside the fragment's row holders and
 * press OK with a full key press. Idling the main looper lets delayed focus and layout work run.
 * The checks then cover episode and group focus, the row-to-presenter mapping, focusing an
 * off-screen item, ratio and resolution choices, row removal and closing the ad.
 */
package com.selrevik.video.tv.page

import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowView
import androidx.leanback.widget.RowPresenter
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.selrevik.video.statistics.Page
import com.selrevik.video.statistics.PageType
import com.selrevik.video.tv.TestApi
import com.selrevik.video.tv.page.presenter.*
import com.selrevik.video.tv.yftv.R
import navigation.ShowNavigator
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MovieFragmentTest {
    @Test
    fun episodesMenuRowsAndAd() {
        TestApi.start()
        // Runs before the page opens, so the show request already sees 95 episodes.
        TestApi.edit { getAsJsonArray("shows")[3].asJsonObject.addProperty("episodes", 95) }
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        ShowNavigator.open(home, "s1", Page(PageType.HOME))
        // nextStartedActivity hands back the intent ShowNavigator.open started, so MovieActivity
        // gets the same extras as a real launch.
        val act = Robolectric.buildActivity(MovieActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val f = act.supportFragmentManager.findFragmentById(R.id.movie_fragment) as MovieFragment
        // Gives null when the holder is missing or position i is not laid out, because
        // findViewHolderForAdapterPosition only finds attached views.
        val item = { h: RowPresenter.ViewHolder?, i: Int ->
            ((h?.view as? ListRowView)?.gridView?.findViewHolderForAdapterPosition(i) as? ItemBridgeAdapter.ViewHolder)?.viewHolder?.view }
        val episode = { i: Int -> item(f.episodeContentHolder, i) }
        val group = { i: Int -> item(f.episodeGroupHolder, i) }
        // Actions 0 and 1 are ACTION_DOWN and ACTION_UP, so each call is one complete OK press on
        // the focused view. v!! throws if the item is not laid out.
        val ok = { v: View? -> v!!.requestFocus(); for (a in 0..1) act.dispatchKeyEvent(KeyEvent(a, KeyEvent.KEYCODE_DPAD_CENTER)) }
        // Advances the main looper's clock by one second, running delayed focus and layout tasks.
        val idle = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        // Waits for the page's first focus on episode 0 before any key is sent.
        waitUntil { episode(0)?.hasFocus() == true }
        assertEquals(95, f.rows.getItemCount(f.rows.rows.get(0)))
        // OK on episode 5 plays it and keeps the focus; OK on a group focuses its first episode, laid out or not.
        ok(episode(4))
        idle()
        assertTrue(episode(4)!!.hasFocus())
        ok(group(1))
        idle()
        // By these checks each group holds ten episodes: group 1 starts at episode 10 and group 9
        // at episode 90, so the last group holds only five of the 95.
        assertTrue(episode(10)!!.hasFocus())
        (f.episodeGroupHolder!!.view as ListRowView).gridView.selectedPosition = 9
        // The selection set just before this idle scrolls the group row so that group(9) is laid
        // out; without it item gives null and ok fails on v!!.
        idle()
        ok(group(9))
        idle()
        assertTrue(episode(90)!!.hasFocus())
        // The group row marks the playing episode's group.
        ok(episode(90))
        idle()
        assertTrue(group(9)!!.isActivated)
        // This holder order must match the presenter class list below; presenterOf looks up each
        // row's presenter through the fragment.
        val holders = listOf(f.episodeContentHolder, f.episodeGroupHolder, f.speedChoiceHolder, f.currentInfoHolder, f.ratioChoiceHolder, f.resolutionChoiceHolder)
        assertEquals(listOf(EpisodeContentPresenter::class, EpisodeGroupPresenter::class, SpeedChoicePresenter::class,
            FullscreenCurrentInfoPresenter::class, RatioChoicePresenter::class, ResolutionChoicePresenter::class),
            holders.map { MovieFragment.presenterOf(f, it!!.row as ListRow)!!::class })
        // Episode 23 starts off screen, so the lookup gives null until focusRowItem scrolls to it;
        // the callback's Boolean says whether focus landed there.
        assertNull(episode(23))
        var answer: Boolean? = null
        f.focusRowItem({ f.episodeContentHolder }, 23, false) { answer = it; null }
        waitUntil { answer != null }
        assertTrue(answer!! && episode(23)!!.hasFocus())
        // 16:9 shapes the surface; 720p caps the video size.
        ok(item(f.ratioChoiceHolder, 1))
        ok(item(f.resolutionChoiceHolder, 2))
        idle()
        val surface = act.findViewById<View>(R.id.movie_surface)
        // Width over height must be within 0.01 of 16/9, about 1.78.
        assertEquals(16 / 9f, surface.width / surface.height.toFloat(), 0.01f)
        assertEquals(1280, (f.player.exoPlayer.trackSelector as DefaultTrackSelector).parameters.maxVideoWidth)
        // Removing the row at index 4 is expected to clear ratioChoiceHolder, while the resolution
        // row keeps the very same holder.
        f.rows.rows.removeItems(4, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(f.ratioChoiceHolder)
        assertSame(holders[5], f.resolutionChoiceHolder)
        // answer still holds true from the previous call and no wait comes before the check, so
        // the false must arrive synchronously when the holder is gone.
        f.focusRowItem({ f.ratioChoiceHolder }, 0, false) { answer = it; null }
        assertFalse(answer!!)
        val adId = f.viewModel.currentAd()!!.id
        act.findViewById<View>(R.id.movie_ad_close).performClick()
        assertEquals(View.GONE, act.findViewById<View>(R.id.movie_ad).visibility)
        // Six seconds of looper time after the ad is closed is expected to show the menu grid
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(View.VISIBLE, f.menuGrid.visibility)
        // TestApi.edit returns its block's value here, so this polls the server's adEvents count
        // for the closed ad until it reaches one.
        waitUntil { TestApi.edit { getAsJsonObject("adEvents")[adId]?.asInt } == 1 }
    }
}
