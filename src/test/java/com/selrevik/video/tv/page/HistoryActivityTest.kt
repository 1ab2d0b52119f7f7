/*
 * Drives HistoryActivity against history data enlarged before launch. It checks the paged history
 * list, switching to Favorites and back, focus moving right into the content, and the search
 * button's intent. The history fragment first shows 6 items, and its footer is clicked repeatedly
 * until a retry loads the rest.
 */
package com.selrevik.video.tv.page

import android.view.KeyEvent
import androidx.leanback.widget.VerticalGridView
import com.selrevik.video.tv.TestApi
import com.selrevik.video.tv.page.fragment.*
import com.selrevik.video.tv.page.presenter.HistoryNavPresenter.NavType
import com.selrevik.video.tv.yftv.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {
    @Test
    fun navSwitchesContentAndOpensSearch() {
        TestApi.start()
        // Each pass appends a copy of the array as it then stands, so it ends at four times its
        // first size.
        TestApi.edit { getAsJsonArray("history").run { repeat(2) { addAll(deepCopy()) } } }
        val a = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val b = a.binding.value
        val nav = b.navList
        val content = { a.supportFragmentManager.findFragmentById(R.id.fl_content) }
        // An adapter size of 6 means the first page has loaded into the history fragment.
        val shown = { (content() as? Histories)?.adapter?.size() == 6 }
        waitUntil(shown)
        // 8 entries: the footer's first click fails and keeps it, a later one lists the last 2 and drops it.
        val grid = content()!!.view as VerticalGridView
        TestApi.failNext("/user/history")
        waitUntil {
            // While the grid holds 7 items the footer still sits at position 6; it is scrolled
            // into view so a holder exists to click, and every wait pass clicks again until the
            // load succeeds.
            if (grid.adapter!!.itemCount == 7) grid.run { scrollToPosition(6); findViewHolderForAdapterPosition(6)?.itemView?.performClick() }
            grid.adapter!!.itemCount == 8
        }
        assertEquals(8, (content() as Histories).adapter.size())
        // Focus starts on the first nav entry.
        assertTrue(nav.getChildAt(0).isFocused)
        nav.setSelectedPosition(1)
        waitUntil { content() is Favorites }
        nav.getChildAt(0).performClick()
        waitUntil(shown)
        assertEquals(NavType.VIEW_HISTORY, a.navPresenter.value.selectedItem!!.id)
        assertTrue(nav.getChildAt(0).isActivated && !nav.getChildAt(1).isActivated)
        // DPAD_RIGHT on the nav entry is handled and hands focus to the content frame.
        assertTrue(nav.getChildAt(0).dispatchKeyEvent(KeyEvent(0, KeyEvent.KEYCODE_DPAD_RIGHT)))
        assertTrue(b.flContent.hasFocus())
        b.clSearch.performClick()
        val i = shadowOf(a).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, i.component!!.className)
        // A default of true makes this fail if the extra is missing, so search must be opened with
        // cat2 set to false.
        assertFalse(i.getBooleanExtra("cat2", true))
    }
}
