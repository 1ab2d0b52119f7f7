package com.selrevik.video.tv.page.presenter

import com.selrevik.video.bean.parcel.Channel
import com.selrevik.video.bean.parcel.FilterShowType
import com.selrevik.video.bean.parcel.RecommendBlockItemCell
import com.selrevik.video.bean.parcel.Series

/** The text a screen's list shows for an item. */
fun titleOf(item: Any): CharSequence = when (item) {
    is Series -> item.name
    is RecommendBlockItemCell -> item.title ?: item.show?.name ?: ""
    is FilterShowType -> item.name
    is Channel -> item.channelName
    else -> item.toString()
}
