/*
 * Hosts Cat2PasswordFragment as the root guided step. The title, description and two flags are
 * passed from the launching intent into the fragment's arguments. launch builds and starts that
 * intent. launchSettings fills the texts from string resources and always passes settings = true.
 * On recreation nothing is added, and the restored fragment is reused.
 */
package com.selrevik.video.tv.page

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.GuidedStepSupportFragment
import com.selrevik.video.tv.page.base.BaseActivity
import com.selrevik.video.tv.page.fragment.Cat2PasswordFragment
import com.selrevik.video.tv.yftv.R
import framework.writeBoolean
import framework.writeString

class Cat2PasswordActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is only added on first creation; otherwise the fragment manager restores
        // the earlier one, and a second copy is avoided.
        if (savedInstanceState == null) {
            val title = intent.getStringExtra("args_title")
            val desc = intent.getStringExtra("args_desc")
            // Both flags default to true when the extra is absent, for example when the activity
            // is started by some path other than launch.
            val open = intent.getBooleanExtra("args_open", true)
            val settings = intent.getBooleanExtra("args_settings", true)
            val arguments = Bundle()
            arguments.writeString("args_title", title)
            arguments.writeString("args_desc", desc)
            arguments.writeBoolean("args_open", open)
            arguments.writeBoolean("args_settings", settings)
            val fragment = Cat2PasswordFragment()
            fragment.arguments = arguments
            GuidedStepSupportFragment.addAsRoot(this, fragment, android.R.id.content)
        }
    }

    companion object Launcher {
        /**
         * Only the open flag varies here; for example, launchSettings(activity, false) starts the
         * page with open = false and settings = true.
         */
        fun launchSettings(activity: FragmentActivity, open: Boolean) {
            val title = activity.resources.getString(R.string.cat2_password_settings)
            val desc = activity.resources.getString(R.string.cat2_password_remember_desc)
            launch(activity, title, desc, open, true)
        }

        fun launch(context: FragmentActivity, title: String, desc: String, open: Boolean, settings: Boolean) {
            val intent = Intent(context, Cat2PasswordActivity::class.java)
            intent.putExtra("args_title", title)
            intent.putExtra("args_desc", desc)
            intent.putExtra("args_open", open)
            intent.putExtra("args_settings", settings)
            context.startActivity(intent)
        }
    }
}
