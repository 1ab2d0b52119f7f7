/*
 * Starts MainActivity against a test server set to a given app version and URL, and reports
 * whether UpdateActivity was started. Only version 2 with a usable URL and a successful
 * /app/version request is expected to open it. The AppVersion travels as the serializable
 * "version" extra.
 */
package com.selrevik.video.tv.page

import android.content.Intent
import android.os.Looper
import com.selrevik.video.bean.parcel.AppVersion
import com.selrevik.video.tv.TestApi
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VersionCheckTest {
    private val url = "https://h/a.apk"
    private fun startMain(code: Long, url: String, fail: Boolean = false): Intent? {
        TestApi.start(); TestApi.setVersion(code, url)
        if (fail) TestApi.failNext("/app/version")
        // Cleared before MainActivity starts, so the /app/version check below sees only this
        // launch's request.
        TestApi.server.last.clear()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs up to 200 rounds of idle plus a 20 ms sleep. After 21 rounds with /app/version
        // requested and no UpdateActivity started, it returns null. Because repeat inlines its
        // block, these returns leave startMain directly.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(main).nextStartedActivity?.let { i -> if (i.component!!.className.endsWith("UpdateActivity")) return i }
            if (it > 20 && "/app/version" in TestApi.server.last) return null
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun newerVersionOpensUpdate() {
        val intent = startMain(2, url)!!
        assertEquals(2L, (intent.getSerializableExtra("version") as AppVersion).versionCode)
        // Version 1 must not count as newer, while version 2 must.
        assertNull(startMain(1, url))
        assertNull(startMain(2, " "))
        assertNull(startMain(2, url, fail = true))
    }
}
