/*
 * Shows a leanback guided-step alert as its own activity. The click listener is passed through the
 * shared DialogCallbacks.listeners map under an int id rather than through the intent.
 * Builder.show registers the listener, packs the texts and the id into a nested bundle, and starts
 * the activity. onCreate unpacks that bundle into AlertDialogFragment.ArgumentsState and rewrites
 * it as the fragment's arguments. A lifecycle observer drops the map entry once the activity is
 * finally destroyed.
 */
package com.selrevik.video.tv.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.selrevik.video.tv.page.base.BaseActivity
import com.selrevik.video.tv.page.fragment.AlertDialogFragment
import com.selrevik.video.tv.page.fragment.DialogCallbacks
import com.selrevik.video.tv.page.fragment.DialogClickListener
import com.selrevik.video.tv.yftv.R
import framework.Framework
import framework.readInt
import framework.readString
import framework.writeInt
import framework.writeString

class AlertDialog : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no nested bundle, or an id of 0 (readInt's default), there is no listener to report
        // to, so the activity closes before showing anything.
        val bundle = intent.getBundleExtra("bundle")
        if (bundle == null) {
            finish()
            return
        }
        val callbackId = bundle.readInt("callbackId", 0)
        if (callbackId == 0) {
            finish()
            return
        }
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // The isFinishing check keeps the listener for a destroy caused by recreation,
                // such as a configuration change, so the recreated dialog can still report clicks.
                if (event == Lifecycle.Event.ON_DESTROY && isFinishing) {
                    DialogCallbacks.listeners.remove(callbackId)
                }
            }
        })
        val argumentsState = AlertDialogFragment.ArgumentsState()
        argumentsState.callbackId = callbackId
        // A missing text leaves the ArgumentsState default in place instead of writing null over
        // it.
        val title = bundle.readString("title")
        if (title != null) {
            argumentsState.title = title
        }
        val message = bundle.readString("message")
        if (message != null) {
            argumentsState.message = message
        }
        val confirmText = bundle.readString("confirmText")
        if (confirmText != null) {
            argumentsState.confirmText = confirmText
        }
        val cancelText = bundle.readString("cancelText")
        if (cancelText != null) {
            argumentsState.cancelText = cancelText
        }
        val centerText = bundle.readString("centerText")
        if (centerText != null) {
            argumentsState.centerText = centerText
        }
        // The flag travels as an int, so only exactly 1 means true; a missing key reads 0 and
        // gives false.
        argumentsState.autoDismiss = bundle.readInt("autoDismiss", 0) == 1
        val alertDialogFragment = AlertDialogFragment()
        val arguments = Bundle()
        arguments.writeInt("callbackId", argumentsState.callbackId)
        arguments.writeString("title", argumentsState.title)
        arguments.writeString("message", argumentsState.message)
        arguments.writeString("confirmText", argumentsState.confirmText)
        arguments.writeString("cancelText", argumentsState.cancelText)
        arguments.writeString("centerText", argumentsState.centerText)
        arguments.writeInt("autoDismiss", if (argumentsState.autoDismiss) 1 else 0)
        alertDialogFragment.setArguments(arguments)
        GuidedStepSupportFragment.addAsRoot(this, alertDialogFragment, android.R.id.content)
    }

    /**
     * A BACK down event returns true without reaching super; every other event gets super's
     * result.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if ((event == null || event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK) && !super.onKeyDown(keyCode, event)) {
            false
        } else true
    }

    /**
     * autoDismiss and confirmText are vals, so every dialog built here auto-dismisses and uses the
     * default confirm string; only title, message and cancelText can be changed.
     */
    class Builder {
        var message: String? = null
        val autoDismiss: Boolean = true
        /**
         * Both default texts are resolved through Framework.contextGetter when the Builder is
         * constructed, not when show is called.
         */
        var cancelText: String = Framework.contextGetter().getString(R.string.cancel)
        val confirmText: String = Framework.contextGetter().getString(R.string.confirm)
        var title: String? = null

        fun show(context: Context, dialogClickListener: DialogClickListener) {
            val intent = Intent(context, AlertDialog::class.java)
            val bundle = Bundle()
            // The fresh bundle's hashCode serves as the map key. If it happened to be 0, onCreate
            // would treat it as missing and finish at once.
            val callId = bundle.hashCode()
            DialogCallbacks.listeners[callId] = dialogClickListener
            bundle.writeInt("callbackId", callId)
            bundle.writeString("title", title)
            bundle.writeString("message", message)
            bundle.writeString("confirmText", confirmText)
            bundle.writeString("cancelText", cancelText)
            // The builder never sets a centre text, so onCreate keeps the ArgumentsState default
            // for it.
            bundle.writeString("centerText", null)
            bundle.writeInt("autoDismiss", if (autoDismiss) 1 else 0)
            intent.putExtra("bundle", bundle)
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                // If the activity cannot be started, the entry is nulled so the map does not keep
                // holding the listener.
                DialogCallbacks.listeners[callId] = null
            }
        }
    }
}
