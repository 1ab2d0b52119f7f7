/*
 * A guided-step dialog that shows a title and message and offers confirm, center and cancel
 * actions for the texts that are set. Its arguments are read into an ArgumentsState before the
 * superclass builds the actions. A click is reported as a DialogInterface button value to the
 * listener in DialogCallbacks under callbackId, and then the hosting activity finishes unless
 * confirm was clicked with autoDismiss off.
 */
package com.selrevik.video.tv.page.fragment

import android.content.DialogInterface
import android.os.Bundle
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import framework.readInt
import framework.readString
import strings.hasText

/** Title and message as guidance; confirm, center and cancel as actions when their text is set. */
class AlertDialogFragment : GuidedStepSupportFragment() {

    /**
     * Defaults apply to any argument that is missing; texts left null produce no action.
     */
    class ArgumentsState {
        var callbackId = 0
        var title = ""
        var message = ""
        var confirmText: String? = null
        var cancelText: String? = null
        var centerText: String? = null
        /**
         * Read from an int argument where 1 means true; a missing value gives 1.
         */
        var autoDismiss = true
    }

    private val state = ArgumentsState()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate, which builds the actions from this state.
        arguments?.let {
            state.callbackId = it.readInt("callbackId", 0)
            state.title = it.readString("title") ?: state.title
            state.message = it.readString("message") ?: state.message
            state.confirmText = it.readString("confirmText")
            state.cancelText = it.readString("cancelText")
            state.centerText = it.readString("centerText")
            state.autoDismiss = it.readInt("autoDismiss", 1) == 1
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?) = GuidanceStylist.Guidance(state.title, state.message, null, null)

    // Action ids 1, 2, 3 are minus DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL.
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // Listed in the order confirm, center, cancel; an action whose text is missing or blank is
        // left out.
        for ((id, text) in listOf(1L to state.confirmText, 3L to state.centerText, 2L to state.cancelText)) {
            if (text.hasText()) actions.add(GuidedAction.Builder(requireContext()).id(id).title(text).build())
        }
    }

    /** Tells the listener; confirm closes the dialog only with autoDismiss, the others always. */
    override fun onGuidedActionClicked(action: GuidedAction) {
        // For example, id 3 becomes -3, which is DialogInterface.BUTTON_NEUTRAL.
        val which = -action.id.toInt()
        // With no listener under callbackId, nothing is told but the dialog still closes by the
        // rule below.
        DialogCallbacks.listeners[state.callbackId]?.onClick(which)
        // Finishes the whole hosting activity, not just this fragment.
        if (which != DialogInterface.BUTTON_POSITIVE || state.autoDismiss) requireActivity().finish()
    }
}
