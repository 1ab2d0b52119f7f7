/*
 * A FrameLayout that inflates the page-loading layout into itself and exposes the binding.
 * setRetryAction wires the retry button to a RetryClickListener built from this view and the given
 * action.
 */
package com.selrevik.video.tv.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.tv.loading.RetryClickListener
import com.selrevik.video.tv.databinding.ViewPageLoadingBinding

class PageLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Inflating with this view as the parent attaches the layout's views to the frame during
     * construction.
     */
    val binding = ViewPageLoadingBinding.inflate(LayoutInflater.from(context), this)

    fun setRetryAction(action: () -> Unit) {
        // Each call replaces the button's previous click listener.
        binding.retryButton.setOnClickListener(RetryClickListener(this, action))
    }
}
