package com.selrevik.video.tv.netapi

import com.selrevik.video.tv.TestApi
import com.selrevik.video.tv.vm.repo.*
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    @Test
    fun callReachesStandIn() = runBlocking {
        TestApi.start()
        assertEquals("member", ApiClient.retrofit.create(UserApi::class.java).getUserInfo().entity!!.role)
        // Confirms that the token saved at login travels as the token header.
        assertEquals(TestApi.TOKEN, TestApi.lastToken("/user/info"))
        val api = ApiClient.retrofit.create(VideoApi::class.java)
        assertEquals("m1", api.homeRows(1).entity!![0].cells[0].show!!.showIdCode)
        TestApi.failNext("/channels")
        assertEquals("HTTP 500 /channels", runCatching { api.channels() }.exceptionOrNull()!!.message)
    }
}
