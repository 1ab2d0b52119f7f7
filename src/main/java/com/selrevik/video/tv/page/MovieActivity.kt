package com.selrevik.video.tv.page

import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import com.selrevik.video.statistics.StatisticsPage
import com.selrevik.video.tv.page.base.TvBaseActivity
import com.selrevik.video.tv.yftv.R

/** Hosts MovieFragment (in the layout); any key shows the player's controls again. */
class MovieActivity : TvBaseActivity() {
    override val networkIcon: ImageView get() = findViewById(R.id.iv_network)

    override fun getStatisticsPage() = StatisticsPage.MOVIE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_movie)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        (supportFragmentManager.findFragmentById(R.id.movie_fragment) as? MovieFragment)?.run { player.showControlView() }
        return super.dispatchKeyEvent(event)
    }
}
