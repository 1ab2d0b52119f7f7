/*
 * Runs SearchActivity against the test server after adding seven copies of the first show named
 * "Zed 0" to "Zed 6". It searches by setting the key text and clicking the search action. It
 * covers a blank query, paging by footer clicks and by selection, replacing the footer's click
 * listener, and retrying after a failed request.
 */
package com.selrevik.video.tv.page

import android.view.View
import com.selrevik.video.tv.TestApi
import com.selrevik.video.tv.page.presenter.TypeFooterPresenter
import com.selrevik.video.tv.yftv.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    @Test
    fun searchPagesAndRetries() {
        TestApi.start()
        TestApi.edit { val l = getAsJsonArray("shows"); repeat(7) { l.add(l[0].deepCopy().apply { asJsonObject.addProperty("name", "Zed $it") }) } }
        val a = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val search = { k: String -> a.mSearchKeyTextView.text = k; a.findViewById<View>(R.id.search_action).performClick() }
        // The footer is the last adapter position, so the sizes 7 and 8 below include it.
        val last = { a.grid.findViewHolderForAdapterPosition(a.results.size() - 1)?.itemView }
        val footer = { waitUntil { last() != null }; last()!!.performClick() }
        TestApi.server.last.clear()
        // A blank key must mark the search as triggered, yet record no /search request and leave
        // the results empty.
        search(" ")
        assertTrue(a.searchTriggered && "/search" !in TestApi.server.last && a.results.size() == 0)
        search("zed")
        waitUntil { a.results.size() == 7 && a.grid.hasMore }
        footer()
        // One toast text shows while hasMore is true, and a different one once the last page is
        // in.
        assertEquals("加载中…", ShadowToast.getTextOfLatestToast())
        waitUntil { a.results.size() == 8 && !a.grid.hasMore }
        footer()
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast())
        var own = 0
        (a.results.presenterSelector.getPresenter("") as TypeFooterPresenter).onClickListener = View.OnClickListener { own++ }
        // Once its own listener is set on the footer presenter, a footer click runs that listener,
        // counted exactly once.
        footer()
        assertEquals(1, own)
        search("zed")
        waitUntil { a.results.size() == 7 }
        // Moving the selection alone, with no footer click, is expected to load the second page.
        a.grid.selectedPosition = 1
        waitUntil { a.results.size() == 8 }
        // The failed search must show the loading view's retry button; clicking it repeats the
        // search and hides the view.
        TestApi.failNext("/search")
        search("zed")
        val retry = a.loadingView.binding.retryButton
        waitUntil { retry.isShown }
        retry.performClick()
        waitUntil { a.results.size() == 7 && !a.loadingView.isShown }
    }
}
