/*
 * Builds the app's HTTP clients and its Retrofit instance once, when this object is first touched.
 * The init block sets the logging level, fills an ApiInterceptor from InterceptorRegistry, and
 * builds a cache-less client that only Retrofit uses. commonClient shares the timeouts and logging
 * but skips the ApiInterceptor. sharedClient and clientFactory are lazy, so the factory wraps one
 * plain OkHttpClient created on first use. If GsonHolder.gson is null, init throws and the whole
 * object fails to initialize.
 */
package com.selrevik.video.tv.netapi

import android.util.Log
import com.google.gson.Gson
import com.selrevik.framework.util.configureHttpSsl
import com.selrevik.video.tv.utils.DebugUtils
import converter.JsonConverterFactory
import java.util.concurrent.TimeUnit
import json.GsonHolder
import network.HttpClientFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

object ApiClient {
    val logging = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            Log.d("ApiClient", message)
        }
    })
    val commonClient: OkHttpClient
    val sharedClient: Lazy<OkHttpClient>
    val clientFactory: Lazy<HttpClientFactory>
    val retrofit: Retrofit

    init {
        // Debug builds log request and response headers, while other builds log only the BASIC
        // summary lines.
        logging.setLevel(
            if (DebugUtils.isDebug()) HttpLoggingInterceptor.Level.HEADERS
            else HttpLoggingInterceptor.Level.BASIC
        )
        val interceptor = ApiInterceptor()
        // The registry is copied once here, so entries added to InterceptorRegistry after init
        // never reach this interceptor.
        for (modifier in InterceptorRegistry.modifiers) {
            interceptor.modifiers.add(modifier)
        }
        for (validator in InterceptorRegistry.validators) {
            interceptor.validators.add(validator)
        }
        // Client used by the API: no cache, request modifiers/validators and logging
        val client = OkHttpClient.Builder()
            .readTimeout(15L, TimeUnit.SECONDS)
            .writeTimeout(15L, TimeUnit.SECONDS)
            .connectTimeout(15L, TimeUnit.SECONDS)
            .cache(null)
            .addInterceptor(interceptor)
            .addInterceptor(logging)
            .configureHttpSsl()
            .build()
        // It has the same 15-second timeouts and the same logging, but no ApiInterceptor and no
        // explicit cache setting.
        commonClient = OkHttpClient.Builder()
            .readTimeout(15L, TimeUnit.SECONDS)
            .writeTimeout(15L, TimeUnit.SECONDS)
            .connectTimeout(15L, TimeUnit.SECONDS)
            .addInterceptor(logging)
            .configureHttpSsl()
            .build()
        sharedClient = lazy { OkHttpClient() }
        // Reading clientFactory first also forces sharedClient, so both share one OkHttpClient
        // instance.
        clientFactory = lazy { HttpClientFactory(sharedClient.value) }
        val host = ApiHosts.host
        val gson: Gson = GsonHolder.gson ?: throw NullPointerException("gson == null")
        // The trailing slash lets relative endpoint paths resolve under the host root.
        retrofit = Retrofit.Builder()
            .baseUrl("https://$host/")
            .client(client)
            .addConverterFactory(JsonConverterFactory(gson))
            .build()
    }
}
