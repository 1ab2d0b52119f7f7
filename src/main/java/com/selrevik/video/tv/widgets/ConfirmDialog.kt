/*
 * Shows a configurable confirmation dialog whose message, image, button texts, colors and flags
 * come from a Bundle. onCreate reads those values from the arguments, or from saved state when
 * there are no arguments. onSaveInstanceState writes them back under the same keys, so the keys in
 * both methods must change together. onCreateDialog builds an AlertDialog around the inflated
 * layout, turns HTML links in the message into click spans that open through openLink, sizes the
 * optional image and wires the buttons. Only the confirm button follows autoDismiss; cancel,
 * center and the small close icon always dismiss.
 */
package com.selrevik.video.tv.widgets

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import base.saveInt
import base.saveString
import com.selrevik.framework.util.getResColor
import com.selrevik.framework.util.setViewVisible
import com.selrevik.video.tv.databinding.DialogConfirmBinding
import com.selrevik.video.tv.page.ViewActionClickListener
import com.selrevik.video.tv.utils.KeyboardPagingLinkTouchMovementMethod
import com.selrevik.video.tv.utils.UrlClickSpan
import com.selrevik.video.tv.utils.loadImage
import com.selrevik.video.tv.yftv.R
import display.Dimens
import display.screenWidth
import kotlin.math.max
import kotlin.math.min
import router.openLink
import strings.hasText

class ConfirmDialog : DialogFragment() {

    private var message: String? = null
    private var imageUri: Uri? = null
    private var noBackground: Boolean = false
    private var confirmText: String? = null
    private var cancelText: String? = null
    private var centerText: String? = null
    private var checkBoxTips: String? = null
    private var smallClose: Boolean = false
    /**
     * This screen-based default is replaced by 0 whenever a bundle is present without "imageW".
     */
    private var imageWidth: Int = screenWidth() / 2
    private var imageHeight: Int = Dimens.dpToPx(100)
    private var confirmTextColor = getResColor(R.color.colorAccent)
    private var cancelTextColor = getResColor(R.color.textSecond)
    private val centerTextColor = getResColor(R.color.textSecond)
    /**
     * DismissClickListener reads this on every confirm click, so a change made after the dialog is
     * built still applies.
     */
    var autoDismiss = true
    private var cancelOutside = true

