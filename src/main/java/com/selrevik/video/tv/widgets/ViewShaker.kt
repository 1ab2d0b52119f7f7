/*
 * Plays a shake animation on one view. The animation is built once, on first use, by a
 * ShakeAnimationProvider given this shaker.
 */
package com.selrevik.video.tv.widgets

import android.view.View

class ViewShaker(val view: View) {
    private val animation by lazy(ShakeAnimationProvider(this))

    fun shake() {
        // Clearing first makes a call during a running shake restart it from the beginning.
        view.clearAnimation()
        view.startAnimation(animation)
    }
}
