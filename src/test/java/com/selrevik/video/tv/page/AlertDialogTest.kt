/*
 * Shows an AlertDialog from a host activity, then builds the dialog activity from the Intent the
 * host started and checks its title, description and two action titles. Clicking the second action
 * hands -2 to the callback and finishes the activity. The callback stays registered in
 * DialogCallbacks until the activity is destroyed. A null Intent, or one whose bundle holds no
 * callback id, makes the activity finish during create.
 */
package com.selrevik.video.tv.page

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.GuidedStepSupportFragment
import com.selrevik.video.tv.page.fragment.DialogCallbacks
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlertDialogTest {
    fun open(i: Intent?) = Robolectric.buildActivity(AlertDialog::class.java, i)

    @Test
    fun shows() {
        val chosen = mutableListOf<Any>()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AlertDialog.Builder().apply { title = "T"; message = "M" }.show(host) { chosen += it }
        val intent = shadowOf(host).nextStartedActivity
        val ctl = open(intent).setup()
        val a = ctl.get()
        val f = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(a.supportFragmentManager)!!
        assertEquals("TM", f.guidanceStylist.run { "${titleView.text}${descriptionView.text}" })
        assertEquals(listOf("确定", "取消"), f.actions.map { it.title.toString() })
        // Key code 4 is BACK; onKeyDown reports it handled, yet the dialog stays open.
        assertTrue(a.onKeyDown(4, KeyEvent(0, 4)) && !a.isFinishing)
        f.guidedActionsStylist.actionsGridView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Looks up the callbackId that the builder wrote into the Intent's bundle extra.
        val has = { DialogCallbacks.listeners.containsKey(intent.getBundleExtra("bundle")!!.getInt("callbackId")) }
        assertEquals(listOf(-2, true, true), chosen + a.isFinishing + has())
        ctl.destroy()
        assertFalse(has())
        for (i in listOf(null, Intent().putExtra("bundle", Bundle()))) assertTrue(open(i).create().get().isFinishing)
    }
}
