/*
 * Click handler for the confirm button that closes the given dialog only while the owning
 * ConfirmDialog's autoDismiss is true.
 */
package com.selrevik.video.tv.widgets

import android.app.AlertDialog
import android.view.View

class DismissClickListener(val owner: ConfirmDialog, val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        if (owner.autoDismiss) {
            dialog.dismiss()
        }
    }
}
