/*
 * Extension form of TextChecks.hasText: null, empty and all-whitespace strings give false.
 */
package strings

import util.TextChecks

fun String?.hasText(): Boolean = TextChecks.hasText(this)
