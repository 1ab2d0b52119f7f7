/*
 * Checks that a TextItemPresenter passes binds, focus changes and key events to listeners wrapped
 * in the forwarder types, each receiving the bound item.
 */
package com.selrevik.video.tv.page.presenter

import android.view.*
import android.widget.FrameLayout
import app.tv.presenter.*
import com.selrevik.video.tv.page.base.BaseViewHolder
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class BasePresenterTest {
    @Test
    fun listenersThroughForwarders() {
        val p = TextItemPresenter({ "$it" })
        val seen = mutableListOf<Any?>()
        p.onItemFocusListener = FocusListenerForwarder { _, has, _, item -> seen.addAll(listOf(has, item)) }
        p.onItemKeyListener = KeyEventForwarder { _, code, _, _, item -> seen.addAll(listOf(code, item)) }
        p.itemBinder = ItemBindForwarder { _, _, item -> seen.add(item) }
        val vh = p.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication())) as BaseViewHolder
        p.onBindViewHolder(vh, "x")
        vh.view.onFocusChangeListener.onFocusChange(vh.view, true)
        // The key dispatch must report the event as handled.
        assertTrue(vh.view.dispatchKeyEvent(KeyEvent(0, 21)))
        // Binding comes first, then focus (true, "x"), then the key-down of code 21,
        // KEYCODE_DPAD_LEFT.
        assertEquals(listOf("x", true, "x", 21, "x"), seen)
    }
}
