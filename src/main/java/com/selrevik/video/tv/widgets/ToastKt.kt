/*
 * Shows a centered custom toast that has a background image and a message. Helper functions
 * resolve string resources and choose the success or failure background. The view is always
 * inflated on the calling thread. It is shown directly on the main thread, or posted there through
 * ToastRunnable.
 */
package com.selrevik.video.tv.widgets

import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import base.contextGetter
import com.selrevik.framework.util.MainThread
import com.selrevik.framework.util.SafeToast
import com.selrevik.framework.util.ToastRunnable
import com.selrevik.video.tv.utils.AppConfig
import com.selrevik.video.tv.yftv.R

fun showToast(@DrawableRes resId: Int, text: String?) {
    val context = AppConfig.context
    val toastView = View.inflate(context, R.layout.toast_message, null)
    val ivBg = toastView.findViewById<ImageView>(R.id.iv_bg)
    val tvMsg = toastView.findViewById<TextView>(R.id.tv_msg)
    ivBg.setImageResource(resId)
    tvMsg.text = text
    // toasts are shown on the main thread only
    if (Looper.myLooper() != Looper.getMainLooper()) {
        // Off the main thread, the prepared view goes to ToastRunnable with center gravity and
        // zero offsets.
        MainThread.handler.post(ToastRunnable(Gravity.CENTER, toastView, 0, 0))
    } else {
        // On the main thread, the toast is shown at once with the short duration.
        val toast = SafeToast(contextGetter())
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.view = toastView
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }
}

fun showSuccessToastById(id: Int) {
    val context = AppConfig.context
    showToast(R.drawable.toast_succeed_bg, context.getString(id))
}

fun showFailureToastById(id: Int) {
    val context = AppConfig.context
    showFailureToast(context.getString(id))
}

fun showFailureToast(message: String) {
    showToast(R.drawable.toast_failure_bg, message)
}
