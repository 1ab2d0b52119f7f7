/*
 * Tracks which row view holder currently shows each of six fragment-held presenter rows, so the
 * fragment can reach those rows directly. A binding stores the holder in the field that matches
 * the row's presenter. A recycle clears that field, but only while it still refers to the recycled
 * holder. Rows with any other presenter leave all six fields unchanged.
 */
package com.selrevik.video.tv.page

import androidx.leanback.widget.ListRow
import androidx.leanback.widget.RowPresenter
import com.selrevik.video.tv.page.presenter.EpisodeContentPresenter
import com.selrevik.video.tv.page.presenter.EpisodeGroupPresenter
import com.selrevik.video.tv.page.presenter.FullscreenCurrentInfoPresenter
import com.selrevik.video.tv.page.presenter.RatioChoicePresenter
import com.selrevik.video.tv.page.presenter.ResolutionChoicePresenter
import com.selrevik.video.tv.page.presenter.SpeedChoicePresenter
import app.tv.row.RowEventListener

// 回调更新item的缓存
class SelectedRowTracker(private val fragment: MovieFragment) : RowEventListener {
    /**
     * The identity check means recycling an older holder never clears a field that a later bind
     * has already pointed at a newer holder.
     */
    override fun onViewHolderRecycled(rvh: RowPresenter.ViewHolder) {
        // Rows that are not ListRows carry no presenter to match, so recycling them does nothing.
        val row = rvh.row as? ListRow ?: return
        val presenter = MovieFragment.presenterOf(fragment, row)
        if (presenter is EpisodeContentPresenter) {
            if (fragment.episodeContentHolder == rvh) {
                fragment.episodeContentHolder = null
            }
        } else if (presenter is EpisodeGroupPresenter) {
            if (fragment.episodeGroupHolder == rvh) {
                fragment.episodeGroupHolder = null
            }
        } else if (presenter is SpeedChoicePresenter) {
            if (fragment.speedChoiceHolder == rvh) {
                fragment.speedChoiceHolder = null
            }
        } else if (presenter is FullscreenCurrentInfoPresenter) {
            if (fragment.currentInfoHolder == rvh) {
                fragment.currentInfoHolder = null
            }
        } else if (presenter is RatioChoicePresenter) {
            if (fragment.ratioChoiceHolder == rvh) {
                fragment.ratioChoiceHolder = null
            }
        } else if (presenter is ResolutionChoicePresenter) {
            if (fragment.resolutionChoiceHolder == rvh) {
                fragment.resolutionChoiceHolder = null
            }
        }
    }

    /**
     * A later bind for the same presenter type replaces the earlier holder, so each field holds
     * the most recent binding.
     */
    override fun onRowBound(rvh: RowPresenter.ViewHolder, row: ListRow) {
        val presenter = MovieFragment.presenterOf(fragment, row)
        if (presenter is EpisodeContentPresenter) {
            fragment.episodeContentHolder = rvh
        } else if (presenter is EpisodeGroupPresenter) {
            fragment.episodeGroupHolder = rvh
        } else if (presenter is SpeedChoicePresenter) {
            fragment.speedChoiceHolder = rvh
        } else if (presenter is FullscreenCurrentInfoPresenter) {
            fragment.currentInfoHolder = rvh
        } else if (presenter is RatioChoicePresenter) {
            fragment.ratioChoiceHolder = rvh
        } else if (presenter is ResolutionChoicePresenter) {
            fragment.resolutionChoiceHolder = rvh
        }
    }
}
