/*
 * Tests pollTradeCode on a main-looper Handler. When the deadline, in elapsed-realtime seconds,
 * passes unpaid, every callback registered under the code id must hear false. Once the code is
 * paid, all of them must hear true. A null code id must surface as a NullPointerException.
 */
package com.selrevik.video.tv.page

import android.os.*
import androidx.fragment.app.FragmentActivity
import com.selrevik.video.bean.parcel.TradeCode
import com.selrevik.video.tv.TestApi
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TradeCodePollingTest {
    /**
     * Advances the main looper by one second per round, for up to 300 rounds, until done holds. It
     * never fails by itself, so the asserts after it decide.
     */
    private fun waitFor(done: () -> Boolean) =
        repeat(300) { if (!done()) { ShadowLooper.idleMainLooper(1, SECONDS); Thread.sleep(10) } }

    @Test
    fun pollsUntilExpiryOrPaid() {
        TestApi.start()
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val h = Handler(Looper.getMainLooper())
        val got = mutableListOf<String>()
        fun cb(n: String) = object : TradeCodeCheckCallback { override fun onCheckFinished(isValid: Boolean) { got += "$n$isValid" } }
        val now = SystemClock.elapsedRealtime() / 1000
        // A code id unique to each run keeps paid marks and registry entries from other runs
        // apart.
        val code = TradeCode("t${System.nanoTime()}")
        pollTradeCode(act, code, h, now + 30, cb("a"))
        // A callback added straight into the registry while polling runs must receive the same
        // result.
        TradeCodeCheckRegistry.callbacks[code.code_id]!!.add(cb("b"))
        waitFor { got.isNotEmpty() }
        assertEquals(listOf("afalse", "bfalse"), got)
        // The false results came only after the 30-second deadline had passed on the looper's
        // clock.
        assertTrue(SystemClock.elapsedRealtime() / 1000 > now + 30)

        got.clear()
        TestApi.markPaid(code.code_id!!)
        pollTradeCode(act, code, h, now + 300, cb("c"))
        waitFor { got.size == 3 }
        // a and b are still registered after the first poll ended, so a new poll on the same code
        // notifies them as well.
        assertEquals(listOf("atrue", "btrue", "ctrue"), got)

        pollTradeCode(act, TradeCode(null), h, 0, cb("d"))
        // The null id fails while the looper runs the posted poll, so the exception comes out of
        // waitFor.
        assertThrows(NullPointerException::class.java) { waitFor { false } }
    }
}
