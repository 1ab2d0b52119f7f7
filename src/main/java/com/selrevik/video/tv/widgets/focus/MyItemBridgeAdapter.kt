/*
 * An ItemBridgeAdapter that holds an itemClickListener. Each created item view without a click
 * listener of its own gets a ViewActionClickListener built from 2, this adapter and the view
 * holder.
 */
package com.selrevik.video.tv.widgets.focus

import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.Presenter
import com.selrevik.video.tv.page.ViewActionClickListener

class MyItemBridgeAdapter(adapter: ObjectAdapter) : ItemBridgeAdapter(adapter) {
    fun interface OnItemClickListener {
        fun onItemClick(viewHolder: Presenter.ViewHolder, item: Any?)
    }

    var itemClickListener: OnItemClickListener? = null

    // A view whose presenter set its own click listener (e.g. the paged grid's footer) keeps it.
    override fun onCreate(viewHolder: ViewHolder) {
        // onCreate runs once per view holder, so the listener is set once per view, not on every
        // bind.
        if (!viewHolder.itemView.hasOnClickListeners()) viewHolder.itemView.setOnClickListener(ViewActionClickListener(2, this, viewHolder))
    }
}
