/*
 * Starts MovieActivity for a show, putting the show id and the opening Page into the intent under
 * EXTRA_SHOW and EXTRA_PAGE.
 */
package navigation

import android.app.Activity
import android.content.Intent
import com.selrevik.video.statistics.Page
import com.selrevik.video.tv.page.MovieActivity

object ShowNavigator {
    /**
     * The receiving activity must read its extras under these same keys.
     */
    const val EXTRA_SHOW = "showIdCode"
    const val EXTRA_PAGE = "page"

    // Opens the movie page of the show; page tells where it was opened from.
    fun open(activity: Activity, showIdCode: String, page: Page) {
        // Passing page to putExtra compiles only because Page is Parcelable or Serializable.
        activity.startActivity(Intent(activity, MovieActivity::class.java).putExtra(EXTRA_SHOW, showIdCode).putExtra(EXTRA_PAGE, page))
    }
}
