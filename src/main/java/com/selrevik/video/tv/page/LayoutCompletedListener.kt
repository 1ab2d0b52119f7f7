/*
 * Waits for the vertical grid to finish a layout pass, then checks whether the row's horizontal
 * grid has a laid-out view at the target position. In both cases it unregisters itself first, so
 * it acts on one layout pass only. It then either reports false through the optional callback or
 * hands the focus request back to the fragment.
 */
package com.selrevik.video.tv.page

import androidx.leanback.widget.ListRowView
import androidx.leanback.widget.RowPresenter
import androidx.recyclerview.widget.RecyclerView
import callbacks.BooleanCallback
import com.selrevik.video.tv.widgets.glm.BaseGridView
import com.selrevik.video.tv.widgets.glm.VerticalGridView

class LayoutCompletedListener(
    private val viewSupplier: () -> RowPresenter.ViewHolder?,
    private val position: Int,
    private val gridView: VerticalGridView,
    private val fragment: MovieFragment,
    private val animate: Boolean,
    private val callback: BooleanCallback<Boolean, Void>?
) : BaseGridView.OnLayoutCompletedListener {
    override fun onLayoutCompleted(state: RecyclerView.State) {
        val vh = viewSupplier()
        val lrv = vh?.view as? ListRowView
        val hgv = lrv?.gridView
        val layoutManager = hgv?.layoutManager
        val targetItemView = layoutManager?.findViewByPosition(position)
        // A null anywhere in the chain ends up here: no holder, a view that is not a ListRowView,
        // no layout manager, or no child view at that position yet.
        if (targetItemView == null) {
            gridView.removeOnLayoutCompletedListener(this)
            callback?.onResult(false)
            return
        }
        // Removal comes before focusRowItem, so any listener that call registers on the same grid
        // is not removed again here.
        gridView.removeOnLayoutCompletedListener(this)
        fragment.focusRowItem(viewSupplier, position, animate, callback)
    }
}
