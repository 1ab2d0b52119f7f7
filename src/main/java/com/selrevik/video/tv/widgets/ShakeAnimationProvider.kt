/*
 * Supplies, on each call, a freshly loaded shake animation built with the context of the owner's
 * view.
 */
package com.selrevik.video.tv.widgets

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.selrevik.video.tv.yftv.R

class ShakeAnimationProvider(val owner: ViewShaker) : () -> Animation {
    override fun invoke(): Animation = AnimationUtils.loadAnimation(owner.view.context, R.anim.host_shake_y)
}
