/*
 * Answers two questions from the app context: whether the app is debuggable, from the
 * FLAG_DEBUGGABLE bit of its flags, and what its own version code is, from the package manager.
 */
package com.selrevik.video.tv.utils

import android.content.pm.ApplicationInfo

object DebugUtils {
    fun isDebug(): Boolean = AppConfig.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}

object AppInfo {
    fun versionCode(): Long = AppConfig.context.run { packageManager.getPackageInfo(packageName, 0).longVersionCode }
}
