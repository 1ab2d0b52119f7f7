/*
 * The grid class used in layouts; it only adds the usual view constructors, through @JvmOverloads,
 * on top of BaseGridView.
 */
package com.selrevik.video.tv.widgets.glm

import android.content.Context
import android.util.AttributeSet

class VerticalGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseGridView(context, attrs, defStyle)
