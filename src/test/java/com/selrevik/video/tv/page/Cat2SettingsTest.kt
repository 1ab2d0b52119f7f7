/*
 * Walks the settings flow for a password-protected channel. SettingsActivity lists one focused
 * entry, and clicking it opens Cat2SettingsActivity for channel 9. Its first action opens
 * Cat2PasswordActivity with the settings and open flags set. The password screen rejects "0000"
 * with an error toast and leaves the remember flag off, then accepts "1234" by finishing and
 * setting UserPrefs.cat2Remember.
 */
package com.selrevik.video.tv.page

import android.view.*
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.GuidedStepSupportFragment
import com.selrevik.video.bean.parcel.Channel
import com.selrevik.video.tv.TestApi
import com.selrevik.video.tv.page.fragment.*
import com.selrevik.video.tv.pref.UserPrefs
import com.selrevik.video.tv.yftv.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class Cat2SettingsTest {
    private fun step(a: FragmentActivity) = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(a.supportFragmentManager)

    @Test
    fun cat2SettingsAndPassword() {
        TestApi.start()
        val s = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        waitUntil { s.adapter.size() == 1 }
        val entry = s.findViewById<ViewGroup>(R.id.settings_list).getChildAt(0)
        assertTrue(entry.isFocused)
        entry.performClick()
        val i = shadowOf(s).nextStartedActivity
        assertEquals(9, i.getParcelableExtra<Channel>("channel")!!.id)
        val c = Robolectric.buildActivity(Cat2SettingsActivity::class.java, i).setup()
        val f = step(c.get()) as Cat2SettingsFragment
        assertEquals("Late Night" to "Needs the cat2 password", f.guidanceStylist.run { titleView.text to descriptionView.text })
        // Key code 4 (BACK) is reported as handled by the activity.
        assertTrue(c.get().onKeyDown(4, KeyEvent(0, 4)))
        // Started without a channel extra, the activity shows no guided step.
        assertNull(step(Robolectric.buildActivity(Cat2SettingsActivity::class.java).setup().get()))
        f.onGuidedActionClicked(f.actions[0])
        val pi = shadowOf(c.get()).nextStartedActivity
        assertTrue(pi.getBooleanExtra("args_settings", false) && pi.getBooleanExtra("args_open", false))
        // The channel survives recreate(), so a configuration change keeps it.
        assertEquals(9, c.recreate().get().channel!!.id)
        val p = Robolectric.buildActivity(Cat2PasswordActivity::class.java, pi).setup().get()
        val pf = step(p) as Cat2PasswordFragment
        assertEquals(listOf(R.string.cat2_password_settings, R.string.cat2_password_remember_desc).map(p::getString),
            pf.guidanceStylist.run { listOf(titleView.text, descriptionView.text) }.map { "$it" })
        // Sets the password field's edit title, then clicks OK the way the fragment receives it.
        val click = { pw: String ->
            pf.findActionById(Cat2PasswordFragment.PASSWORD).editTitle = pw
            pf.onGuidedActionClicked(pf.findActionById(Cat2PasswordFragment.OK))
        }
        click("0000")
        // The password check completes asynchronously, so the test waits for the error toast
        // before checking the flag.
        waitUntil { ShadowToast.getTextOfLatestToast() == "密码错误" }
        assertFalse(UserPrefs.cat2Remember || p.isFinishing)
        click("1234")
        waitUntil { p.isFinishing }
        assertTrue(UserPrefs.cat2Remember)
    }
}
