/*
 * A ListRowPresenter for channel rows. It keeps the Page that clicks are reported under and
 * installs a RowItemClickListener, given this presenter and 1, as each row holder's item click
 * listener.
 */
package com.selrevik.video.tv.page.presenter.row

import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.RowPresenter
import com.selrevik.video.statistics.Page
import com.selrevik.video.tv.page.RowItemClickListener

/** A channel row; its item clicks open the show or filter page, reported as from page. */
class TypeZeroListRowPresenter(val page: Page) : ListRowPresenter() {
    override fun initializeRowViewHolder(holder: RowPresenter.ViewHolder) {
        super.initializeRowViewHolder(holder)
        // This is assigned after super, so it is the listener left in place whatever the base
        // setup assigned.
        holder.onItemViewClickedListener = RowItemClickListener(this, 1)
    }
}
