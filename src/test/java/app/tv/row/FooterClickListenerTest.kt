package app.tv.row

import android.view.View
import androidx.leanback.widget.ItemBridgeAdapter
import com.selrevik.video.tv.TestApi
import com.selrevik.video.tv.page.SearchActivity
import com.selrevik.video.tv.page.presenter.TypeFooterPresenter
import com.selrevik.video.tv.widgets.idle
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FooterClickListenerTest {
    fun SearchActivity.waitPage(n: Int) {
        for (i in 0..300) if (page != n) { Thread.sleep(10); idle() }
        assertEquals(n, page)
    }

    fun SearchActivity.footer() = grid.findViewHolderForAdapterPosition(results.size() - 1) as ItemBridgeAdapter.ViewHolder
    fun toast() = ShadowToast.getTextOfLatestToast()
    fun SearchActivity.click() = footer().itemView.performClick()

    @Test
    fun searchFooterClick() {
        TestApi.start()
        val s = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        s.startSearch()
        s.waitPage(1)
        s.click()
        assertEquals("加载中…", toast())
        s.waitPage(2)
        s.click()
        assertEquals("没有更多了", toast())
        var own = 0
        (s.footer().presenter as TypeFooterPresenter).onClickListener = View.OnClickListener { own++ }
        s.click()
        assertEquals(1, own)
    }
}
