/*
 * Presents the history and favorite nav entries of HistoryActivity as text rows, with the activity
 * as their click and key listener. Every created view is kept, so setting selectedItem marks the
 * matching row activated and clears the rest without a rebind. Each view's tag holds its Item, and
 * Item is a Parcelable data class, so the match is by NavType and title.
 */
package com.selrevik.video.tv.page.presenter

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.Presenter
import com.selrevik.video.tv.page.HistoryActivity
import com.selrevik.video.tv.yftv.R

/** The nav titles of HistoryActivity; the selected one is shown activated. */
class HistoryNavPresenter(val context: Context, val listener: HistoryActivity) : Presenter() {
    enum class NavType { VIEW_HISTORY, VIEW_FAVORITE }

    data class Item(val id: NavType, val title: String) : Parcelable {
        override fun describeContents() = 0
        /**
         * Writes the enum by name then the title; createFromParcel must read them in the same
         * order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id.name)
            dest.writeString(title)
        }

        companion object CREATOR : Parcelable.Creator<Item> {
            /**
             * The name is turned back into the NavType with valueOf, and a missing string fails on
             * !!.
             */
            override fun createFromParcel(p: Parcel) = Item(NavType.valueOf(p.readString()!!), p.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<Item>(size)
        }
    }

    /**
     * Holds every view ever created, so a selection change reaches recycled and offscreen rows
     * alike.
     */
    private val views = mutableListOf<View>()
    var selectedItem: Item? = null
        set(value) {
            field = value
            // Matches by data-class equality against the Item stored in each view's tag.
            views.forEach { it.isActivated = it.tag == value }
        }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_history_nav, parent, false)
        view.setOnClickListener(listener)
        view.setOnKeyListener(listener)
        views.add(view)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val view = viewHolder.view as TextView
        // The tag lets selectedItem find this view's item later.
        view.tag = item
        view.text = (item as Item).title
        view.isActivated = item == selectedItem
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}
