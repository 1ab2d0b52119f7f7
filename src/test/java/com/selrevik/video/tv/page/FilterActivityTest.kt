/*
 * Opens FilterActivity from a plain activity with arguments 1 and 11. Its first six rows hold
 * filter choices and the rows after them hold result shows. Each choice click drops the results
 * back to six rows, moves focusPosition to the clicked row, reloads, and marks only the clicked
 * item activated. The view model ends up holding the chosen type, language, year range, sort and
 * region. A result click opens the show page, and a click in row 0 switches the channel and
 * refills the type row.
 */
package com.selrevik.video.tv.page

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.leanback.widget.*
import com.selrevik.video.bean.parcel.RecommendBlockItemCell
import com.selrevik.video.tv.TestApi
import com.selrevik.video.tv.yftv.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class FilterActivityTest {
    private lateinit var a: FilterActivity
    /**
     * Results begin at row 6, so show ids are gathered from every ListRow from there on.
     */
    private fun shows() = (6 until a.rowsAdapter.size()).flatMap {
        ((a.rowsAdapter.get(it) as ListRow).adapter as ArrayObjectAdapter).unmodifiableList<RecommendBlockItemCell>()
    }.map { it.show!!.showIdCode }
    /**
     * Goes from the outer grid's row holder through its ListRowPresenter to the view of item i.
     */
    private fun item(row: Int, i: Int): View {
        val vh = a.grid.findViewHolderForAdapterPosition(row) as ItemBridgeAdapter.ViewHolder
        return ((vh.presenter as RowPresenter).getRowViewHolder(vh.viewHolder) as ListRowPresenter.ViewHolder).getItemViewHolder(i).view
    }

    @Test
    fun choicesReloadResults() {
        TestApi.start()
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        FilterActivity.Launcher.start(home, 1, 11)
        a = Robolectric.buildActivity(FilterActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        waitUntil { a.rowsAdapter.size() > 6 }
        assertEquals(listOf("m1", "m3"), shows())
        val all = a.getString(R.string.pages_all)
        // Reads items 0 and 1 of rows 2 to 5; the sort row, row 4, starts with Newest instead of
        // the all label.
        assertEquals(listOf(all, "Mandarin", all, "2020-2025", "Newest", "Top rated", all, "Mainland"),
            (2..5).flatMap { r -> (0..1).map { "${(item(r, it) as TextView).text}" } })
        // Comedy, Mandarin, 2010-2019, by score, Mainland: each drops the results, sets focusPosition and reloads.
        for ((row, i, focus) in listOf(Triple(1, 2, 2), Triple(2, 1, 1), Triple(3, 2, 2), Triple(4, 1, 1), Triple(5, 1, 1))) {
            item(row, i).performClick()
            assertEquals(6, a.rowsAdapter.size())
            assertEquals(focus, a.focusPosition)
            waitUntil { a.rowsAdapter.size() > 6 }
            assertEquals(listOf("m2"), shows())
            assertTrue(item(row, i).isActivated && !item(row, 0).isActivated)
        }
        a.viewModel.run { assertEquals(listOf(12, "zh", 2010, "score", "cn"), listOf(typeSelection!!.showType!!.showTypeId, lang.id, yearRange.start, sort!!.id, region.id)) }
        // With focusPosition set past the filter rows, clicking the region choice that is already
        // active leaves 9 and the results unchanged.
        a.focusPosition = 9
        item(5, 1).performClick()
        waitUntil { true }
        assertEquals(9, a.focusPosition)
        assertEquals(listOf("m2"), shows())
        item(6, 0).performClick()
        assertEquals("m2", shadowOf(a).nextStartedActivity.getStringExtra("showIdCode"))
        // Item 1 of row 0 changes the channel to 2, whose type row then holds 3 choices.
        item(0, 1).performClick()
        assertEquals(2, a.viewModel.typeSelection!!.channel!!.id)
        assertEquals(3, (a.rowsAdapter.get(1) as ListRow).adapter.size())
    }
}
