package com.selrevik.video.tv.page

/** The load-more callback SearchActivity hands its results grid. */
class LoadMoreCallback(val activity: SearchActivity) : () -> Unit {
    override fun invoke() {
        activity.loadMore()
    }
}
