package com.selrevik.video.tv.page.presenter

// The current show and episode, as one text.
class FullscreenCurrentInfoPresenter : TextItemPresenter({ it.toString() })
