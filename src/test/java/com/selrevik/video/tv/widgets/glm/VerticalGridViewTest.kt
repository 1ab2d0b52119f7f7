/*
 * Checks that VerticalGridView calls its layout-completed listeners with the RecyclerView.State
 * after a layout pass, and that a removed listener is not called.
 */
package com.selrevik.video.tv.widgets.glm

import androidx.recyclerview.widget.RecyclerView
import com.selrevik.video.tv.widgets.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class VerticalGridViewTest {
    @Test
    fun layoutCompletedListeners() {
        val grid = VerticalGridView(RuntimeEnvironment.getApplication()).apply { adapter = items(3) }
        show(grid)
        val told = mutableListOf<Any>()
        val removed = BaseGridView.OnLayoutCompletedListener { told += "removed" }
        grid.addOnLayoutCompletedListener { told += it }
        grid.addOnLayoutCompletedListener(removed)
        grid.removeOnLayoutCompletedListener(removed)
        grid.requestLayout(); idle()
        // single() requires exactly one call, from the requested layout; the state counts the 3
        // items.
        assertEquals(3, (told.single() as RecyclerView.State).itemCount)
    }
}
