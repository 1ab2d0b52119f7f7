/*
 * Lists speed choices with an x suffix, so 1.25f shows as 1.25x, and marks the chosen one as
 * activated.
 */
package com.selrevik.video.tv.page.presenter

class SpeedChoicePresenter(isChosen: (Any) -> Boolean) : TextItemPresenter({ "${it}x" }, isChosen)
