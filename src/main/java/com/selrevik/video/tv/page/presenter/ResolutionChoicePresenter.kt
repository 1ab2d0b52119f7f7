/*
 * Lists each resolution choice by its toString text, marking the chosen one as activated.
 */
package com.selrevik.video.tv.page.presenter

class ResolutionChoicePresenter(isChosen: (Any) -> Boolean) : TextItemPresenter({ it.toString() }, isChosen)
