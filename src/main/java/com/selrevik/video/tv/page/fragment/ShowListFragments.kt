package com.selrevik.video.tv.page.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.VerticalGridView
import com.selrevik.video.bean.parcel.Series
import com.selrevik.video.statistics.Page
import com.selrevik.video.statistics.PageType
import com.selrevik.video.tv.page.presenter.TextItemPresenter
import com.selrevik.video.tv.page.presenter.titleOf
import com.selrevik.video.tv.vm.repo.Repositories
import com.selrevik.video.tv.widgets.focus.MyItemBridgeAdapter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import navigation.ShowNavigator

/** Lists the user's shows from the API; a click opens the show. */
abstract class ShowListFragment : Fragment() {
    private val scope = MainScope()
    val adapter = ArrayObjectAdapter(TextItemPresenter(::titleOf))

    abstract suspend fun load(): List<Series>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val grid = VerticalGridView(inflater.context)
        grid.adapter = MyItemBridgeAdapter(adapter).apply {
            itemClickListener = MyItemBridgeAdapter.OnItemClickListener { _, item ->
                ShowNavigator.open(requireActivity(), (item as Series).showIdCode, Page(PageType.HISTORY))
            }
        }
        scope.launch { runCatching { load() }.getOrNull()?.let { adapter.addAll(0, it) } }
        return grid
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}

class Histories : ShowListFragment() {
    override suspend fun load() = Repositories.userApi.history(1).entity?.list.orEmpty().map { it.show }
}

class Favorites : ShowListFragment() {
    override suspend fun load() = Repositories.userApi.favorites(1).entity?.list.orEmpty()
}
