/*
 * Runs a swipeable COVID alert walkthrough: a welcome page, then one index page for each entry
 * from CovidPageSource, with a row of indicator dots and Next/Skip controls beneath. The lazily
 * built fragments list is shared by the adapter, the page-change callback and the Next handler,
 * and currentPage follows the pager's selected position. Reaching the end or tapping Skip opens
 * the QR scan screen and closes this one.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import butterknife.OnClick
import com.hhyu.neuron.R

class CovidAlertActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context) =
            Intent(context, CovidAlertActivity::class.java)
    }

    /**
     * Built once, on first access; its size is one plus the page count, so 3 pages give 4
     * fragments at positions 0–3, and position 3 is the one that switches the button to finish.
     */
    private val fragments: List<Fragment> by lazy {
        buildList {
            add(WelcomeCovidFragment.newInstance())
            for (i in CovidPageSource.getPages().indices) {
                add(CovidIndexFragment.newInstance(i))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_covid_alert
    }

    override fun getScreenName(): String {
        return "covid_alert_screen"
    }

    override fun getAnalyticsEventName(): String {
        return "Trip CovidAlert Viewed"
    }

    /**
     * Written by onPageSelected and pre-incremented by the Next handler, so both keep it equal to
     * the pager's current item.
     */
    private var currentPage = 0

    /**
     * Shared exit for the last page's button and for Skip; finish() takes this screen off the back
     * stack, so Back from the scanner does not return here.
     */
    private fun openScanQrAndFinish(){
        startActivity(ScanQRCodeActivity.createIntent(this))
        finish()
    }

    override fun init() {
        findViewById<ViewPager2>(R.id.view_pager).apply {
            adapter = CovidPageAdapter(this@CovidAlertActivity)
            setCurrentItem(0)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentPage = position
                    // the last page shows "finish" and hides the skip button
                    if (currentPage == fragments.size - 1) {
                        this@CovidAlertActivity.findViewById<TextView>(R.id.btnNext).text = getString(R.string.label_finish)
                        this@CovidAlertActivity.findViewById<TextView>(R.id.tvSkip).visibility = View.GONE
                    } else {
                        this@CovidAlertActivity.findViewById<TextView>(R.id.btnNext).text = getString(R.string.label_next)
                        this@CovidAlertActivity.findViewById<TextView>(R.id.tvSkip).visibility = View.VISIBLE
                    }
                    // Only the dot whose index equals the selected position is enabled; takeIf
                    // skips the loop while the row has no children yet.
                    this@CovidAlertActivity.findViewById<LinearLayout>(R.id.rootIndexView).let { v ->
                        v.childCount.takeIf { it > 0 }?.let { count ->
                            repeat(count) { index ->
                                v.getChildAt(index).isEnabled = index == position
                            }
                        }
                    }
                }
            })
        }
        // one indicator dot per page
        for (f in fragments) {
            val index = ImageView(this@CovidAlertActivity)
            // The same dimension sets the dot's width, its height and both side margins, so two
            // neighbouring dots are separated by twice that size.
            val size = resources.getDimensionPixelSize(R.dimen.dp_8)
            val param = LinearLayout.LayoutParams(size, size)
            param.marginStart = size
            param.marginEnd = size
            index.layoutParams = param
            index.setImageResource(R.drawable.bg_covid_index)
            findViewById<LinearLayout>(R.id.rootIndexView).addView(index)
        }
    }

    @OnClick
    fun onButtonClicked() {
        findViewById<ViewPager2>(R.id.view_pager).let { pager ->
            if (pager.currentItem != fragments.size - 1) {
                // On page 1 of 4 this moves to 2; onPageSelected then writes that same value back
                // into currentPage.
                pager.setCurrentItem(++currentPage)
            } else {
                openScanQrAndFinish()
            }
        }
    }

    @OnClick
    fun onSkipViewClicked(){
        openScanQrAndFinish()
    }

    /**
     * Declared inner so it can reach the activity's fragments list; it returns the cached
     * instances instead of creating new fragments.
     */
    private inner class CovidPageAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun createFragment(position: Int) = fragments[position]
        override fun getItemCount(): Int = fragments.size
    }

}
