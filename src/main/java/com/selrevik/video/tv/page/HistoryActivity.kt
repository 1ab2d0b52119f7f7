/*
 * A two-entry side navigation, VIEW_HISTORY and VIEW_FAVORITE, that swaps the content fragment.
 * onCreate puts both items into an ArrayObjectAdapter drawn by HistoryNavPresenter and binds it to
 * navList. Selecting a child routes to selectNavItem, which marks the item in the presenter and
 * replaces fl_content with Histories or Favorites. The search box opens SearchActivity, and
 * DPAD_RIGHT on a nav title moves focus into the content. A global focus listener is added in
 * onCreate and removed in onDestroy.
 */
package com.selrevik.video.tv.page

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.FocusHighlightHelper
import androidx.leanback.widget.ItemBridgeAdapter
import com.selrevik.video.statistics.StatisticsPage
import com.selrevik.video.tv.databinding.ActivityHistoryBinding
import com.selrevik.video.tv.page.base.TvBaseActivity
import com.selrevik.video.tv.page.fragment.Favorites
import com.selrevik.video.tv.page.fragment.Histories
import com.selrevik.video.tv.page.presenter.HistoryNavPresenter
import com.selrevik.video.tv.yftv.R

class HistoryActivity : TvBaseActivity(), View.OnKeyListener, View.OnClickListener, ViewTreeObserver.OnGlobalFocusChangeListener {
    /**
     * The first access inflates the layout and sets it as the content view; networkIcon also reads
     * through this binding.
     */
    val binding = lazy { bindContentView(R.layout.activity_history) as ActivityHistoryBinding }
    override val networkIcon: ImageView by lazy { binding.value.ivNetwork }

    val navPresenter = lazy { HistoryNavPresenter(this, this) }
    val navAdapter = lazy { ArrayObjectAdapter(navPresenter.value) }
    override fun getStatisticsPage(): StatisticsPage {
        return StatisticsPage.HISTORY
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewHistory = HistoryNavPresenter.Item(
            HistoryNavPresenter.NavType.VIEW_HISTORY, "\u89c2\u770b\u5386\u53f2"
        )
        // The order of the adds fixes positions: 0 is history and 1 is favorites. The selection
        // and layout listeners below depend on this order.
        navAdapter.value.add(viewHistory)
        val myFavorites = HistoryNavPresenter.Item(
            HistoryNavPresenter.NavType.VIEW_FAVORITE, "\u6211\u7684\u6536\u85cf"
        )
        navAdapter.value.add(myFavorites)
        val navBridgeAdapter = ItemBridgeAdapter(navAdapter.value)
        binding.value.navList.setAdapter(navBridgeAdapter)
        FocusHighlightHelper.setupBrowseItemFocusHighlight(navBridgeAdapter, FocusHighlight.ZOOM_FACTOR_MEDIUM, false)
        binding.value.navList.setOnChildSelectedListener { _, _, position, _ ->
            val item = navAdapter.value.get(position) as HistoryNavPresenter.Item
            this.selectNavItem(item)
        }
        binding.value.navList.setOnChildLaidOutListener { _, view, position, _ ->
            if (position == 0) view.requestFocus()
        }
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(this)
        binding.value.clSearch.setOnClickListener(this)
        binding.value.clSearch.setOnKeyListener(this)
    }

    override fun onDestroy() {
        // This removes the listener added in onCreate, so the window's observer no longer
        // references a destroyed activity.
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalFocusChangeListener(this)
        super.onDestroy()
    }

    /**
     * It is registered and removed with the activity, but it does nothing on a focus change.
     */
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
    }

    override fun onClick(view: View) {
        when (view.getId()) {
            // The cat2 extra is always false when search is opened from this page.
            com.selrevik.video.tv.yftv.R.id.cl_search -> startActivity(
                Intent(this, SearchActivity::class.java).putExtra(
                    "cat2",
                    false
                )
            )
            com.selrevik.video.tv.yftv.R.id.tv_main_title -> {
                // The view's tag is expected to hold the Item it shows, so a click on a title
                // selects the same item as moving the selection there.
                val item = view.getTag() as HistoryNavPresenter.Item
                selectNavItem(item)
            }
        }
    }

    fun selectNavItem(item: HistoryNavPresenter.Item) {
        navPresenter.value.selectedItem = item
        // Each fragment gets the selected item under "item"; any NavType other than these two
        // throws instead of showing nothing.
        val fragment =
            when (item.id) {
                HistoryNavPresenter.NavType.VIEW_HISTORY -> Histories().also { it.arguments = Bundle().also { bundle -> bundle.putParcelable("item", item) } }
                HistoryNavPresenter.NavType.VIEW_FAVORITE -> Favorites().also { it.arguments = Bundle().also { bundle -> bundle.putParcelable("item", item) } }
                else -> throw IllegalArgumentException("wrong tag [ $item ].")
            }
        // The fragment is tagged with item.id's string. commitAllowingStateLoss avoids an
        // exception if a selection arrives after state has been saved.
        supportFragmentManager.beginTransaction().replace(
            com.selrevik.video.tv.yftv.R.id.fl_content, fragment, item.id.toString()
        ).commitAllowingStateLoss()
    }

    override fun onKey(view: View, code: Int, keyEvent: KeyEvent): Boolean {
        // Only a DPAD_RIGHT press on a nav title is consumed, sending focus to the content area;
        // all other keys return false for default handling.
        if (view.id == com.selrevik.video.tv.yftv.R.id.tv_main_title
            && keyEvent.action == KeyEvent.ACTION_DOWN
            && code == KeyEvent.KEYCODE_DPAD_RIGHT
        ) {
            binding.value.flContent.requestFocus()
            return true
        }
        return false
    }
}
