package androidx.core.view.inputmethod

import com.selrevik.video.tv.page.SearchActivity

/** The load-more callback SearchActivity hands its results grid. */
class a_2(val a: Any) : () -> Unit {
    override fun invoke() {
        (a as SearchActivity).loadMore()
    }
}
