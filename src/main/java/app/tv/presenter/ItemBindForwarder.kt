/*
 * Implements BasePresenter.ItemBinder by calling the wrapped binder with the same arguments and
 * returning its result, null included.
 */
package app.tv.presenter

import com.selrevik.video.tv.page.base.BaseViewHolder
import com.selrevik.video.tv.page.presenter.BasePresenter

class ItemBindForwarder(
    val delegate: BasePresenter.ItemBinder,
) : BasePresenter.ItemBinder {
    override fun bindItem(presenter: BasePresenter, vh: BaseViewHolder, item: Any): Any? {
        return delegate.bindItem(presenter, vh, item)
    }
}
