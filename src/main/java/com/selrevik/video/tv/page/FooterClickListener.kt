/*
 * Routes a footer click to one of three actions picked by kind: 0 hides a view group, 1 runs a
 * search on the search activity, and any other kind calls the footer adapter's click callback. The
 * owner must be the type that its kind expects, or the cast throws.
 */
package com.selrevik.video.tv.page

import android.view.View
import android.view.ViewGroup
import com.selrevik.video.tv.page.adapter.CommonFooterAdapter
import util.TextChecks

class FooterClickListener(
    private val owner: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val owner = owner as ViewGroup
                owner.visibility = View.GONE
            }
            1 -> {
                val owner = owner as SearchActivity
                owner.searchTriggered = true
                owner.prepareSearch()
                // The search is flagged and prepared on every click, but startSearch runs only
                // when the key text view holds some text.
                if (TextChecks.hasText(owner.mSearchKeyTextView.text)) {
                    owner.startSearch()
                }
            }
            else -> {
                val owner = owner as CommonFooterAdapter
                owner.onFooterClick?.invoke()
            }
        }
    }
}
