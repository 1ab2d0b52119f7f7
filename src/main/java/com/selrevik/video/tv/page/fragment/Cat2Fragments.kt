/*
 * Two guided-step screens for cat2 channels, both taking their title and description from the
 * args_title and args_desc arguments. The settings screen shows whether the password is remembered
 * and opens the password screen with the opposite choice. The password screen sends the typed
 * number to the server in its own scope; a right password stores the choice in settings mode, sets
 * RESULT_OK and finishes the activity.
 */
package com.selrevik.video.tv.page.fragment

import android.app.Activity
import android.os.Bundle
import android.text.InputType
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import com.selrevik.framework.util.ToastUtils
import com.selrevik.video.tv.page.Cat2PasswordActivity
import com.selrevik.video.tv.pref.UserPrefs
import com.selrevik.video.tv.vm.repo.Repositories
import com.selrevik.video.tv.yftv.R
import framework.readString
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Requires arguments; the breadcrumb is empty and there is no icon.
 */
private fun GuidedStepSupportFragment.guidance() =
    GuidanceStylist.Guidance(requireArguments().readString("args_title"), requireArguments().readString("args_desc"), "", null)

/** A cat2 channel's settings: its one action sets the remember-password choice through the password screen. */
class Cat2SettingsFragment : GuidedStepSupportFragment() {
    override fun onCreateGuidance(savedInstanceState: Bundle?) = guidance()

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions.add(GuidedAction.Builder(requireContext()).id(1).title(R.string.cat2_password_settings).build())
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, so the text follows a choice saved on the password screen.
        findActionById(1).description = getString(if (UserPrefs.cat2Remember) R.string.cat2_remember_on else R.string.cat2_remember_off)
        // Position 0 is the only action, the one with id 1.
        notifyActionChanged(0)
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        // Passes the opposite of the stored choice, so a right password toggles it.
        Cat2PasswordActivity.launchSettings(requireActivity(), !UserPrefs.cat2Remember)
    }
}

/** Asks for the cat2 password and has the server check it; in settings mode a right one stores args_open. */
class Cat2PasswordFragment : GuidedStepSupportFragment() {
    /**
     * Owned by this fragment and cancelled in onDestroy, so an unanswered check is dropped.
     */
    private val scope = MainScope()

    override fun onCreateGuidance(savedInstanceState: Bundle?) = guidance()

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions.add(
            GuidedAction.Builder(requireContext()).id(PASSWORD).title(R.string.cat2_password_hint).editTitle("").editable(true)
                .editInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD).build()
        )
        actions.add(GuidedAction.Builder(requireContext()).id(OK).title(R.string.cat2_password_ok).build())
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        // Clicks on the password field are only edits; just OK starts a check.
        if (action.id != OK) return
        val password = findActionById(PASSWORD).editTitle.toString()
        scope.launch {
            // Only an entity of true counts; a failed request, null or false all count as wrong.
            val right = runCatching { Repositories.userApi.checkCat2Password(password).entity }.getOrNull() == true
            // A wrong password keeps the screen open for another try.
            if (!right) return@launch ToastUtils.showMessage(getString(R.string.cat2_password_wrong))
            val args = requireArguments()
            // Outside settings mode the check only grants access and stores nothing.
            if (args.getBoolean("args_settings")) UserPrefs.cat2Remember = args.getBoolean("args_open")
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        const val PASSWORD = 1L
        const val OK = 2L
    }
}
