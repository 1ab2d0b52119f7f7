/*
 * Holds the filter page's option lists and current choices, and pages through the filtered
 * results. loadOptions fills the lists and picks the first sort. Every choice setter calls
 * loadMore, which fetches page + 1 unless no type is selected, no pages remain or a fetch is
 * already running. Each page goes to onPage. Because loadMore continues from the stored page,
 * resetPage has to come before a change of choice for that change to load page 1.
 */
package com.selrevik.video.tv.vm

import com.selrevik.video.bean.netapi.NetSuccess
import com.selrevik.video.bean.netapi.netResult
import com.selrevik.video.bean.parcel.Channel
import com.selrevik.video.bean.parcel.FilterLang
import com.selrevik.video.bean.parcel.FilterRegion
import com.selrevik.video.bean.parcel.FilterShowType
import com.selrevik.video.bean.parcel.FilterSort
import com.selrevik.video.bean.parcel.FilterYearRange
import com.selrevik.video.bean.parcel.RecommendBlockItemCell
import com.selrevik.video.tv.vm.repo.Repositories
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The filter page's options and selections; a changed selection loads the next (after resetPage: the first) result page. */
class FilterViewModel(private val scope: CoroutineScope) {
    /**
     * A channel plus an optional show type within it; a null channel sends channelId 0.
     */
    data class TypeSelection(val channel: Channel?, val showType: FilterShowType?)

    // The "all" choices (empty id / type 0) lead their rows and are not in the lists.
    var channels: List<Channel> = emptyList()
    /**
     * The show types are grouped by their channelId, so a channel's types are looked up by its id.
     */
    var showTypeMap: Map<Int, List<FilterShowType>> = emptyMap()
    var langList: List<FilterLang> = emptyList()
    var yearRangeList: List<FilterYearRange> = emptyList()
    var sortList: List<FilterSort> = emptyList()
    var regionList: List<FilterRegion> = emptyList()

    /**
     * Every setter starts a fetch, even when the value set is the same as before, unless
     * loadMore's checks stop it.
     */
    var typeSelection: TypeSelection? = null
        set(value) { field = value; loadMore() }
    var lang = FilterLang()
        set(value) { field = value; loadMore() }
    var yearRange = FilterYearRange()
        set(value) { field = value; loadMore() }
    var sort: FilterSort? = null
        set(value) { field = value; loadMore() }
    var region = FilterRegion()
        set(value) { field = value; loadMore() }

    /**
     * Cleared when the server reports no more pages. After that, loadMore does nothing until
     * resetPage sets it again.
     */
    var hasMore = true
    /**
     * Called from the fetch coroutine with the page number the server returned and that page's
     * cells.
     */
    var onPage: ((page: Int, cells: List<RecommendBlockItemCell>) -> Unit)? = null
    /**
     * The last page loaded; 0 means none yet, so the next request asks for page 1.
     */
    private var page = 0
    /**
     * While this is active, loadMore returns at once, so a choice changed during a fetch is not
     * loaded until loadMore is called again.
     */
    private var job: Job? = null

    fun resetPage() {
        // cancel() makes the job inactive immediately, so a loadMore right after the reset is not
        // skipped because of the old fetch.
        job?.cancel()
        page = 0
        hasMore = true
    }

    suspend fun loadOptions() {
        // Returns early, leaving every list as it was, when the response has no entity. This call
        // is not wrapped in netResult, so a failed request throws to the caller.
        val options = Repositories.videoApi.filterOptions(null).entity ?: return
        // A missing channel list becomes empty instead of stopping the load.
        channels = Repositories.videoApi.channels().entity.orEmpty()
        showTypeMap = options.showTypes.groupBy { it.channelId }
        langList = options.langs
        yearRangeList = options.yearRanges
        sortList = options.sorts
        regionList = options.regions
        // This goes through the setter, so if a type is already selected it also starts a fetch.
        sort = sortList.firstOrNull()
    }

    fun loadMore() {
        // Nothing loads until a type is selected.
        val selection = typeSelection ?: return
        if (!hasMore || job?.isActive == true) return
        job = scope.launch {
            val result = netResult {
                // Default choices are sent as absent. Show type 0, an empty lang or region id, and
                // a year bound of 0 all become null, which Retrofit leaves out of the query. For
                // example, a range with start 2010 and end 0 sends only yearStart=2010.
                Repositories.videoApi.filter(
                    selection.channel?.id ?: 0, selection.showType?.showTypeId?.takeIf { it != 0 }, lang.id.ifEmpty { null },
                    yearRange.start.takeIf { it != 0 }, yearRange.end.takeIf { it != 0 }, sort?.id,
                    region.id.ifEmpty { null }, page + 1,
                ).entity
            }
            // A failure or missing data leaves page and hasMore unchanged, so the next loadMore
            // asks for the same page again.
            val data = (result as? NetSuccess)?.data ?: return@launch
            // The page number is taken from the response, not from page + 1, so the server's
            // numbering drives the next request.
            page = data.page
            hasMore = data.hasMore
            onPage?.invoke(page, data.list)
        }
    }
}
