package com.selrevik.video.tv.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.selrevik.video.tv.widgets.MaxHeightScrollView
import com.selrevik.video.tv.yftv.R

class DialogConfirmBinding private constructor(val root: View) {
    val dialogRoot: LinearLayout = root.findViewById(R.id.dialog_root)
    val groupNormalOption: LinearLayout = root.findViewById(R.id.group_normal_option)
    val remind: CheckBox = root.findViewById(R.id.remind)
    val ivSmallClose: ImageView = root.findViewById(R.id.iv_small_close)
    val contentScroll: MaxHeightScrollView = root.findViewById(R.id.content_scroll)
    val tvMsg: TextView = root.findViewById(R.id.tv_msg)
    val imageContent: ImageView = root.findViewById(R.id.image_content)
    val tvConfirm: TextView = root.findViewById(R.id.tv_confirm)
    val tvCancel: TextView = root.findViewById(R.id.tv_cancel)
    val tvCenter: TextView = root.findViewById(R.id.tv_center)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DialogConfirmBinding(inflater.inflate(R.layout.dialog_confirm, null, false))
    }
}
