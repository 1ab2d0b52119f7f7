/*
 * Copies a check box's state into a ConfirmDialog's argument bundle.
 */
package com.selrevik.video.tv.widgets

import android.widget.CompoundButton

/** Keeps the 'remind' box's state in the dialog's arguments as "remind" (1 checked, 0 not) for its opener. */
class RemindCheckedChangeListener(val dialog: ConfirmDialog) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Does nothing when the dialog has no arguments bundle, so "remind" is recorded only if
        // the dialog was given one.
        dialog.arguments?.putInt("remind", if (isChecked) 1 else 0)
    }
}
