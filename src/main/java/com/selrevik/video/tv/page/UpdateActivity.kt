/*
 * Shows the update notice for the AppVersion passed as the "version" extra, putting its name,
 * code, description and URL into the update_version string. The extra is required; without it the
 * cast fails.
 */
package com.selrevik.video.tv.page

import android.os.Bundle
import android.widget.TextView
import com.selrevik.video.bean.parcel.AppVersion
import com.selrevik.video.tv.page.base.BaseActivity
import com.selrevik.video.tv.yftv.R

class UpdateActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update)
        val version = intent.getSerializableExtra("version") as AppVersion
        findViewById<TextView>(R.id.tv_update_version).text =
            getString(R.string.update_version, version.versionName, version.versionCode, version.desc ?: "", version.url)
    }
}
