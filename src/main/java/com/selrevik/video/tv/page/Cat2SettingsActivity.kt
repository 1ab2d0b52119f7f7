/*
 * Hosts Cat2SettingsFragment for one Channel. The channel comes from the intent on first creation
 * and from saved state afterwards. The fragment gets the channel name as its title and the notice
 * as its description. onSaveInstanceState stores the channel so it survives recreation. If no
 * channel arrives, nothing is shown.
 */
package com.selrevik.video.tv.page

import android.os.Bundle
import android.view.KeyEvent
import androidx.leanback.app.GuidedStepSupportFragment
import com.selrevik.video.bean.parcel.Channel
import com.selrevik.video.tv.page.base.BaseActivity
import com.selrevik.video.tv.page.fragment.Cat2SettingsFragment
import framework.writeString

class Cat2SettingsActivity : BaseActivity() {
    var channel: Channel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent is read only on first creation; after a recreation the saved bundle is the
        // source instead.
        val intent = if ((savedInstanceState == null)) getIntent() else null
        channel = if ((savedInstanceState == null)) intent?.getParcelableExtra("channel") else savedInstanceState.getParcelable("channel")
        val it = channel
        // Both conditions are needed: recreation reuses the restored fragment, and a missing
        // channel leaves the screen empty.
        if (it != null && savedInstanceState == null) {
            val title = it.getChannelName()
            val desc = it.getNotice()
            val arguments = Bundle()
            arguments.writeString("args_title", title)
            arguments.writeString("args_desc", desc)
            val fragment = Cat2SettingsFragment()
            fragment.arguments = arguments
            GuidedStepSupportFragment.addAsRoot(this, fragment, android.R.id.content)
        }
    }

    /**
     * A BACK down event is consumed here; others get super's result.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if ((event == null || event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK) && !super.onKeyDown(keyCode, event)) {
            false
        } else true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writing the field back keeps it available to the saved-state branch of onCreate after
        // recreation.
        outState.putParcelable("channel", channel)
    }
}
