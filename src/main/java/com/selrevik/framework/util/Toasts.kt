package com.selrevik.framework.util

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.Toast
import base.contextGetter

class SafeToast(context: Context) : Toast(context)

/** Shows view as a short toast at gravity with offsets x, y; posted to the main thread. */
class ToastRunnable(val gravity: Int, val view: View, val x: Int, val y: Int) : Runnable {
    override fun run() {
        val toast = SafeToast(contextGetter())
        toast.setGravity(gravity, x, y)
        toast.view = view
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }
}

object ToastUtils {
    /** A short plain text toast, shown at once on the main thread, else posted to it. */
    fun showToast(text: String) {
        val show = Runnable { Toast.makeText(contextGetter(), text, Toast.LENGTH_SHORT).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else MainThread.handler.post(show)
    }

    fun showMessage(text: String) = showToast(text)
}
