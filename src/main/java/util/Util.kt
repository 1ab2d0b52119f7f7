/*
 * Reads the screen width in pixels from the context's display metrics, and tests whether text
 * holds any non-whitespace character.
 */
package util

import base.contextGetter

object ScreenUtils {
    fun getScreenWidth(): Int = contextGetter().resources.displayMetrics.widthPixels
}

object TextChecks {
    /** True when the text holds a character other than whitespace. */
    fun hasText(text: CharSequence?): Boolean = !text.isNullOrBlank()
}
