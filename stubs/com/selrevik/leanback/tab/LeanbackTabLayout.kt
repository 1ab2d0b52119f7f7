// Stands in for the maker's tab library com.selrevik.leanback.tab (LeanbackTabLayout), which is not served.
package com.selrevik.leanback.tab

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

open class LeanbackTabLayout(context: Context, attrs: AttributeSet?, defStyle: Int) :
    HorizontalScrollView(context, attrs, defStyle) {
    fun interface OnTabSelectedListener {
        fun onTabSelected(position: Int)
    }

    private val strip = LinearLayout(context).also { addView(it) }
    var onTabSelectedListener: OnTabSelectedListener? = null
    var selectedTabPosition = -1
        private set
    val tabCount get() = strip.childCount

    fun getTabAt(position: Int): TextView? = strip.getChildAt(position) as? TextView

    fun addTab(text: CharSequence) {
        val position = strip.childCount
        val tab = TextView(context)
        tab.text = text
        tab.isFocusable = true
        tab.setPadding(24, 12, 24, 12)
        // focused and selected tabs stand out
        tab.background = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_focused), ColorDrawable(0xFF3D7CFF.toInt()))
            addState(intArrayOf(android.R.attr.state_selected), ColorDrawable(0xFF27408B.toInt()))
        }
        tab.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) selectTab(position) }
        tab.setOnClickListener { selectTab(position) }
        strip.addView(tab)
    }

    fun removeAllTabs() {
        strip.removeAllViews()
        selectedTabPosition = -1
    }

    fun selectTab(position: Int) {
        if (position == selectedTabPosition) return
        selectedTabPosition = position
        for (i in 0 until tabCount) strip.getChildAt(i).isSelected = i == position
        onTabSelectedListener?.onTabSelected(position)
    }

    // Focus coming into the tabs lands on the selected tab.
    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean =
        getTabAt(selectedTabPosition)?.requestFocus() ?: super.onRequestFocusInDescendants(direction, previouslyFocusedRect)
}
