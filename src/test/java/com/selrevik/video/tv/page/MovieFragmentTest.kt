package com.selrevik.video.tv.page

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowView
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
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        ShowNavigator.open(home, "s1", Page(PageType.HOME))
        val act = Robolectric.buildActivity(MovieActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val f = act.supportFragmentManager.findFragmentById(R.id.movie_fragment) as MovieFragment
        val episode = { i: Int -> (f.episodeContentHolder?.view as? ListRowView)?.gridView?.layoutManager?.findViewByPosition(i) }
        waitUntil { episode(0)?.hasFocus() == true }
        assertEquals(24, f.rows.getItemCount(f.rows.rows.get(0)))
        val holders = listOf(f.episodeContentHolder, f.episodeGroupHolder, f.speedChoiceHolder, f.currentInfoHolder, f.ratioChoiceHolder, f.resolutionChoiceHolder)
        assertEquals(listOf(EpisodeContentPresenter::class, EpisodeGroupPresenter::class, SpeedChoicePresenter::class,
            FullscreenCurrentInfoPresenter::class, RatioChoicePresenter::class, ResolutionChoicePresenter::class),
            holders.map { MovieFragment.presenterOf(f, it!!.row as ListRow)!!::class })
        assertNull(episode(23))
        var answer: Boolean? = null
        f.focusRowItem({ f.episodeContentHolder }, 23, false) { answer = it; null }
        waitUntil { answer != null }
        assertTrue(answer!! && episode(23)!!.hasFocus())
        f.rows.rows.removeItems(4, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(f.ratioChoiceHolder)
        assertSame(holders[5], f.resolutionChoiceHolder)
        f.focusRowItem({ f.ratioChoiceHolder }, 0, false) { answer = it; null }
        assertFalse(answer!!)
        val adId = f.viewModel.currentAd()!!.id
        act.findViewById<View>(R.id.movie_ad_close).performClick()
        assertEquals(View.GONE, act.findViewById<View>(R.id.movie_ad).visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(View.VISIBLE, f.menuGrid.visibility)
        waitUntil { TestApi.edit { getAsJsonObject("adEvents")[adId]?.asInt } == 1 }
    }
}
