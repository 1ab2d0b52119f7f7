/*
 * Converts dp to px with the context's density, rounding half up: 3 dp at density 1.5 gives 4.5 +
 * 0.5 = 5 px.
 */
package display

import base.contextGetter

object Dimens {
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * contextGetter().resources.displayMetrics.density + 0.5f).toInt()
}
