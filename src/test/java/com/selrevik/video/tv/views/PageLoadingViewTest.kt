/*
 * Checks that PageLoadingView focuses its retry button in the error state and that one click runs
 * the retry action once.
 */
package com.selrevik.video.tv.views

import app.tv.loading.LoadingState
import com.selrevik.video.tv.widgets.show
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class PageLoadingViewTest {
    @Test
    fun retryClick() {
        val view = PageLoadingView(RuntimeEnvironment.getApplication())
        show(view)
        var retried = 0
        view.setRetryAction { retried++ }
        val b = view.binding
        b.setState(LoadingState.ERROR)
        assertTrue(b.retryButton.isFocused)
        b.retryButton.performClick()
        assertFalse(b.retryButton.isFocused)
        // After the click: one retry, progress at 0 (VISIBLE) and the retry button at 8 (GONE),
        // which is why it lost focus.
        assertEquals(listOf(1, 0, 8), listOf(retried, b.progress.visibility, b.retryButton.visibility))
    }
}
