/*
 * Tab layout that passes focus to downView when D-pad down is left unused by the parent handling.
 * dispatchKeyEvent tries super first and calls executeKeyEvent only when super reports the event
 * unhandled.
 */
package com.selrevik.video.tv.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import com.selrevik.leanback.tab.LeanbackTabLayout
import com.selrevik.video.tv.yftv.R
import kotlin.jvm.JvmOverloads

class FlexibleFocusLeanbackTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = R.attr.tabStyle
) : LeanbackTabLayout(context, attrs, defStyle) {
    var downView: View? = null
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return super.dispatchKeyEvent(event) || executeKeyEvent(event)
    }

    override fun executeKeyEvent(event: KeyEvent): Boolean {
        var handled = false
        val keyCode = event.keyCode
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // The event counts as handled only when downView exists and accepts focus;
                // otherwise it goes on up the view hierarchy.
                handled = downView?.requestFocus() == true
            }
        }
        return handled
    }
}
