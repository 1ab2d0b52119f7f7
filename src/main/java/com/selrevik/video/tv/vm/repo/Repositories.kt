package com.selrevik.video.tv.vm.repo

import com.selrevik.video.tv.netapi.ApiClient

/**
 * Creates each API service from ApiClient.retrofit on first use and then reuses that one instance.
 */
object Repositories {
    /**
     * The reified T lets one helper build the service for each property's interface type.
     */
    private inline fun <reified T> api() = lazy { ApiClient.retrofit.create(T::class.java) }
    val appApi: AppApi by api()
    val userApi: UserApi by api()
    val videoApi: VideoApi by api()
}
