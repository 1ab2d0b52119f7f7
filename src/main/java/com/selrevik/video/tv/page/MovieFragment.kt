package com.selrevik.video.tv.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ListRowView
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import androidx.recyclerview.widget.RecyclerView
import app.tv.presenter.AdapterBridge
import app.tv.row.RowEventListener
import callbacks.BooleanCallback
import com.selrevik.video.bean.netapi.netResult
import com.selrevik.video.bean.parcel.Episode
import com.selrevik.video.tv.page.presenter.EpisodeContentPresenter
import com.selrevik.video.tv.page.presenter.EpisodeGroupPresenter
import com.selrevik.video.tv.page.presenter.FullscreenCurrentInfoPresenter
import com.selrevik.video.tv.page.presenter.RatioChoicePresenter
import com.selrevik.video.tv.page.presenter.ResolutionChoicePresenter
import com.selrevik.video.tv.page.presenter.SpeedChoicePresenter
import com.selrevik.video.tv.vm.PlayerViewModel
import com.selrevik.video.tv.widgets.glm.VerticalGridView
import com.selrevik.video.tv.yftv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.ShowNavigator

/** The player of the show's current episode, its menu rows (the control overlay) and the ad. */
class MovieFragment : Fragment() {
    private val scope = MainScope()
    lateinit var viewModel: PlayerViewModel
    lateinit var player: MoviePlayer
    lateinit var menuGrid: VerticalGridView
    val rows = MenuRowsAdapter(SelectedRowTracker(this))
    var episodeContentHolder: RowPresenter.ViewHolder? = null
    var episodeGroupHolder: RowPresenter.ViewHolder? = null
    var speedChoiceHolder: RowPresenter.ViewHolder? = null
    var currentInfoHolder: RowPresenter.ViewHolder? = null
    var ratioChoiceHolder: RowPresenter.ViewHolder? = null
    var resolutionChoiceHolder: RowPresenter.ViewHolder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_movie, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        menuGrid = view.findViewById(R.id.movie_menu)
        rows.onItemClick = BaseOnItemViewClickedListener<Any> { _, item, _, row -> onMenuClick(item, row as ListRow) }
        menuGrid.adapter = rows
        player = MoviePlayer(view.findViewById<SurfaceView>(R.id.movie_surface), menuGrid)
        val adView = view.findViewById<ViewGroup>(R.id.movie_ad)
        view.findViewById<View>(R.id.movie_ad_close).setOnClickListener(ViewActionClickListener(0, this, adView))
        viewModel = PlayerViewModel(requireActivity().intent.getStringExtra(ShowNavigator.EXTRA_SHOW).orEmpty())
        scope.launch {
            netResult { withContext(Dispatchers.IO) { viewModel.load() } }
            val vm = viewModel
            val episode = vm.currentEpisode ?: return@launch
            rows.add(EpisodeContentPresenter { it == vm.currentEpisode }, vm.episodes)
            rows.add(EpisodeGroupPresenter { vm.episodes.indexOf(vm.currentEpisode) in it as IntRange }, vm.episodeGroups)
            rows.add(SpeedChoicePresenter { it == vm.speed }, vm.speedList)
            rows.add(FullscreenCurrentInfoPresenter(), listOf(infoText()))
            rows.add(RatioChoicePresenter { it == vm.ratio }, vm.ratioList)
            rows.add(ResolutionChoicePresenter { it == vm.resolution }, vm.resolutionList)
            play(episode)
            if (vm.currentAd() != null) adView.visibility = View.VISIBLE
            // Focus the current episode once the rows are laid out.
            menuGrid.addOnLayoutCompletedListener(LayoutCompletedListener({ episodeContentHolder },
                vm.episodes.indexOf(episode), menuGrid, this@MovieFragment, false, null))
        }
    }

    override fun onDestroyView() {
        scope.cancel()
        player.release()
        super.onDestroyView()
    }

    private fun infoText() = "${viewModel.detail?.show?.name} · ${viewModel.currentEpisode?.name}"

    private fun play(episode: Episode) {
        viewModel.currentEpisode = episode
        player.play(episode.url)
        player.showControlView()
    }

    private fun onMenuClick(item: Any, row: ListRow) {
        val vm = viewModel
        when (presenterOf(this, row)) {
            is EpisodeContentPresenter -> {
                play(item as Episode)
                (rows.rows.get(3) as ListRow).let { (it.adapter as ArrayObjectAdapter).replace(0, infoText()) }
                (rows.rows.get(1) as ListRow).adapter.let { it.notifyItemRangeChanged(0, it.size()) }
            }
            is EpisodeGroupPresenter -> focusRowItem({ episodeContentHolder }, (item as IntRange).first, true, null)
            is SpeedChoicePresenter -> player.exoPlayer.setPlaybackSpeed((item as Float).also { vm.speed = it })
            is RatioChoicePresenter -> player.setRatio((item as String).also { vm.ratio = it })
            is ResolutionChoicePresenter -> player.setResolution((item as String).also { vm.resolution = it })
        }
        row.adapter.notifyItemRangeChanged(0, row.adapter.size())
    }

    /** Focuses the item at position of the holder's row; waits for a layout if it is not laid out yet. */
    fun focusRowItem(
        viewSupplier: () -> RowPresenter.ViewHolder?, position: Int, animate: Boolean, callback: BooleanCallback<Boolean, Void>?,
    ) {
        val rowGrid = (viewSupplier()?.view as? ListRowView)?.gridView
        if (rowGrid == null) {
            callback?.onResult(false)
            return
        }
        val itemView = rowGrid.layoutManager?.findViewByPosition(position)
        if (itemView == null) {
            val listener = LayoutCompletedListener(viewSupplier, position, menuGrid, this, animate, callback)
            if (animate) {
                // A smooth scroll lays out only the row: once it stops, the menu grid lays out and tells the listener.
                rowGrid.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                        recyclerView.removeOnScrollListener(this)
                        menuGrid.addOnLayoutCompletedListener(listener)
                        menuGrid.requestLayout()
                    }
                })
                rowGrid.setSelectedPositionSmooth(position)
            } else {
                menuGrid.addOnLayoutCompletedListener(listener)
                rowGrid.selectedPosition = position
            }
            return
        }
        itemView.requestFocus()
        callback?.onResult(true)
    }

    /** The menu rows; it tells its row listener of every bound and recycled ListRow. */
    class MenuRowsAdapter(override val rowListener: RowEventListener?) : ItemBridgeAdapter(), AdapterBridge {
        var onItemClick: BaseOnItemViewClickedListener<Any>? = null
        val rows = ArrayObjectAdapter(object : ListRowPresenter(FocusHighlight.ZOOM_FACTOR_NONE, false) {
            override fun initializeRowViewHolder(vh: RowPresenter.ViewHolder) {
                super.initializeRowViewHolder(vh)
                vh.onItemViewClickedListener = onItemClick
            }

            override fun onBindRowViewHolder(vh: RowPresenter.ViewHolder, item: Any) {
                super.onBindRowViewHolder(vh, item)
                rowListener?.onRowBound(vh, item as ListRow)
            }

            // Told before the holder lets go of its row.
            override fun onUnbindRowViewHolder(vh: RowPresenter.ViewHolder) {
                rowListener?.onViewHolderRecycled(vh)
                super.onUnbindRowViewHolder(vh)
            }
        }.apply { setShadowEnabled(false) })

        init {
            setAdapter(rows)
        }

        fun add(presenter: Presenter, items: List<Any>) = rows.add(ListRow(ArrayObjectAdapter(presenter).apply { addAll(0, items) }))

        override fun getItemPosition(row: Any?) = rows.indexOf(row)

        override fun getItemCount(row: Any?) = (row as? ListRow)?.adapter?.size() ?: 0

        override fun getItemId(item: Any) = rows.indexOf(item)
    }

    companion object {
        /** The presenter of a ListRow's items. */
        @JvmStatic
        fun presenterOf(fragment: MovieFragment, row: ListRow): Presenter? = row.adapter.presenterSelector.presenters?.firstOrNull()
    }
}
