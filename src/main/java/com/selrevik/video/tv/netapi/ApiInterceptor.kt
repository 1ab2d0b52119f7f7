package com.selrevik.video.tv.netapi

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

// Each modifier changes the request; each validator checks the response (throwing rejects it).
class ApiInterceptor : Interceptor {
    val modifiers = mutableListOf<(Request) -> Request>()
    val validators = mutableListOf<(Response) -> Unit>()

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        for (modifier in modifiers) request = modifier(request)
        val response = chain.proceed(request)
        for (validator in validators) validator(response)
        return response
    }
}
