/*
 * Shows an Episode row by its name, with isChosen passed through to TextItemPresenter.
 */
package com.selrevik.video.tv.page.presenter

import com.selrevik.video.bean.parcel.Episode

class EpisodeContentPresenter(isChosen: (Any) -> Boolean) : TextItemPresenter({ (it as Episode).name }, isChosen)
