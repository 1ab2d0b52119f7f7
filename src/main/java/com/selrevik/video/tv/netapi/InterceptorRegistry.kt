package com.selrevik.video.tv.netapi

import com.selrevik.video.tv.pref.UserPrefs
import java.io.IOException
import okhttp3.Request
import okhttp3.Response

object InterceptorRegistry {
    val modifiers = linkedSetOf<(Request) -> Request>()
    val validators = linkedSetOf<(Response) -> Unit>()

    // Adds the stored user's token to each request.
    val tokenModifier: (Request) -> Request = { request ->
        UserPrefs.token()?.let { request.newBuilder().header("token", it).build() } ?: request
    }

    // An HTTP error answer fails the call.
    val statusValidator: (Response) -> Unit = {
        if (!it.isSuccessful) throw IOException("HTTP ${it.code} ${it.request.url.encodedPath}")
    }

    fun registerApp() {
        modifiers.add(tokenModifier)
        validators.add(statusValidator)
    }
}
