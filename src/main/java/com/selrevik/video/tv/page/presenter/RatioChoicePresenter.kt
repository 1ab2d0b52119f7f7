/*
 * Lists each aspect-ratio choice by its toString text, marking the chosen one as activated.
 */
package com.selrevik.video.tv.page.presenter

class RatioChoicePresenter(isChosen: (Any) -> Boolean) : TextItemPresenter({ it.toString() }, isChosen)
