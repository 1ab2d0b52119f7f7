/*
 * Checks the custom toasts and ConfirmDialog. The toast helpers must set the message text and a
 * success or failure background, and they must also work from a background thread. The dialog is
 * shown from a bundle of arguments. The test covers its auto-dismiss, link, colour, image-sizing
 * and close options, and checks that it survives activity recreation.
 */
package com.selrevik.video.tv.widgets

import android.os.*
import android.text.Spanned
import android.view.View
import android.widget.*
import androidx.fragment.app.FragmentActivity
import com.selrevik.video.tv.utils.UrlClickSpan
import com.selrevik.video.tv.yftv.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ToastDialogTest {
    @Test
    fun toasts() {
        val t = mutableListOf<Any>()
        // Records the latest toast's tv_msg text and the resource id its iv_bg drawable was
        // created from.
        val shown = { ShadowToast.getLatestToast().view!!.let { t += "${it.findViewById<TextView>(R.id.tv_msg).text}"
            t += shadowOf(it.findViewById<ImageView>(R.id.iv_bg).drawable).createdFromResId } }
        showSuccessToastById(R.string.confirm); shown()
        showFailureToastById(R.string.cancel); shown()
        // Called off the main thread, this toast only appears after the main looper idles.
        Thread { showFailureToast("bg") }.apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle(); shown()
        // Success uses toast_succeed_bg, and both failures use toast_failure_bg.
        assertEquals(listOf("确定", R.drawable.toast_succeed_bg, "取消", R.drawable.toast_failure_bg, "bg", R.drawable.toast_failure_bg), t)
    }

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh activity.
     */
    val ctl = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    fun fm() = ctl.get().supportFragmentManager
    fun show(vararg p: Pair<String, Any>) = ConfirmDialog().apply {
        // Int values become int arguments and all others strings. The dialog is shown under tag
        // "c", and pending transactions run so it exists on return.
        arguments = Bundle().apply { for ((k, v) in p) if (v is Int) putInt(k, v) else putString(k, "$v") }
        show(fm(), "c"); fm().executePendingTransactions() }
    fun ConfirmDialog.v(id: Int) = dialog!!.findViewById<View>(id)
    fun ConfirmDialog.open() = dialog?.isShowing == true

    @Test
    fun confirmDialog() {
        // autoDismiss 0 keeps the dialog open after confirm; the message holds a line break and
        // one HTML link.
        var d = show("autoDismiss" to 0, "confirmText" to "OK", "cancelText" to "No", "message" to "a\n<a href=\"http://x/\">go</a>")
        val msg = (d.v(R.id.tv_msg) as TextView).text as Spanned
        assertEquals("a\ngo", "$msg")
        // The link's UrlClickSpan covers "go", and clicking it starts an activity with the link
        // URL as its data.
        msg.getSpans(0, 4, UrlClickSpan::class.java)[0].onClick(d.v(R.id.tv_msg))
        assertEquals("http://x/", shadowOf(ctl.get()).nextStartedActivity.dataString)
        d.v(R.id.tv_confirm).performClick()
        val kept = d.open()
        d.v(R.id.tv_cancel).performClick()
        // Confirm left the dialog open, and cancel closed it.
        assertEquals(listOf(true, false), listOf(kept, d.open()))
        show("confirmText" to "OK", "cancelText" to "No").run {
            val colors = listOf(R.id.tv_confirm, R.id.tv_cancel).map { (v(it) as TextView).currentTextColor }
            // Confirm and cancel are coloured colorAccent and textSecond; without autoDismiss,
            // confirm closes the dialog.
            assertEquals(listOf(R.color.colorAccent, R.color.textSecond).map(ctl.get()::getColor), colors)
            v(R.id.tv_confirm).performClick(); assertFalse(open()) }
        d = show("smallClose" to 1, "noBackground" to 1, "imageW" to 800, "imageH" to 400, "message_image" to "file:///x.png")
        assertEquals(listOf(View.GONE, null), listOf(d.v(R.id.group_normal_option).visibility, d.v(R.id.dialog_root).background))
        val w = d.v(R.id.image_content).layoutParams.width
        // The image is 2/3 of the screen width, and the scroll's max height is half of that: with
        // a 1200 px screen, w is 800 and the max height 400.
        assertEquals(listOf(display.screenWidth() * 2 / 3, w / 2), listOf(w, (d.v(R.id.content_scroll) as MaxHeightScrollView).maxHeight))
        ctl.recreate()
        d = fm().findFragmentByTag("c") as ConfirmDialog
        // After recreation the dialog is found again by its tag and still saves imageW as 800.
        assertEquals(800, Bundle().also(d::onSaveInstanceState).getInt("imageW"))
        d.v(R.id.iv_small_close).performClick()
        // The small close button dismisses it.
        assertFalse(d.open())
    }
}
