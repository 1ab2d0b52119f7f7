/*
 * Drives the shared UserSession through the test server. Each step edits the token's user, bumps
 * refreshTrigger and waits for sharedUserState to emit that user. It checks isLoggedIn against the
 * role. A failed fetch must keep the last user and log a message. With no login, a refresh must
 * send no request.
 */
package com.selrevik.video.tv.vm

import com.selrevik.video.tv.TestApi
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.first
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class UserSessionTest {
    /**
     * A per-run suffix on nicknames stops a value left in the shared session by an earlier run
     * from matching first.
     */
    private val s = "${System.nanoTime()}"
    private fun serve(name: String, role: String?) = TestApi.edit {
        getAsJsonObject("users").getAsJsonObject(TestApi.TOKEN).run { addProperty("nickname", name + s); addProperty("role", role) }
    }
    private fun bump() = UserSession.refreshTrigger.value++
    private suspend fun next(name: String) = withTimeout(5000) {
        // Waits at most five seconds for the first emission carrying that nickname.
        bump(); UserSession.sharedUserState.first { it?.nickname == name + s }
    }

    @Test
    fun sharedUserState() = runBlocking {
        TestApi.start()
        serve("a", "vip"); next("a")
        assertTrue(UserSession.isLoggedIn())
        serve("b", null); next("b")
        // A null role reads as logged out even though the user info loaded.
        assertFalse(UserSession.isLoggedIn())

        TestApi.failNext("/user/info")
        serve("c", "vip"); bump()
        // Waits until the failure is used up, then 300 ms more for the failed answer to be handled
        // before checking that nothing changed.
        while ("/user/info" in TestApi.server.failNext) delay(20)
        delay(300)
        assertEquals("b$s", UserSession.currentUser!!.nickname)
        assertTrue(ShadowLog.getLogs().any { it.msg == "user info get failed." })
        next("c")

        TestApi.start(login = false)
        TestApi.server.last.clear(); bump(); delay(500)
        // Without login, a refresh records no /user/info request and keeps the last user.
        assertNull(TestApi.server.last["/user/info"])
        assertEquals("c$s", UserSession.currentUser!!.nickname)
    }
}
