/*
 * Handles clicks for three owners, chosen by kind. Kind 0 closes the ad overlay on a movie
 * fragment and reports the click. Kind 1 dismisses an alert dialog when its confirm dialog allows
 * it. Any other kind forwards the click of an item holder to the adapter's listener. Both owner
 * and extra must match the kind, or the casts throw.
 */
package com.selrevik.video.tv.page

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.ItemBridgeAdapter
import com.selrevik.video.tv.utils.AdEventReport
import com.selrevik.video.tv.widgets.ConfirmDialog
import com.selrevik.video.tv.widgets.focus.MyItemBridgeAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ViewActionClickListener(
    private val kind: Int,
    private val owner: Any,
    private val extra: Any,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val owner = owner as MovieFragment
                val extra = extra as ViewGroup
                // Nothing happens, not even hiding the overlay, when no ad is current.
                owner.viewModel.currentAd()?.let { ad ->
                    val adId = ad.id.toString()
                    if (adId.isNotEmpty()) {
                        // The report runs in a new IO scope that is not tied to any lifecycle, so
                        // it continues after the overlay is hidden.
                        CoroutineScope(Dispatchers.IO).launch(
                            block = AdEventReport("", "1", adId, "1", null)
                        )
                    }
                    // The overlay is hidden and the control view timer cancelled whether or not
                    // the ad id was empty.
                    extra.visibility = View.GONE
                    owner.player.cancelDismissControlViewTimer()
                }
            }
            1 -> {
                val owner = owner as ConfirmDialog
                val extra = extra as AlertDialog
                // When autoDismiss is false the dialog stays open after the click.
                if (owner.autoDismiss) {
                    extra.dismiss()
                }
            }
            else -> {
                val owner = owner as MyItemBridgeAdapter
                val extra = extra as ItemBridgeAdapter.ViewHolder
                // tells the adapter's listener of the clicked holder and item
                owner.itemClickListener?.onItemClick(extra.viewHolder, extra.item)
            }
        }
    }
}
