package com.selrevik.video.tv

import apiserver.ApiStandIn
import com.google.gson.JsonObject
import com.selrevik.video.bean.parcel.UserInfo
import com.selrevik.video.tv.netapi.ApiHosts
import com.selrevik.video.tv.pref.UserPrefs

// Shared test base: the API stand-in (started once per JVM, data reset per call) and the stored login.
object TestApi {
    const val TOKEN = "demo-token"
    val server = ApiStandIn
    /**
     * Being lazy, the server starts and ApiHosts is set only on the first start() call; all later
     * tests in the JVM reuse it.
     */
    private val host by lazy {
        ApiStandIn.start().also { ApiHosts.host = it; ApiHosts.certificatePem = ApiStandIn.certificatePem }
    }

    // Call first in a test (before anything touches ApiClient); login=false clears the stored login.
    fun start(login: Boolean = true) {
        // Reading host forces the lazy start before the data is reset.
        host
        ApiStandIn.reset()
        if (login) UserPrefs.login(UserInfo(TOKEN, "u1")) else UserPrefs.logout()
    }

    /**
     * Edits run while holding the ApiStandIn monitor, so two edits never interleave.
     */
    fun <T> edit(block: JsonObject.() -> T): T = synchronized(ApiStandIn) { ApiStandIn.data.block() }
    fun setVersion(code: Long, url: String) = edit {
        getAsJsonObject("version").run { addProperty("versionCode", code); addProperty("url", url) }
    }
    fun markPaid(codeId: String) = edit { getAsJsonArray("paid").add(codeId) }
    // The next request of path (e.g. "/user/info") gets HTTP 500.
    fun failNext(path: String) = ApiStandIn.failNext.add(path)
    // The token header of the last request of path.
    fun lastToken(path: String): String? = ApiStandIn.last[path]?.getFirst("token")
}
