/*
 * Loads one show's detail and ad for the movie page and tracks the viewer's episode, speed, ratio
 * and resolution choices. Speed starts at 1f, and ratio and resolution start at their first
 * entries. detail, episodes, currentEpisode and currentAd() stay empty or null until load() has
 * run.
 */
package com.selrevik.video.tv.vm

import com.selrevik.video.bean.netapi.netResult
import com.selrevik.video.bean.netapi.NetSuccess
import com.selrevik.video.bean.parcel.Ad
import com.selrevik.video.bean.parcel.Episode
import com.selrevik.video.bean.parcel.ShowDetail
import com.selrevik.video.tv.vm.repo.Repositories

/** The movie page's show, its episodes, the current episode and the player choices. */
class PlayerViewModel(val showIdCode: String) {
    var detail: ShowDetail? = null
    var currentEpisode: Episode? = null
    /**
     * Empty before load() succeeds, and also when the show has no episodes.
     */
    val episodes get() = detail?.episodes.orEmpty()
    // Episode indexes in groups of GROUP, e.g. 0..9, 10..19.
    val episodeGroups get() = episodes.indices.chunked(GROUP).map { it.first()..it.last() }
    val speedList = listOf(0.75f, 1f, 1.25f, 1.5f, 2f)
    var speed = 1f
    val ratioList = listOf("Auto", "16:9", "4:3")
    var ratio = ratioList[0]
    val resolutionList = listOf("Auto", "1080p", "720p", "480p")
    var resolution = resolutionList[0]
    private var ad: Ad? = null

    fun currentAd() = ad

    suspend fun load() {
        // A failed show request throws out of load before the episode and the ad are set. A
        // missing entity leaves detail null.
        detail = Repositories.videoApi.show(showIdCode).entity
        // Starts on the first episode, or null when there are none.
        currentEpisode = episodes.firstOrNull()
        // Only the ad request is wrapped in netResult, so a failed ad leaves ad null without
        // failing the load.
        ad = (netResult { Repositories.appApi.currentAd(showIdCode).entity } as? NetSuccess)?.data
    }

    companion object {
        /**
         * With 25 episodes, the groups are 0..9, 10..19 and 20..24.
         */
        const val GROUP = 10
    }
}
