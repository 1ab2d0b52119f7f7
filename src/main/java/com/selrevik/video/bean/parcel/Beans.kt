package com.selrevik.video.bean.parcel

import java.io.Serializable

data class AppVersion(val versionCode: Long = 0, val versionName: String? = null, val url: String? = null, val desc: String? = null) : Serializable

class User(val id: String? = null, val nickname: String? = null, val role: String? = null)
fun User.copy() = User(id, nickname, role)

// The stored login: the token the API interceptor sends.
data class UserInfo(val token: String? = null, val userId: String? = null)

data class TradeCode(val code_id: String? = null, val paid: Boolean = false)
class TradeCodeCheckResponse(val isSucceed: Boolean = false, val entity: TradeCode? = null, val role: String? = null)

data class FilterShowType(val channelId: Int = 0, val showTypeId: Int = 0, val name: String = "")
data class FilterLang(val id: String = "", val name: String = "")
data class FilterYearRange(val name: String = "", val start: Int = 0, val end: Int = 0)
data class FilterSort(val id: String = "", val name: String = "")
data class FilterRegion(val id: String = "", val name: String = "")
data class FilterOptions(
    val showTypes: List<FilterShowType> = emptyList(), val langs: List<FilterLang> = emptyList(),
    val yearRanges: List<FilterYearRange> = emptyList(), val sorts: List<FilterSort> = emptyList(),
    val regions: List<FilterRegion> = emptyList(),
)

data class Series(
    val showIdCode: String = "", val name: String = "", val cover: String? = null, val channelId: Int = 0,
    val showTypeId: Int = 0, val lang: String? = null, val region: String? = null, val year: Int = 0,
    val score: Double = 0.0, val desc: String? = null,
)
data class RecommendBlockItemCell(val title: String? = null, val cover: String? = null, val show: Series? = null)
// A home row holds one kind of item: cells, series or show types.
data class HomeRow(
    val title: String = "", val cells: List<RecommendBlockItemCell> = emptyList(),
    val series: List<Series> = emptyList(), val showTypes: List<FilterShowType> = emptyList(),
) { val items: List<Any> get() = cells + series + showTypes }
data class PageData<T>(val list: List<T> = emptyList(), val page: Int = 1, val hasMore: Boolean = false)

data class Episode(val index: Int = 0, val name: String = "", val url: String = "")
data class ShowDetail(val show: Series = Series(), val episodes: List<Episode> = emptyList())
data class HistoryItem(val show: Series = Series(), val episode: Int = 0, val position: Long = 0)
data class Ad(val id: String = "", val image: String? = null, val seconds: Int = 0, val url: String? = null)
