/*
 * A leanback grid that triggers paging. On each selection change, it calls loadMoreListener while
 * hasMore is set and the selected position is within LOAD_MORE_AHEAD of the end.
 */
package com.selrevik.video.tv.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView

/** The app's grid: asks loadMoreListener for the next page when the selection nears the end. */
open class VerticalGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : androidx.leanback.widget.VerticalGridView(context, attrs, defStyle) {
    /**
     * Off by default, so nothing pages until the owner sets it; the owner must also clear it once
     * the data runs out.
     */
    var hasMore = false
    var loadMoreListener: (() -> Unit)? = null

    init {
        addOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
                // With 40 items, positions 34 and up trigger, since 40 - 6 = 34. With no adapter,
                // the bound is -6, so any selection triggers. The listener fires on every
                // qualifying selection, so it must tolerate repeated calls.
                if (hasMore && position >= (adapter?.itemCount ?: 0) - LOAD_MORE_AHEAD) loadMoreListener?.invoke()
            }
        })
    }

    open fun focusTabAndScrollToTop() {
        scrollToPosition(0)
    }

    companion object {
        private const val LOAD_MORE_AHEAD = 6
    }
}
