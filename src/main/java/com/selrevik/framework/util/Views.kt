package com.selrevik.framework.util

import android.view.View
import androidx.annotation.ColorRes
import base.contextGetter

fun getResColor(@ColorRes resId: Int): Int = contextGetter().getColor(resId)

fun setViewVisible(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}
