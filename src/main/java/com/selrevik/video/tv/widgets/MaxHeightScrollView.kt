/*
 * Caps a scroll view's measured height: a positive maxHeight replaces the parent's height spec
 * with an AT_MOST spec of that size.
 */
package com.selrevik.video.tv.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** A ScrollView no taller than maxHeight px when that is above 0. */
class MaxHeightScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {
    /**
     * Changing this does not request a new layout, so the new cap applies from the next measure
     * pass.
     */
    var maxHeight = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's own spec is replaced, so a maxHeight of 500 allows up to 500 px even when
        // the parent offers 300.
        val spec = if (maxHeight > 0) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, spec)
    }
}
