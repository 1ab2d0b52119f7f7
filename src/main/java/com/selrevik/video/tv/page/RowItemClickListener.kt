/*
 * One class serves two roles, both switched on kind. As a Supplier it builds Fresco memory cache
 * parameters, either from a MemoryCacheConfig or from a long held in a Ref. As a row click
 * listener, kind 0 applies filter choices on a FilterActivity, and other kinds open shows or the
 * filter page from a TypeZeroListRowPresenter row. The target passed in must match the kind for
 * each role that is used, or the casts throw.
 */
package com.selrevik.video.tv.page

import android.app.Activity
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import com.facebook.common.internal.Supplier
import com.facebook.imagepipeline.cache.MemoryCacheParams
import com.selrevik.video.bean.parcel.Channel
import com.selrevik.video.bean.parcel.FilterLang
import com.selrevik.video.bean.parcel.FilterRegion
import com.selrevik.video.bean.parcel.FilterShowType
import com.selrevik.video.bean.parcel.FilterSort
import com.selrevik.video.bean.parcel.FilterYearRange
import com.selrevik.video.bean.parcel.RecommendBlockItemCell
import com.selrevik.video.bean.parcel.Series
import com.selrevik.video.statistics.Page
import com.selrevik.video.statistics.PageType
import com.selrevik.video.tv.page.presenter.row.TypeZeroListRowPresenter
import com.selrevik.video.tv.vm.FilterViewModel
import com.tencent.mars.xlog.Log
import imagecache.MemoryCacheConfig
import navigation.ShowNavigator
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class RowItemClickListener(
    private val target: Any,
    private val kind: Int,
) : BaseOnItemViewClickedListener<Any>, Supplier<Any> {

    /**
     * Builds a fresh MemoryCacheParams on each call, so the values are read from the target at
     * that moment.
     */
    override fun get(): Any {
        return when (kind) {
            0 -> {
                val target = target as MemoryCacheConfig
                val maxSize = target.maxCacheSize
                // The byte limit comes from the config and the entry count is unbounded. The
                // eviction queue is the limit times the ratio, so 100_000_000 × 0.25 gives
                // 25_000_000. The parameters are rechecked every 5 seconds.
                MemoryCacheParams(
                    maxSize,
                    Int.MAX_VALUE,
                    (maxSize * target.evictionQueueRatio).toInt(),
                    50,
                    target.maxCacheEntrySize,
                    TimeUnit.SECONDS.toMillis(5)
                )
            }
            else -> {
                // The long is narrowed to Int, and the same value caps both the cache and its
                // eviction queue. For example, an element of 64_000_000 yields 64_000_000 for
                // both. The parameters are rechecked every 5 minutes.
                val freeMemory = target as Ref.LongRef
                val maxSize = freeMemory.element.toInt()
                MemoryCacheParams(maxSize, 150, maxSize, 150, 500_000, TimeUnit.MINUTES.toMillis(5))
            }
        }
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder,
        item: Any,
        rowViewHolder: RowPresenter.ViewHolder,
        row: Any,
    ) {
        // Kind 0 changes filter state on the activity. Each filter type follows the same steps:
        // skip if the value is unchanged, reset paging, trim the rows, set the focus index, then
        // store the new value in the view model.
        when (kind) {
            0 -> {
                val target = target as FilterActivity
                if (item is Channel) {
                    // Picking a channel is handed to the activity as a whole; none of the
                    // per-filter steps below run.
                    FilterActivity.selectChannel(target, item)
                } else {
                    if (item is FilterShowType) {
                        val showType = item
                        // Equality is checked against the current selection, so clicking the
                        // active choice again leaves paging and rows untouched.
                        if (showType != target.viewModel.typeSelection?.showType) {
                            target.viewModel.resetPage()
                            // Keeps the first six rows and removes the rest. With 10 rows this is
                            // removeItems(6, 4).
                            target.rowsAdapter.removeItems(6, target.rowsAdapter.size() - 6)
                            // indexOf returns -1 when the type is missing and the null map lookup
                            // also gives -1, so both become focus 0. The third entry (index 2)
                            // gives 3.
                            target.focusPosition = (target.viewModel.showTypeMap[item.channelId]?.indexOf(item) ?: (-1)) + 1
                            val vm = target.viewModel
                            val channel = target.viewModel.typeSelection?.channel
                            // The new selection keeps the channel of the previous selection, which
                            // is null if there was none.
                            vm.typeSelection = FilterViewModel.TypeSelection(channel, item)
                        }
                    } else if (item is FilterLang) {
                        val lang = item
                        if (lang != target.viewModel.lang) {
                            target.viewModel.resetPage()
                            target.rowsAdapter.removeItems(6, target.rowsAdapter.size() - 6)
                            target.focusPosition = target.viewModel.langList.indexOf(item) + 1
                            val vm = target.viewModel
                            vm.lang = item
                        }
                    } else if (item is FilterYearRange) {
                        val range = item
                        if (range != target.viewModel.yearRange) {
                            target.viewModel.resetPage()
                            target.rowsAdapter.removeItems(6, target.rowsAdapter.size() - 6)
                            target.focusPosition = target.viewModel.yearRangeList.indexOf(item) + 1
                            val vm = target.viewModel
                            vm.yearRange = item
                        }
                    } else if (item is FilterSort) {
                        val sort = item
                        if (sort != target.viewModel.sort) {
                            target.viewModel.resetPage()
                            target.rowsAdapter.removeItems(6, target.rowsAdapter.size() - 6)
                            target.focusPosition = target.viewModel.sortList.indexOf(item)
                            val vm = target.viewModel
                            vm.sort = item
                        }
                    } else if (item is FilterRegion) {
                        val region = item
                        if (region != target.viewModel.region) {
                            target.viewModel.resetPage()
                            target.rowsAdapter.removeItems(6, target.rowsAdapter.size() - 6)
                            target.focusPosition = target.viewModel.regionList.indexOf(item) + 1
                            val vm = target.viewModel
                            vm.region = item
                        }
                    } else if (item is RecommendBlockItemCell) {
                        // A cell with no show is ignored; otherwise the show opens with the filter
                        // page as its source.
                        item.show?.let {
                            ShowNavigator.open(target, it.showIdCode, Page(PageType.FILTER))
                        }
                    } else {
                        Log.i(target.logTag, "unHandle item : $item")
                    }
                }
                // Runs after every kind 0 click, handled or not. All items of the clicked row are
                // marked changed so their presenters bind them again.
                val listRow = rowViewHolder.row as ListRow
                listRow.adapter.notifyItemRangeChanged(0, listRow.adapter.size())
            }
            else -> {
                // In other kinds the activity comes from the clicked view's context, and the
                // presenter's page is passed along as the source.
                val target = target as TypeZeroListRowPresenter
                if (item is RecommendBlockItemCell) {
                    item.show?.let {
                        ShowNavigator.open(itemViewHolder.view.context as Activity, it.showIdCode, target.page)
                    }
                } else if (item is Series) {
                    ShowNavigator.open(itemViewHolder.view.context as Activity, item.showIdCode, target.page)
                } else if (item is FilterShowType) {
                    // A show type here opens the filter page for that channel and type, instead of
                    // changing any filter in place.
                    FilterActivity.Launcher.start(
                        itemViewHolder.view.context as Activity,
                        item.channelId,
                        item.showTypeId
                    )
                }
            }
        }
    }
}
