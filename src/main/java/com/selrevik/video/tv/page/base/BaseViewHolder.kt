/*
 * A Presenter.ViewHolder that remembers the item it currently shows.
 */
package com.selrevik.video.tv.page.base

import android.view.View
import androidx.leanback.widget.Presenter

open class BaseViewHolder(view: View) : Presenter.ViewHolder(view) {
    /**
     * Set on bind and cleared on unbind by BasePresenter; null means unbound.
     */
    var item: Any? = null
}
