/*
 * Callbacks for a Leanback row view holder being bound to a ListRow or recycled.
 */
package app.tv.row

import androidx.leanback.widget.ListRow
import androidx.leanback.widget.RowPresenter

interface RowEventListener {
    fun onViewHolderRecycled(viewHolder: RowPresenter.ViewHolder)

    fun onRowBound(viewHolder: RowPresenter.ViewHolder, row: ListRow)
}
