/*
 * Opens a url in whatever app handles ACTION_VIEW for it.
 */
package router

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the url in the system's viewer for it. */
fun openLink(context: Context, url: String) {
    // Throws ActivityNotFoundException when no app handles the url. A non-activity context also
    // needs FLAG_ACTIVITY_NEW_TASK for this start to work.
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
