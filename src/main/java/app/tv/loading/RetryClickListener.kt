/*
 * Puts a PageLoadingView into LOADING before it runs a retry callback.
 */
package app.tv.loading

import android.view.View
import com.selrevik.video.tv.views.PageLoadingView

class RetryClickListener(
    val loadingView: PageLoadingView,
    val retryAction: () -> Unit,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        loadingView.binding.setState(LoadingState.LOADING)
        loadingView.binding.retryButton.clearFocus()
        // Runs after setState, so a state the action sets at once is not replaced by LOADING.
        retryAction()
    }
}
