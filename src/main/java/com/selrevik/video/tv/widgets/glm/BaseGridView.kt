/*
 * A leanback grid base that notifies registered listeners after every layout pass and hands them
 * RecyclerView's State object. The State is read by reflection from RecyclerView's private mState
 * field, which is looked up once for the class. Listeners are called after super.onLayout, last
 * added first.
 */
package com.selrevik.video.tv.widgets.glm

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** leanback 1.0.0's grid with the layout-completed listeners of later leanback versions. */
abstract class BaseGridView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    androidx.leanback.widget.VerticalGridView(context, attrs, defStyle) {
    fun interface OnLayoutCompletedListener {
        fun onLayoutCompleted(state: RecyclerView.State)
    }

    /**
     * Holds strong references, so a listener stays registered until it is removed.
     */
    private val layoutCompletedListeners = ArrayList<OnLayoutCompletedListener>()

    init {
        // A fixed-size grid lays out adapter changes without onLayout; this one lays out every change through it.
        setHasFixedSize(false)
    }

    fun addOnLayoutCompletedListener(listener: OnLayoutCompletedListener) {
        // Duplicates are kept, so adding one listener twice calls it twice per layout.
        layoutCompletedListeners.add(listener)
    }

    fun removeOnLayoutCompletedListener(listener: OnLayoutCompletedListener) {
        // Removes one occurrence; removing a listener that is not registered does nothing.
        layoutCompletedListeners.remove(listener)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Runs after super, so listeners see the children already laid out.
        super.onLayout(changed, l, t, r, b)
        // Backwards, so a listener may remove itself while being told.
        val state = STATE.get(this) as RecyclerView.State
        for (i in layoutCompletedListeners.indices.reversed()) layoutCompletedListeners[i].onLayoutCompleted(state)
    }

    /**
     * The field lookup runs when the class initializes; if mState is absent, that initialization
     * fails and no grid of this type can be used.
     */
    companion object {
        // RecyclerView keeps its layout state in a package-private field.
        private val STATE = RecyclerView::class.java.getDeclaredField("mState").apply { isAccessible = true }
    }
}
