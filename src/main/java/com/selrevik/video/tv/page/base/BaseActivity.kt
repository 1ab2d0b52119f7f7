package com.selrevik.video.tv.page.base

import androidx.fragment.app.FragmentActivity

/**
 * The FragmentActivity every activity of the app extends.
 */
open class BaseActivity : FragmentActivity()
