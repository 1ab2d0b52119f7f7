/*
 * Shows a user's shows in a vertical grid fed page by page from a subclass's load, with a
 * load-more footer joined after the items through a ConcatAdapter. The first page loads when the
 * view is created; later pages load when the footer is clicked. One job at a time is allowed, page
 * advances only on success, and the footer is removed once the server reports no more pages.
 * Histories and Favorites supply the two loads.
 */
package com.selrevik.video.tv.page.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.ConcatAdapter
import com.selrevik.video.bean.parcel.PageData
import com.selrevik.video.bean.parcel.Series
import com.selrevik.video.statistics.Page
import com.selrevik.video.statistics.PageType
import com.selrevik.video.tv.page.adapter.CommonFooterAdapter
import com.selrevik.video.tv.page.presenter.TextItemPresenter
import com.selrevik.video.tv.page.presenter.titleOf
import com.selrevik.video.tv.vm.repo.Repositories
import com.selrevik.video.tv.widgets.focus.MyItemBridgeAdapter
import com.selrevik.video.tv.yftv.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import navigation.ShowNavigator

/** Lists the user's shows from the API page by page, a footer loading the next; a click opens the show. */
abstract class ShowListFragment : Fragment() {
    private val scope = MainScope()
    val adapter = ArrayObjectAdapter(TextItemPresenter(::titleOf))
    /**
     * The last page loaded; 0 before the first succeeds.
     */
    private var page = 0
    private var loading: Job? = null

    // null when the page failed.
    abstract suspend fun load(page: Int): PageData<Series>?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val grid = VerticalGridView(inflater.context)
        val concat = ConcatAdapter(MyItemBridgeAdapter(adapter).apply {
            // Both lists open the show with PageType.HISTORY as the source page.
            itemClickListener = MyItemBridgeAdapter.OnItemClickListener { _, item ->
                ShowNavigator.open(requireActivity(), (item as Series).showIdCode, Page(PageType.HISTORY))
            }
        })
        grid.adapter = concat
        // The footer is not in the ConcatAdapter yet; it is added after a page says more exist.
        val footer = CommonFooterAdapter(getString(R.string.footer_load_more))
        footer.onFooterClick = { loadNext(concat, footer) }
        loadNext(concat, footer)
        return grid
    }

    // A failed page leaves the list and the footer as they are, so the footer tries again.
    private fun loadNext(concat: ConcatAdapter, footer: CommonFooterAdapter) {
        // A click while a page is loading is ignored.
        if (loading?.isActive == true) return
        loading = scope.launch {
            val data = runCatching { load(page + 1) }.getOrNull() ?: return@launch
            // For example, after pages 1 and 2 the next load asks for 3.
            page++
            adapter.addAll(adapter.size(), data.list)
            // The membership check keeps the footer from being added twice on later pages.
            if (!data.hasMore) concat.removeAdapter(footer) else if (footer !in concat.adapters) concat.addAdapter(footer)
        }
    }

    override fun onDestroy() {
        // Cancels an unfinished page so it never touches the adapter after the fragment is gone.
        scope.cancel()
        super.onDestroy()
    }
}

class Histories : ShowListFragment() {
    /**
     * History entries are turned into their shows, keeping the requested page number and hasMore;
     * a null entity gives null, which loadNext treats as a failed page.
     */
    override suspend fun load(page: Int) = Repositories.userApi.history(page).entity?.run { PageData(list.map { it.show }, page, hasMore) }
}

class Favorites : ShowListFragment() {
    /**
     * Returns the page as the server sends it; a null entity is treated as a failed page.
     */
    override suspend fun load(page: Int) = Repositories.userApi.favorites(page).entity
}
