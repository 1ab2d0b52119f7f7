/*
 * Starts UpdateActivity when a successful version result carries an entity with a download URL and
 * a version code higher than the installed app. The entity is passed as the "version" extra.
 * Failed results and results with no newer version return Unit without doing anything.
 */
package com.selrevik.video.tv.page

import android.content.Intent
import com.selrevik.video.bean.netapi.NetResult
import com.selrevik.video.bean.netapi.NetSuccess
import com.selrevik.video.bean.netapi.response.VersionResponse
import com.selrevik.video.tv.utils.AppInfo
import util.TextChecks

class VersionCheckCoroutine(private val activity: MainActivity) {
    suspend fun check(result: NetResult<VersionResponse>) =
        if (result is NetSuccess) {
            val response = result.data
            val versionInfo =
                response.entity
                    ?.takeIf { TextChecks.hasText(it.url) && it.versionCode > AppInfo.versionCode() }
            versionInfo?.let { info ->
                val intent = Intent(activity, UpdateActivity::class.java).apply {
                    putExtra("version", info)
                }
                activity.startActivity(intent)
            }
            Unit
        } else {
            Unit
        }
}
