package com.selrevik.video.tv.page.presenter

import com.selrevik.video.bean.parcel.Channel
import com.selrevik.video.bean.parcel.FilterLang
import com.selrevik.video.bean.parcel.FilterRegion
import com.selrevik.video.bean.parcel.FilterShowType
import com.selrevik.video.bean.parcel.FilterSort
import com.selrevik.video.bean.parcel.FilterYearRange
import com.selrevik.video.bean.parcel.RecommendBlockItemCell
import com.selrevik.video.bean.parcel.Series

/** The text a screen's list shows for an item. */
fun titleOf(item: Any): CharSequence = when (item) {
    is Series -> item.name
    is RecommendBlockItemCell -> item.title ?: item.show?.name ?: ""
    is FilterShowType -> item.name
    is FilterLang -> item.name
    is FilterYearRange -> item.name
    is FilterSort -> item.name
    is FilterRegion -> item.name
    is Channel -> item.channelName
    else -> item.toString()
}
