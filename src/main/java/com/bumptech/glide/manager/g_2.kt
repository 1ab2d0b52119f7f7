package com.bumptech.glide.manager

import base.contextGetter

/** dp to px. */
object g_2 {
    @JvmStatic
    fun a(dp: Int): Int = (dp * contextGetter().resources.displayMetrics.density + 0.5f).toInt()
}
