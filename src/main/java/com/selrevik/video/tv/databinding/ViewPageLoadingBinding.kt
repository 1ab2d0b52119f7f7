package com.selrevik.video.tv.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import app.tv.loading.LoadingState
import com.selrevik.video.tv.yftv.R

class ViewPageLoadingBinding(val root: View, val progress: ProgressBar, val message: TextView, val retryButton: Button) {
    // CONTENT and NONE hide the whole view; ERROR and RELOAD offer the focused retry button.
    fun setState(state: LoadingState) {
        root.visibility = if (state == LoadingState.CONTENT || state == LoadingState.NONE) View.GONE else View.VISIBLE
        progress.visibility = if (state == LoadingState.LOADING) View.VISIBLE else View.GONE
        val retry = state == LoadingState.ERROR || state == LoadingState.RELOAD
        message.visibility = if (retry || state == LoadingState.EMPTY) View.VISIBLE else View.GONE
        message.setText(if (retry) R.string.loading_error else R.string.loading_empty)
        retryButton.visibility = if (retry) View.VISIBLE else View.GONE
        if (retry) retryButton.requestFocus()
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewPageLoadingBinding {
            inflater.inflate(R.layout.view_page_loading, parent)
            return bind(parent)
        }

        @JvmStatic
        fun bind(root: View) = ViewPageLoadingBinding(
            root, root.findViewById(R.id.pb_loading), root.findViewById(R.id.tv_loading_message), root.findViewById(R.id.btn_retry)
        )
    }
}