    /**
     * The layout is inflated on first access, which needs an attached context; onCreateDialog is
     * where it is first used.
     */
    private val binding by lazy { DialogConfirmBinding.inflate(LayoutInflater.from(requireContext())) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (arguments ?: savedInstanceState)?.let {
            this.message = it.getString("message", "")
            this.imageUri = it.getString("message_image")?.let(Uri::parse)
            this.imageWidth = it.getInt("imageW")
            this.imageHeight = it.getInt("imageH")
            this.confirmText = it.getString("confirmText")
            this.cancelText = it.getString("cancelText")
            this.centerText = it.getString("centerText")
            this.confirmTextColor = it.getInt("confirmTextColor", confirmTextColor)
            this.cancelTextColor = it.getInt("cancelTextColor", cancelTextColor)
            this.autoDismiss = it.getInt("autoDismiss", 1) == 1
            this.checkBoxTips = it.getString("checkBoxTips")
            this.noBackground = it.getInt("noBackground") == 1
            this.cancelOutside = it.getInt("cancelOutside", 1) == 1
            this.smallClose = it.getInt("smallClose") == 1
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = if (noBackground){
            AlertDialog.Builder(requireContext(), R.style.NoBackgroundDialogThemeOverlay).setView(binding.root).create()
        }else {
            AlertDialog.Builder(requireContext()).setView(binding.root).create()
        }

        if (noBackground) {
            binding.dialogRoot.background = null
        }
        dialog.setCanceledOnTouchOutside(cancelOutside)
        // smallClose swaps the normal button group and the checkbox for the single small close
        // icon. The checkbox's visibility is set again below from checkBoxTips, and that later
        // call decides.
        setViewVisible(binding.groupNormalOption, !smallClose)
        setViewVisible(binding.remind, !smallClose)
        setViewVisible(binding.ivSmallClose, smallClose)
        // line breaks become <br> so that they survive the HTML parsing
        message?.takeIf { it.hasText() }?.trim()?.replace(Regex("[\\f\\r\\n]"), "<br>")?.let {
            val onUrlClick: (String) -> Unit = { url -> openLink(requireContext(), url) }
            val spanned = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_DIV or HtmlCompat.FROM_HTML_MODE_COMPACT)
            val spannable = SpannableStringBuilder.valueOf(spanned)
            // Each URLSpan is replaced by a UrlClickSpan that wraps it over the same range and
            // routes clicks to openLink. Removing the original leaves only the wrapper on that
            // text.
            spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach {
                spannable.setSpan(UrlClickSpan(onUrlClick, it), spannable.getSpanStart(it), spannable.getSpanEnd(it), Spannable.SPAN_MARK_MARK)
                spannable.removeSpan(it)
            }
            setViewVisible(binding.tvMsg, true)
            binding.tvMsg.setText(spannable, TextView.BufferType.SPANNABLE)
            // One movement method instance is created lazily and shared by the message views of
            // all these dialogs.
            if (KeyboardPagingLinkTouchMovementMethod.instance == null) {
                KeyboardPagingLinkTouchMovementMethod.instance = KeyboardPagingLinkTouchMovementMethod()
            }
            binding.tvMsg.movementMethod = KeyboardPagingLinkTouchMovementMethod.instance
        }
        imageUri?.let { imageUri ->
            setViewVisible(binding.imageContent, true)
            loadImage(binding.imageContent, imageUri, 0, 0, 2048f, 0f, 0f, 0f, 0f, 0, 0)
            binding.imageContent.layoutParams?.let { p ->
                if (imageWidth > 0 && imageHeight > 0) {
                    val maxWidth = screenWidth()
                    // The width always ends up as two-thirds of the screen width: on a 1920-pixel
                    // screen it is 1280 whatever imageWidth is. The height keeps the aspect ratio,
                    // so a 400×200 image gets 1280 × 200 / 400 = 640, and the scroll area is
                    // capped at that height.
                    p.width = min(max(imageWidth, maxWidth * 2 / 3), maxWidth * 2 / 3)
                    p.height = imageHeight * p.width / imageWidth
                    binding.contentScroll.maxHeight = p.height
                }

            }
            binding.imageContent.setOnClickListener(ViewActionClickListener(1, this, dialog))
        }
        // Each button is shown only when its text passes hasText. A null text skips setText and
        // leaves the layout's own text in place.
        setViewVisible(binding.tvConfirm, confirmText.hasText())
        confirmText?.let(binding.tvConfirm::setText)
        binding.tvConfirm.setTextColor(confirmTextColor)
        // Unlike cancel and center, confirm closes the AlertDialog only while autoDismiss is true.
        binding.tvConfirm.setOnClickListener(DismissClickListener(this, dialog))

        setViewVisible(binding.tvCancel, cancelText.hasText())
        cancelText?.let(binding.tvCancel::setText)
        binding.tvCancel.setTextColor(cancelTextColor)
        binding.tvCancel.setOnClickListener { dismiss() }

        setViewVisible(binding.tvCenter, centerText.hasText())
        centerText?.let(binding.tvCenter::setText)
        binding.tvCenter.setTextColor(centerTextColor)
        binding.tvCenter.setOnClickListener { dismiss(); }

        setViewVisible(binding.remind, checkBoxTips.hasText())
        checkBoxTips?.let(binding.remind::setText)
        // The listener is attached before the box is checked, so setting isChecked to true reaches
        // it if the box was unchecked.
        binding.remind.setOnCheckedChangeListener(RemindCheckedChangeListener(this))
        binding.remind.isChecked = true

        binding.ivSmallClose.setOnClickListener { dismiss() }

        return dialog
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * Booleans are stored as 1 or 0 to match onCreate, which compares these ints with 1.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.saveString("message", message)
        outState.saveString("message_image", imageUri?.toString())
        outState.saveInt("imageW", imageWidth)
        outState.saveInt("imageH", imageHeight)
        outState.saveString("confirmText", confirmText)
        outState.saveString("cancelText", cancelText)
        outState.saveString("centerText", centerText)
        outState.saveInt("confirmTextColor", confirmTextColor)
        outState.saveInt("cancelTextColor", cancelTextColor)
        outState.saveInt("autoDismiss", if (autoDismiss) 1 else 0)
        outState.saveString("checkBoxTips", checkBoxTips)
        outState.saveInt("noBackground", if (noBackground) 1 else 0)
        outState.saveInt("cancelOutside", if (cancelOutside) 1 else 0)
        outState.saveInt("smallClose", if (smallClose) 1 else 0)
    }

}
