/*
 * Checks the click wiring of three view helpers, using a plain FrameLayout as parent and target.
 * FooterClickListener built with 0 hides its group, CommonFooterAdapter forwards clicks to
 * onFooterClick, and MyItemBridgeAdapter passes the presenter view holder and the bound item to
 * its itemClickListener.
 */
package com.selrevik.video.tv.page

import android.widget.FrameLayout
import androidx.leanback.widget.*
import com.selrevik.video.tv.page.adapter.CommonFooterAdapter
import com.selrevik.video.tv.widgets.focus.MyItemBridgeAdapter
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class ClickListenersTest {
    val group = FrameLayout(RuntimeEnvironment.getApplication())
    val seen = mutableListOf<Any?>()

    @Test
    fun footerKinds() {
        FooterClickListener(group, 0).onClick(group)
        // 8 is View.GONE, so the listener created with 0 hides the group it was given.
        assertEquals(8, group.visibility)
        val footer = CommonFooterAdapter("more").apply { onFooterClick = { seen += "footer" } }
        footer.onCreateViewHolder(group, 0).itemView.performClick()
        assertEquals(listOf("footer"), seen)
    }

    @Test
    fun myItemBridgeAdapterClick() {
        val adapter = MyItemBridgeAdapter(ArrayObjectAdapter(DividerPresenter()).apply { add("a"); add("b") })
        adapter.itemClickListener = MyItemBridgeAdapter.OnItemClickListener { vh, item -> seen.addAll(listOf(vh, item)) }
        val vh = adapter.onCreateViewHolder(group, adapter.getItemViewType(1)) as ItemBridgeAdapter.ViewHolder
        adapter.onBindViewHolder(vh, 1)
        vh.itemView.performClick()
        // The listener receives the inner presenter view holder, not the bridge holder, together
        // with the item at position 1.
        assertEquals(listOf(vh.viewHolder, "b"), seen)
    }
}
