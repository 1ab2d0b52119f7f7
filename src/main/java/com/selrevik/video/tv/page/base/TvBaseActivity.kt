package com.selrevik.video.tv.page.base

import android.net.ConnectivityManager
import android.net.Network
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.selrevik.video.statistics.StatisticsPage
import com.selrevik.video.tv.yftv.R

/**
 * Base for TV screens: it shows a network icon that follows the default network and logs page
 * starts under the screen's StatisticsPage. The network callback is registered in onStart and
 * unregistered in onStop, so it only updates a visible screen. bindContentView inflates a layout
 * and finds its data-binding class by name.
 */
abstract class TvBaseActivity : BaseActivity() {
    /**
     * Each screen supplies its own icon view; it must exist in the layout before onStart.
     */
    abstract val networkIcon: ImageView

    open fun getStatisticsPage(): StatisticsPage = StatisticsPage.NONE

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // The callbacks arrive off the main thread, so the icon change is moved to the UI thread.
        override fun onAvailable(network: Network) = runOnUiThread { showNetwork(true) }
        override fun onLost(network: Network) = runOnUiThread { showNetwork(false) }
    }

    private val connectivity get() = getSystemService(ConnectivityManager::class.java)

    /** Sets the layout as content; returns databinding.<LayoutName>Binding.bind(root). */
    fun bindContentView(layoutId: Int): Any {
        val root = layoutInflater.inflate(layoutId, null)
        setContentView(root)
        // For example, "activity_search" becomes "ActivitySearch", giving
        // com.selrevik.video.tv.databinding.ActivitySearchBinding.
        val name = resources.getResourceEntryName(layoutId).split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) }
        return Class.forName("com.selrevik.video.tv.databinding.${name}Binding").getMethod("bind", View::class.java).invoke(null, root)!!
    }

    fun showNetwork(connected: Boolean) {
        networkIcon.setImageResource(if (connected) R.drawable.ic_network_connected else R.drawable.ic_network_disconnected)
    }

    override fun onStart() {
        super.onStart()
        Log.i("Statistics", "page start: ${getStatisticsPage()}")
        // Sets the icon from the current state first, so it is right before any callback arrives.
        showNetwork(connectivity.activeNetworkInfo?.isConnected == true)
        connectivity.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onStop() {
        // Paired with the registration in onStart; each start registers the same callback once.
        connectivity.unregisterNetworkCallback(networkCallback)
        super.onStop()
    }
}
