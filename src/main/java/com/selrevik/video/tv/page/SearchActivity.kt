/*
 * Runs a key search against the video API and fills a grid with the results, one page per request.
 * prepareSearch drops the old search, startSearch loads page 1, and loadMore or the retry action
 * load the next page. Every load runs in one coroutine held in loading, and page advances only
 * when a request succeeds. The results adapter holds Series items followed by a single footer
 * String, and the loading view shows loading, error, empty or content.
 */
package com.selrevik.video.tv.page

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import app.tv.loading.LoadingState
import com.selrevik.video.bean.parcel.Series
import com.selrevik.video.statistics.Page
import com.selrevik.video.statistics.PageType
import com.selrevik.video.statistics.StatisticsPage
import com.selrevik.video.tv.page.base.TvBaseActivity
import com.selrevik.video.tv.page.presenter.TextItemPresenter
import com.selrevik.video.tv.page.presenter.TypeFooterPresenter
import com.selrevik.video.tv.page.presenter.titleOf
import com.selrevik.video.tv.views.PageLoadingView
import com.selrevik.video.tv.vm.repo.Repositories
import com.selrevik.video.tv.widgets.VerticalGridView
import com.selrevik.video.tv.widgets.focus.MyItemBridgeAdapter
import com.selrevik.video.tv.yftv.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import navigation.ShowNavigator

/** Searches shows by a key; results come a page at a time and end in a footer. */
class SearchActivity : TvBaseActivity() {
    override val networkIcon: ImageView by lazy { findViewById<ImageView>(R.id.iv_network) }
    override fun getStatisticsPage() = StatisticsPage.SEARCH

    /**
     * The running page request, if any, so a new search can cancel it and loadMore can avoid
     * starting a second one.
     */
    private var loading: Job? = null
    /**
     * The last page loaded; 0 means none yet.
     */
    var page = 0
    var searchTriggered = false
    lateinit var mSearchKeyTextView: TextView
    lateinit var grid: VerticalGridView
    lateinit var loadingView: PageLoadingView
    /**
     * Holds Series rows plus one String footer; the presenter is chosen by the item's class.
     */
    val results = ArrayObjectAdapter(
        ClassPresenterSelector()
            .addClassPresenter(Series::class.java, TextItemPresenter(::titleOf))
            .addClassPresenter(String::class.java, TypeFooterPresenter())
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        mSearchKeyTextView = findViewById(R.id.search_key)
        grid = findViewById(R.id.search_results)
        loadingView = findViewById(R.id.search_loading)
        findViewById<View>(R.id.search_action).setOnClickListener(FooterClickListener(this, 1))
        grid.adapter = MyItemBridgeAdapter(results).apply {
            // Only Series rows open a show; clicking the footer does nothing here.
            itemClickListener = MyItemBridgeAdapter.OnItemClickListener { _, item ->
                if (item is Series) ShowNavigator.open(this@SearchActivity, item.showIdCode, Page(PageType.SEARCH))
            }
        }
        grid.loadMoreListener = LoadMoreCallback(this)
        // A failed load leaves page unchanged, so a retry asks for the same page again, e.g. page
        // 2 failing leaves page at 1 and the retry loads 2.
        loadingView.setRetryAction { load(page + 1) }
        // Shows no state before the first search.
        loadingView.binding.setState(LoadingState.NONE)
    }

    /** Drops the previous search and its results. */
    fun prepareSearch() {
        // Cancelling keeps an old request from adding its results to the new search.
        loading?.cancel()
        page = 0
        grid.hasMore = false
        results.clear()
    }

    fun startSearch() {
        loadingView.binding.setState(LoadingState.LOADING)
        load(1)
    }

    fun loadMore() {
        // An active job blocks a second request; a null or finished job lets it through.
        if (loading?.isActive != true) load(page + 1)
    }

    private fun load(next: Int) {
        // The key is read when the request starts, so every page uses the text as it is at that
        // moment.
        val key = mSearchKeyTextView.text.toString()
        loading = scope.launch {
            // A thrown error or a null entity (through !!) both end here with the error state and
            // no change to the list.
            val data = runCatching { Repositories.videoApi.search(key, next, intent.getBooleanExtra("cat2", false)).entity!! }.getOrElse {
                loadingView.binding.setState(LoadingState.ERROR)
                return@launch
            }
            page = next
            grid.hasMore = data.hasMore
            // The last item is the footer from the previous page; removing it keeps the footer at
            // the end. For example, 20 shows plus the footer make 21, index 20 goes, 20 more shows
            // make 40, and the footer makes 41.
            if (results.size() > 0) results.removeItems(results.size() - 1, 1)
            results.addAll(results.size(), data.list)
            if (results.size() > 0) results.add(FOOTER)
            // Empty only when page 1 returned no shows, since later pages always follow a footer.
            loadingView.binding.setState(if (results.size() == 0) LoadingState.EMPTY else LoadingState.CONTENT)
        }
    }

    companion object {
        /**
         * The footer item; its String class picks TypeFooterPresenter.
         */
        private const val FOOTER = "footer"
    }
}
