package com.selrevik.video.tv.page.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.Presenter
import com.selrevik.video.tv.yftv.R

/** Shows an item as one focusable text, activated when it is the chosen one. */
open class TextItemPresenter(
    private val label: (Any) -> CharSequence,
    private val isChosen: (Any) -> Boolean = { false },
) : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_text, parent, false))

    override fun onBindViewHolder(vh: ViewHolder, item: Any) {
        (vh.view as TextView).text = label(item)
        vh.view.isActivated = isChosen(item)
    }

    override fun onUnbindViewHolder(vh: ViewHolder) {}
}
