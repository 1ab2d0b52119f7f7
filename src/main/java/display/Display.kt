/*
 * Returns the screen width in pixels, as reported by ScreenUtils.
 */
package display

import util.ScreenUtils

fun screenWidth(): Int = ScreenUtils.getScreenWidth()
