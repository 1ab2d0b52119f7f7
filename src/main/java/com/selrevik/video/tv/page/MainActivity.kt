package com.selrevik.video.tv.page

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ListRow
import com.selrevik.leanback.tab.LeanbackTabLayout
import com.selrevik.video.bean.netapi.netResult
import com.selrevik.video.bean.parcel.Channel
import com.selrevik.video.statistics.Page
import com.selrevik.video.statistics.PageType
import com.selrevik.video.statistics.StatisticsPage
import com.selrevik.video.tv.page.base.TvBaseActivity
import com.selrevik.video.tv.page.presenter.TextItemPresenter
import com.selrevik.video.tv.page.presenter.row.TypeZeroListRowPresenter
import com.selrevik.video.tv.page.presenter.titleOf
import com.selrevik.video.tv.vm.UserSession
import com.selrevik.video.tv.vm.repo.Repositories
import com.selrevik.video.tv.widgets.FlexibleFocusLeanbackTabLayout
import com.selrevik.video.tv.widgets.TabVerticalGridView
import com.selrevik.video.tv.yftv.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The home: channel tabs over the selected channel's rows, and the entries to search, history and settings. */
class MainActivity : TvBaseActivity(), View.OnClickListener {
    override val networkIcon: ImageView by lazy { findViewById<ImageView>(R.id.iv_network) }
    override fun getStatisticsPage() = StatisticsPage.HOME

    private var rowsJob: Job? = null
    lateinit var tabs: FlexibleFocusLeanbackTabLayout
    lateinit var grid: TabVerticalGridView
    val rowsAdapter = ArrayObjectAdapter(TypeZeroListRowPresenter(Page(PageType.HOME)))
    var channels: List<Channel> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        tabs = findViewById(R.id.main_tabs)
        grid = findViewById(R.id.main_grid)
        tabs.downView = grid
        grid.tabView = tabs
        grid.backToTabEnabled = true
        grid.adapter = ItemBridgeAdapter(rowsAdapter)
        tabs.onTabSelectedListener = LeanbackTabLayout.OnTabSelectedListener { showChannel(channels[it]) }
        for (id in intArrayOf(R.id.main_search, R.id.main_history, R.id.main_settings)) findViewById<View>(id).setOnClickListener(this)
        scope.launch {
            channels = runCatching { Repositories.videoApi.channels() }.getOrNull()?.entity.orEmpty()
            channels.forEach { tabs.addTab(it.channelName) }
            if (channels.isNotEmpty()) tabs.selectTab(0)
        }
        scope.launch { VersionCheckCoroutine(this@MainActivity).check(netResult { Repositories.appApi.getVersion() }) }
        scope.launch { UserSession.sharedUserState.collect {} }
    }

    fun showChannel(channel: Channel) {
        rowsJob?.cancel()
        rowsAdapter.clear()
        rowsJob = scope.launch {
            val rows = runCatching { Repositories.videoApi.homeRows(channel.id) }.getOrNull()?.entity.orEmpty()
            for (row in rows) {
                val items = ArrayObjectAdapter(TextItemPresenter(::titleOf))
                items.addAll(0, row.items)
                rowsAdapter.add(ListRow(HeaderItem(row.title), items))
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.main_search -> startActivity(Intent(this, SearchActivity::class.java).putExtra("cat2", false))
            R.id.main_history -> startActivity(Intent(this, HistoryActivity::class.java))
            R.id.main_settings -> startActivity(Intent(this, SettingsActivity::class.java))
        }
    }
}
