package com.selrevik.video.tv.page.presenter

/**
 * The range is zero-based and shown one-based, e.g. 0..49 reads "1-50".
 */
class EpisodeGroupPresenter(isChosen: (Any) -> Boolean) : TextItemPresenter({ (it as IntRange).let { r -> "${r.first + 1}-${r.last + 1}" } }, isChosen)
