/*
 * Implements BasePresenter.OnItemFocusListener by passing each focus change to the wrapped
 * delegate with the same view, flag, holder and item.
 */
package app.tv.presenter

import android.view.View
import com.selrevik.video.tv.page.base.BaseViewHolder
import com.selrevik.video.tv.page.presenter.BasePresenter

class FocusListenerForwarder(
    val delegate: BasePresenter.OnItemFocusListener,
) : BasePresenter.OnItemFocusListener {
    override fun onItemFocusChanged(view: View, hasFocus: Boolean, vh: BaseViewHolder, item: Any) {
        delegate.onItemFocusChanged(view, hasFocus, vh, item)
    }
}
