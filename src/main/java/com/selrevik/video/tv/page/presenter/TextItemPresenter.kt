/*
 * Binds any item into the item_text layout. The label function supplies the text, and isChosen
 * supplies the activated state, which the layout can style. Subclasses only pass in those two
 * functions.
 */
package com.selrevik.video.tv.page.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.selrevik.video.tv.page.base.BaseViewHolder
import com.selrevik.video.tv.yftv.R

/** Shows an item as one focusable text, activated when it is the chosen one. */
open class TextItemPresenter(
    private val label: (Any) -> CharSequence,
    private val isChosen: (Any) -> Boolean = { false },
) : BasePresenter() {
    // attachToRoot is false because the grid adds the created view itself.
    override fun createViewHolder(parent: ViewGroup) =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_text, parent, false))

    override fun onBindItem(vh: BaseViewHolder, item: Any) {
        (vh.view as TextView).text = label(item)
        // This is set on every bind because a recycled view may still be activated from the item
        // it showed before.
        vh.view.isActivated = isChosen(item)
    }
}
