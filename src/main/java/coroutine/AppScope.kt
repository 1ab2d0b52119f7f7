/*
 * An app-wide coroutine scope on the Default dispatcher. Its SupervisorJob keeps one failed child
 * from cancelling the others.
 */
package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object AppScope {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
