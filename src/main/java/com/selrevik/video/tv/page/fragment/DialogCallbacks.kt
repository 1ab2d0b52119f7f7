/*
 * Lets an AlertDialogFragment report its chosen action to code that cannot be passed through its
 * arguments, by an int callback id looked up in a shared map.
 */
package com.selrevik.video.tv.page.fragment

/** Told which action was chosen: DialogInterface.BUTTON_POSITIVE (confirm), BUTTON_NEGATIVE (cancel) or BUTTON_NEUTRAL (center). */
fun interface DialogClickListener {
    fun onClick(which: Int)
}

/** Listeners of open AlertDialogs by callback id. */
object DialogCallbacks {
    /**
     * Keyed by the callbackId argument; an id with no entry means the click reaches no one.
     */
    val listeners = HashMap<Int, DialogClickListener?>()
}
