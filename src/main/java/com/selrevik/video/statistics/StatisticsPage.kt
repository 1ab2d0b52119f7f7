package com.selrevik.video.statistics

/** The page an activity reports on start. */
enum class StatisticsPage { NONE, HOME, HISTORY, SEARCH, FILTER, MOVIE, SETTINGS }

/** The page a show is opened from. */
enum class PageType { HOME, HISTORY, SEARCH, FILTER }

data class Page(val type: PageType) : java.io.Serializable
