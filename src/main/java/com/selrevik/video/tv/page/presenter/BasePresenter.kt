/*
 * A Leanback presenter whose view holders report focus changes and key events, together with their
 * current item, to listeners set on the presenter. createViewHolder builds the holder and
 * onCreateViewHolder attaches the listeners once; binding stores the item, runs onBindItem and
 * then the optional itemBinder. Unbinding clears the item, so listeners stay silent for a view
 * that shows nothing.
 */
package com.selrevik.video.tv.page.presenter

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.selrevik.video.tv.page.base.BaseViewHolder

/** A presenter that tells its listeners of its items' focus changes, keys and binds. */
abstract class BasePresenter : Presenter() {
    fun interface OnItemFocusListener {
        fun onItemFocusChanged(view: View, hasFocus: Boolean, vh: BaseViewHolder, item: Any)
    }

    fun interface ItemBinder {
        /**
         * The returned value is not used by this presenter.
         */
        fun bindItem(presenter: BasePresenter, vh: BaseViewHolder, item: Any): Any?
    }

    fun interface OnItemKeyListener {
        fun onItemKeyEvent(view: View?, keyCode: Int, event: KeyEvent?, viewHolder: BaseViewHolder, item: Any): Boolean
    }

    var onItemFocusListener: OnItemFocusListener? = null
    var onItemKeyListener: OnItemKeyListener? = null
    var itemBinder: ItemBinder? = null

    /**
     * Must return a BaseViewHolder, since binding and the listeners cast to it.
     */
    abstract fun createViewHolder(parent: ViewGroup): BaseViewHolder

    open fun onBindItem(vh: BaseViewHolder, item: Any) {}

    // Set here so that ItemBridgeAdapter's focus highlight chains onto the focus listener.
    final override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val vh = createViewHolder(parent)
        vh.view.setOnFocusChangeListener { v, hasFocus ->
            vh.item?.let { onItemFocusListener?.onItemFocusChanged(v, hasFocus, vh, it) }
        }
        // With no item or no key listener the key is left unhandled (false).
        vh.view.setOnKeyListener { v, keyCode, event ->
            vh.item?.let { onItemKeyListener?.onItemKeyEvent(v, keyCode, event, vh, it) } ?: false
        }
        return vh
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val vh = viewHolder as BaseViewHolder
        vh.item = item
        // The subclass binds first and itemBinder runs after, so it can override what the subclass
        // set.
        onBindItem(vh, item)
        itemBinder?.bindItem(this, vh, item)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        (viewHolder as BaseViewHolder).item = null
    }
}
