/*
 * Implements BasePresenter.OnItemKeyListener by handing each key event to the wrapped delegate
 * with the same arguments and returning the delegate's Boolean unchanged.
 */
package app.tv.presenter

import android.view.KeyEvent
import android.view.View
import com.selrevik.video.tv.page.base.BaseViewHolder
import com.selrevik.video.tv.page.presenter.BasePresenter

class KeyEventForwarder(
    val delegate: BasePresenter.OnItemKeyListener,
) : BasePresenter.OnItemKeyListener {
    override fun onItemKeyEvent(view: View?, keyCode: Int, event: KeyEvent?, viewHolder: BaseViewHolder, item: Any): Boolean = delegate.onItemKeyEvent(view, keyCode, event, viewHolder, item)
}
