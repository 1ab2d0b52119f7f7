package com.selrevik.video.tv.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.VerticalGridView
import com.selrevik.video.tv.yftv.R

class ActivityHistoryBinding(
    val root: View,
    val navList: VerticalGridView,
    val clSearch: ConstraintLayout,
    val flContent: FrameLayout,
    val ivNetwork: ImageView,
) {
    companion object {
        @JvmStatic
        fun bind(v: View) = ActivityHistoryBinding(
            v, v.findViewById(R.id.nav_list), v.findViewById(R.id.cl_search),
            v.findViewById(R.id.fl_content), v.findViewById(R.id.iv_network)
        )
    }
}
