/*
 * Names Dispatchers.IO as the app's dispatcher for blocking background work.
 */
package dispatcher

import kotlinx.coroutines.Dispatchers

object AppDispatchers {
    val background = Dispatchers.IO
}
