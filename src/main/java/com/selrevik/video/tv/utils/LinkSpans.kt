/*
 * Link helpers for text views: a LinkMovementMethod subclass with a shared instance slot, and a
 * span that passes its wrapped URLSpan's url to a callback.
 */
package com.selrevik.video.tv.utils

import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

/** Moves between and clicks links with the keys or by touch; one shared instance. */
class KeyboardPagingLinkTouchMovementMethod : LinkMovementMethod() {
    companion object {
        /**
         * Stays null until something assigns it; nothing here creates an instance.
         */
        var instance: KeyboardPagingLinkTouchMovementMethod? = null
    }
}

/** Hands the link's url to onUrlClick instead of opening it. */
class UrlClickSpan(private val onUrlClick: (String) -> Unit, private val urlSpan: URLSpan) : ClickableSpan() {
    /**
     * The url is read from the wrapped span at click time, and nothing is opened here.
     */
    override fun onClick(widget: View) = onUrlClick(urlSpan.url)
}
