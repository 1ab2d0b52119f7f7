package com.selrevik.video.tv.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.core.state.h_2
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.RowPresenter
import com.selrevik.video.bean.netapi.netResult
import com.selrevik.video.bean.parcel.Channel
import com.selrevik.video.bean.parcel.FilterLang
import com.selrevik.video.bean.parcel.FilterRegion
import com.selrevik.video.bean.parcel.FilterShowType
import com.selrevik.video.bean.parcel.FilterSort
import com.selrevik.video.bean.parcel.FilterYearRange
import com.selrevik.video.bean.parcel.RecommendBlockItemCell
import com.selrevik.video.statistics.StatisticsPage
import com.selrevik.video.tv.page.base.TvBaseActivity
import com.selrevik.video.tv.page.presenter.TextItemPresenter
import com.selrevik.video.tv.page.presenter.titleOf
import com.selrevik.video.tv.vm.FilterViewModel
import com.selrevik.video.tv.widgets.VerticalGridView
import com.selrevik.video.tv.yftv.R
import kotlinx.coroutines.launch

/** Rows 0..5 choose channel, show type, language, year range, sort and region; rows from 6 on hold the results. */
class FilterActivity : TvBaseActivity() {
    val viewModel = FilterViewModel(scope)
    val logTag = "FilterActivity"
    var focusPosition = DEFAULT_POSITION
    private val rowPresenter = object : ListRowPresenter(FocusHighlight.ZOOM_FACTOR_NONE, false) {
        override fun initializeRowViewHolder(vh: RowPresenter.ViewHolder) {
            super.initializeRowViewHolder(vh)
            vh.onItemViewClickedListener = RowItemClickListener(this@FilterActivity, 0)
        }
    }.apply { setShadowEnabled(false) }
    val rowsAdapter = ArrayObjectAdapter(rowPresenter)
    private val itemPresenter = TextItemPresenter({ titleOf(it).ifEmpty { getString(R.string.pages_all) } }, ::isChosen)
    lateinit var grid: VerticalGridView
    override val networkIcon: ImageView get() = findViewById(R.id.iv_network)

    override fun getStatisticsPage() = StatisticsPage.FILTER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter)
        grid = findViewById(R.id.filter_grid)
        grid.adapter = ItemBridgeAdapter(rowsAdapter)
        grid.setOnChildLaidOutListener(h_2(0))
        grid.loadMoreListener = { viewModel.loadMore() }
        viewModel.onPage = ::showPage
        scope.launch {
            netResult { viewModel.loadOptions() }
            val vm = viewModel
            val channel = vm.channels.firstOrNull { it.id == intent.getIntExtra(EXTRA_CHANNEL, 0) } ?: return@launch
            val showTypeId = intent.getIntExtra(EXTRA_SHOW_TYPE, 0)
            for (items in listOf(vm.channels, showTypesOf(channel), listOf(FilterLang()) + vm.langList,
                listOf(FilterYearRange()) + vm.yearRangeList, vm.sortList, listOf(FilterRegion()) + vm.regionList)) {
                rowsAdapter.add(ListRow(ArrayObjectAdapter(itemPresenter).apply { addAll(0, items) }))
            }
            vm.typeSelection = FilterViewModel.TypeSelection(channel, showTypesOf(channel).run { firstOrNull { it.showTypeId == showTypeId } ?: first() })
        }
    }

    private fun isChosen(item: Any) = with(viewModel) {
        item in listOf(typeSelection?.channel, typeSelection?.showType, lang, yearRange, sort, region)
    }

    // The "all" show type (id 0) first, then the channel's own.
    private fun showTypesOf(channel: Channel) = listOf(FilterShowType(channel.id)) + viewModel.showTypeMap[channel.id].orEmpty()

    private fun showPage(page: Int, cells: List<RecommendBlockItemCell>) {
        grid.hasMore = viewModel.hasMore
        for (row in cells.chunked(COLUMNS)) rowsAdapter.add(ListRow(ArrayObjectAdapter(itemPresenter).apply { addAll(0, row) }))
        // The first page of a new choice: the focused filter row keeps its focus on the chosen item.
        val vh = grid.findViewHolderForAdapterPosition(grid.selectedPosition) as? ItemBridgeAdapter.ViewHolder
        if (page == 1 && grid.selectedPosition < 6 && vh != null) {
            (rowPresenter.getRowViewHolder(vh.viewHolder) as ListRowPresenter.ViewHolder).gridView.selectedPosition = focusPosition
        }
    }

    object Launcher {
        fun start(activity: Activity, channelId: Int, showTypeId: Int) {
            activity.startActivity(Intent(activity, FilterActivity::class.java)
                .putExtra(EXTRA_CHANNEL, channelId).putExtra(EXTRA_SHOW_TYPE, showTypeId))
        }
    }

    companion object {
        @JvmField
        val DEFAULT_POSITION = 0
        const val COLUMNS = 6
        private const val EXTRA_CHANNEL = "channelId"
        private const val EXTRA_SHOW_TYPE = "showTypeId"

        @JvmStatic
        fun selectChannel(activity: FilterActivity, channel: Channel) {
            val vm = activity.viewModel
            if (channel == vm.typeSelection?.channel) return
            vm.resetPage()
            activity.rowsAdapter.removeItems(6, activity.rowsAdapter.size() - 6)
            activity.focusPosition = vm.channels.indexOf(channel)
            ((activity.rowsAdapter.get(1) as ListRow).adapter as ArrayObjectAdapter).run { clear(); addAll(0, activity.showTypesOf(channel)) }
            vm.typeSelection = FilterViewModel.TypeSelection(channel, FilterShowType(channel.id))
        }
    }
}
