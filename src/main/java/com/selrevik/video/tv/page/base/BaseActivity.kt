/*
 * Gives every activity a main-thread coroutine scope that is cancelled in onDestroy, so work
 * launched from a screen stops with it.
 */
package com.selrevik.video.tv.page.base

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * The FragmentActivity every activity of the app extends.
 */
open class BaseActivity : FragmentActivity() {
    // The screen's coroutines, cancelled when it is destroyed.
    protected val scope = MainScope()

    override fun onDestroy() {
        // Cancelled before super.onDestroy so no coroutine resumes on a destroyed activity.
        scope.cancel()
        super.onDestroy()
    }
}
