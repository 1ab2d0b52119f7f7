/*
 * Lists the channels marked cat2 and opens Cat2SettingsActivity for the one clicked, passing it as
 * the "channel" extra. The list is fetched once in onCreate in the activity's scope and added to
 * an empty adapter, so the screen shows no entries until it arrives. A failed request or a null
 * entity leaves the list empty.
 */
package com.selrevik.video.tv.page

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.core.state.b
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.VerticalGridView
import com.selrevik.video.bean.parcel.Channel
import com.selrevik.video.statistics.StatisticsPage
import com.selrevik.video.tv.page.base.TvBaseActivity
import com.selrevik.video.tv.page.presenter.TextItemPresenter
import com.selrevik.video.tv.page.presenter.titleOf
import com.selrevik.video.tv.vm.repo.Repositories
import com.selrevik.video.tv.widgets.focus.MyItemBridgeAdapter
import com.selrevik.video.tv.yftv.R
import kotlinx.coroutines.launch

/** The settings list: an entry per cat2 channel, opening its Cat2SettingsActivity. */
class SettingsActivity : TvBaseActivity() {
    override val networkIcon: ImageView by lazy { findViewById<ImageView>(R.id.iv_network) }
    override fun getStatisticsPage() = StatisticsPage.SETTINGS

    /**
     * Holds only Channel items, which the click handler relies on when it casts.
     */
    val adapter = ArrayObjectAdapter(TextItemPresenter(::titleOf))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        val grid = findViewById<VerticalGridView>(R.id.settings_list)
        grid.setOnChildLaidOutListener(b(0))
        grid.adapter = MyItemBridgeAdapter(adapter).apply {
            itemClickListener = MyItemBridgeAdapter.OnItemClickListener { _, item ->
                startActivity(Intent(this@SettingsActivity, Cat2SettingsActivity::class.java).putExtra("channel", item as Channel))
            }
        }
        scope.launch {
            // A failure and a null entity both become an empty list, so nothing is added.
            val channels = runCatching { Repositories.videoApi.channels() }.getOrNull()?.entity.orEmpty()
            adapter.addAll(0, channels.filter { it.isCat2 })
        }
    }
}
