/*
 * Shared helpers build adapters of focusable footer items, lay views out in a vertical
 * LinearLayout inside a fresh activity, idle the main looper and send key-downs. The tests check
 * TabVerticalGridView and FlexibleFocusLeanbackTabLayout. UP and BACK from the grid must reach its
 * tab view, and BACK is gated by backToTabEnabled. DOWN past the last item is consumed. DOWN from
 * the tab layout must reach its downView only once one is set.
 */
package com.selrevik.video.tv.widgets

import android.app.Activity
import android.os.Looper
import android.view.*
import android.view.KeyEvent.*
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Group
import androidx.leanback.widget.*
import com.selrevik.video.tv.page.presenter.TypeFooterPresenter
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

// n focusable items
fun items(n: Int) = ItemBridgeAdapter(ArrayObjectAdapter(TypeFooterPresenter()).apply { repeat(n) { add(it) } })

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun show(vararg views: View) = Robolectric.buildActivity(Activity::class.java).setup().get().run {
    // Orientation 1 is vertical; each view gets 300 by 400 pixels, and idling lets the first
    // layout finish.
    setContentView(LinearLayout(this).apply { orientation = 1; views.forEach { addView(it, 300, 400) } }); idle()
}

/**
 * Sends only a key-down; the Boolean it returns says whether the view handled the key.
 */
fun key(v: View, code: Int) = v.dispatchKeyEvent(KeyEvent(0, code))

@RunWith(RobolectricTestRunner::class)
class GridKeysTest {
    val ctx = RuntimeEnvironment.getApplication()
    @Test
    fun tabVerticalGridView() {
        val tab = View(ctx).apply { isFocusable = true }
        // Group visibility 8 is GONE; BACK to the tab is expected to make the group visible again.
        val grid = TabVerticalGridView(ctx).apply { adapter = items(3); tabView = tab; group = Group(ctx).apply { visibility = 8 } }
        show(tab, grid)
        grid.requestFocus()
        // UP from the grid's first row must hand focus to tabView.
        assertTrue(key(grid, KEYCODE_DPAD_UP) && tab.isFocused)
        // Selects the last of the three items and refocuses the grid.
        val last = { grid.selectedPosition = 2; grid.requestFocus(); idle() }
        last()
        // BACK goes unhandled until backToTabEnabled is set.
        assertFalse(key(grid, KEYCODE_BACK))
        grid.backToTabEnabled = true
        assertTrue(key(grid, KEYCODE_BACK) && tab.isFocused)
        // Besides focusing the tab, BACK shows the group (0 is VISIBLE) and resets the selection
        // to 0.
        assertEquals(listOf(0, 0), listOf(grid.group!!.visibility, grid.selectedPosition))
        last()
        assertTrue(key(grid, KEYCODE_DPAD_DOWN))
        // DOWN on the last item is consumed, and the focused item gets an animation.
        assertNotNull(grid.findFocus()!!.animation)
    }

    @Test
    fun tabLayoutDown() {
        val below = View(ctx).apply { isFocusable = true }
        val tabs = FlexibleFocusLeanbackTabLayout(ctx).apply { addTab("a") }
        show(tabs, below)
        tabs.requestFocus()
        // Without downView, DOWN is left unhandled.
        assertFalse(key(tabs, KEYCODE_DPAD_DOWN))
        tabs.downView = below
        assertTrue(key(tabs, KEYCODE_DPAD_DOWN) && below.isFocused)
    }
}
