package com.selrevik.framework.util

import android.os.Handler
import android.os.Looper

object MainThread {
    val handler = Handler(Looper.getMainLooper())
}
