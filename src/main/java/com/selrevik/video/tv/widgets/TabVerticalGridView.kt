/*
 * Vertical grid that links D-pad focus to a tab view placed above it. Up at position 0 jumps to
 * tabView. When backToTabEnabled is set, back from any other position returns to the tab and
 * scrolls to the top. A down press the grid cannot act on shakes the focused item instead.
 * tabView, and optionally group, must be assigned for the jumps to the tab to happen.
 */
package com.selrevik.video.tv.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.Group
import com.selrevik.video.tv.yftv.R
import com.tencent.mars.xlog.Log
import kotlin.jvm.JvmOverloads

class TabVerticalGridView
@JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    VerticalGridView( context, attributeSet, defStyleAttr) {
    var tabView: View? = null
    var group: Group? = null
    var shakeAnimation: Animation? = null
    var backToTabEnabled = false

    // This shows group if it is hidden before focusing the tab. The scroll to position 0 runs even
    // when tabView is null.
    override fun focusTabAndScrollToTop() {
        tabView?.let { tabView ->
            group?.let { group ->
                if (group.visibility != View.VISIBLE) group.visibility = View.VISIBLE
            }
            tabView.requestFocus()
        }
        scrollToPosition(0)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // With no tabView, the press falls through to the default handling.
                    if (selectedPosition == 0) {
                        tabView?.let { tabView ->
                            tabView.requestFocus()
                            return true
                        }
                    }
                }
                // Back at position 0 is not consumed, so normal back handling receives it.
                KeyEvent.KEYCODE_BACK -> if (selectedPosition != 0 && backToTabEnabled) {
                    focusTabAndScrollToTop()
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event) || run {
            /**
             * 当并没有这样的 item 时，点击下按钮，进行焦点的晃动
             */
            if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                var focused = findFocus()
                // only keep the focused view if it lies inside this grid
                if (focused === this) {
                    focused = null
                }else if (focused != null) {
                    var anc: ViewParent? = focused.parent
                    var findFlag = false
                    // The walk climbs parents until it reaches this grid or a parent that is not a
                    // ViewGroup, such as the view root.
                    while (anc is ViewGroup) {
                        if (anc === this) {
                            findFlag = true
                            break
                        }
                        anc = anc.parent
                    }
                    if (!findFlag) focused = null
                }
                // With focused set to null, FocusFinder searches downward within the grid without
                // a starting view.
                val nextFocused = FocusFinder.getInstance().findNextFocus(this, focused, FOCUS_DOWN)
                val notChanged = nextFocused === focused
                Log.d(TAG, "nextFocused : $nextFocused , not changed : $notChanged")
                // The down press is consumed here even when nothing shakes, for example while the
                // grid is still scrolling.
                if (nextFocused == null || notChanged) {
                    if (focused != null && scrollState == SCROLL_STATE_IDLE) {
                        // The animation is loaded once and reused; clearAnimation restarts it if
                        // it is still running.
                        if (shakeAnimation == null) {
                            shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.host_shake_y)
                        }
                        focused.clearAnimation()
                        focused.startAnimation(shakeAnimation)
                    }
                    return@run true
                }
            }
            false
        }
    }

    companion object {
        private const val TAG = "TabVerticalGridView"
    }
}
