/*
 * Handles footer clicks. A click listener set on the TypeFooterPresenter takes over completely.
 * Without one, the click is settled by the nearest enclosing VerticalGridView. If that grid
 * reports hasMore, a loading toast is shown and loadMore is called on the activity held by its
 * LoadMoreCallback; otherwise a fixed message is shown.
 */
package app.tv.row

import android.view.View
import android.view.ViewParent
import com.selrevik.framework.util.ToastUtils
import com.selrevik.video.tv.page.LoadMoreCallback
import com.selrevik.video.tv.page.presenter.TypeFooterPresenter
import com.selrevik.video.tv.utils.AppConfig
import com.selrevik.video.tv.widgets.VerticalGridView
import com.selrevik.video.tv.yftv.R

class FooterClickListener(val presenter: TypeFooterPresenter) : View.OnClickListener {

    override fun onClick(v: View) {
        val listener = this.presenter.onClickListener
        if (listener == null) {
            // 向上查找所在的 VerticalGridView
            var obj: ViewParent? = v as ViewParent
            var gridView: VerticalGridView? = null
            // The walk starts at the clicked view itself and stops at the first VerticalGridView
            // or at a null parent.
            while (true) {
                if (obj == null) break
                if (obj is VerticalGridView) {
                    gridView = obj
                    break
                }
                obj = obj.getParent()
            }

            // A footer that is not inside any VerticalGridView does nothing.
            if (gridView == null) return

            if (gridView.hasMore) {
                val loadMoreListener = gridView.loadMoreListener
                if (loadMoreListener != null) {
                    // The grid's listener must be a LoadMoreCallback, or this cast throws.
                    val callback = loadMoreListener as LoadMoreCallback
                    val searchActivity = callback.activity
                    ToastUtils.showToast(AppConfig.context.getString(R.string.res_loading))
                    searchActivity.loadMore()
                }
            } else {
                ToastUtils.showMessage("\u6ca1\u6709\u66f4\u591a\u4e86")
            }
        } else {
            listener.onClick(v)
        }
    }
}
