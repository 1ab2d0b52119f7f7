/*
 * Checks MainActivity's home page against the test API. It expects four channel tabs and two rows.
 * The first item of row 0 opens a show page, the first item of row 1 opens FilterActivity, and the
 * search, history and settings buttons each open their page. BACK from a grid row below the first
 * moves the selection to row 0 and focus back to the tabs.
 */
package com.selrevik.video.tv.page

import android.view.*
import androidx.leanback.widget.*
import com.selrevik.video.tv.TestApi
import com.selrevik.video.tv.yftv.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun homeShowsChannelsAndOpensPages() {
        TestApi.start()
        val m = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { m.rowsAdapter.size() == 2 }
        assertEquals(listOf("Movies", "Series", "Anime", "Late Night"), (0 until m.tabs.tabCount).map { "${m.tabs.getTabAt(it)!!.text}" })
        // Clicks item 0 of row r and returns the started activity's class name followed by the
        // values of its extras, so one regex can check both the target and the id.
        fun open(r: Int): String {
            val vh = m.grid.findViewHolderForAdapterPosition(r) as ItemBridgeAdapter.ViewHolder
            val row = ((vh.presenter as RowPresenter).getRowViewHolder(vh.viewHolder) as ListRowPresenter.ViewHolder).gridView
            (row.findViewHolderForAdapterPosition(0) as ItemBridgeAdapter.ViewHolder).viewHolder.view.performClick()
            val i = shadowOf(m).nextStartedActivity
            return i.component!!.className + i.extras!!.keySet().map { i.extras!!.get(it) }
        }
        assertTrue(Regex("MovieActivity.*m1") in open(0))
        assertTrue(Regex("FilterActivity.*11") in open(1))
        // Each button must start the activity whose class name ends in its page name plus
        // Activity.
        for ((id, page) in listOf(R.id.main_search to "Search", R.id.main_history to "History", R.id.main_settings to "Settings")) {
            m.findViewById<View>(id).performClick()
            assertTrue(shadowOf(m).nextStartedActivity.component!!.className.endsWith(page + "Activity"))
        }
        m.tabs.getTabAt(0)!!.requestFocus()
        // DPAD_DOWN from the focused first tab moves focus into the rows grid.
        m.dispatchKeyEvent(KeyEvent(0, KeyEvent.KEYCODE_DPAD_DOWN))
        assertTrue(m.grid.hasFocus())
        m.grid.selectedPosition = 1
        // The selection change takes effect after layout, so the test waits until row 1 is
        // selected and the grid still has focus.
        waitUntil { m.grid.selectedPosition == 1 && m.grid.hasFocus() }
        // BACK here moves back to row 0 and the tabs instead of finishing the activity.
        m.dispatchKeyEvent(KeyEvent(0, KeyEvent.KEYCODE_BACK))
        assertTrue(m.tabs.hasFocus() && m.grid.selectedPosition == 0)
    }
}
