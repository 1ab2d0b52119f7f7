/*
 * Builds the load-more footer of a paged grid in code: a focusable frame holding one fixed text,
 * whose click handler is a FooterClickListener given this presenter. Binding and unbinding do
 * nothing, because every footer looks the same whatever item it stands for.
 */
package com.selrevik.video.tv.page.presenter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.leanback.widget.Presenter
import app.tv.row.FooterClickListener
import com.selrevik.video.tv.yftv.R

/** The footer item at the end of a paged grid. */
class TypeFooterPresenter : Presenter() {
    /**
     * The presenter holds this listener, and each footer's FooterClickListener is given the
     * presenter.
     */
    var onClickListener: View.OnClickListener? = null

    // A view group: the click listener climbs from the clicked view as a ViewParent.
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = FrameLayout(parent.context)
        view.addView(TextView(parent.context).apply { setText(R.string.footer_load_more) })
        // Focusable so that D-pad navigation can land on the footer and press it.
        view.isFocusable = true
        view.setOnClickListener(FooterClickListener(this))
        return ViewHolder(view)
    }

    /**
     * There is nothing to bind, because the footer shows the same string resource for every item.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {}

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}
