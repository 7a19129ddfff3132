/*
 * Shows the how-to-ride cards from UserEducationCardFactory in a pager, one UserEducationFragment
 * per card, and keeps the circle indicator and the Next and Start riding buttons in step with the
 * page on screen. init sets the adapter and the page listener, then calls showPage(0) itself. Skip
 * and Start riding both end in markReadAndFinish.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.OnClick
import com.hhyu.neuron.R
import com.zensarix.business.model.UserEducationCardFactory
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.component.CircleIndicatorView
import com.zensarix.business.view.fragment.UserEducationFragment

/**
 * The how-to-ride pages, one card each, shown after a rider's first trips start. Next turns the
 * page; the last page offers start riding, and skip or start riding marks the pages as read.
 */
class UserEducationActivity : BaseActivity() {

    @BindView(R.id.view_pager_user_education)
    lateinit var userEducationViewPager: ViewPager

    @BindView(R.id.btn_next_page)
    lateinit var btnNext: Button

    @BindView(R.id.btn_start_riding)
    lateinit var btnStartRiding: Button

    @BindView(R.id.circle_indicator)
    lateinit var circleIndicatorView: CircleIndicatorView

    @BindView(R.id.btn_skip)
    lateinit var btnSkip: TextView

    /**
     * The cards are read once. The adapter's count, the indicator's count and the last-page test
     * in showPage all use this same list, so they cannot disagree.
     */
    private val cards = UserEducationCardFactory.getDefaultHowToRideList()

    override fun getLayoutResId() = R.layout.activity_user_education

    override fun getScreenName() = "user_education_screen"

    @Suppress("DEPRECATION")
    override fun init() {
        // This one-argument FragmentStatePagerAdapter constructor is deprecated, which is why init
        // suppresses the deprecation warning.
        userEducationViewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getCount(): Int = cards.size

            override fun getItem(position: Int): Fragment = UserEducationFragment.newInstance(cards[position])
        }
        circleIndicatorView.count = cards.size
        userEducationViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showPage(position)
        })
        // The page listener is not called for the starting page. Without this call, the indicator
        // and buttons would keep their layout state until the first swipe.
        showPage(0)
    }

    private fun showPage(position: Int) {
        circleIndicatorView.selectedIndex = position
        // With four cards, only position 3 counts as last. There Next is hidden and Start riding
        // is shown; every other page gets the opposite.
        val isLast = position == cards.size - 1
        btnNext.visibility = if (isLast) View.GONE else View.VISIBLE
        btnStartRiding.visibility = if (isLast) View.VISIBLE else View.GONE
    }

    @OnClick(R.id.btn_next_page)
    fun onNextPageClick() {
        // Next is hidden on the last page. Even so, ViewPager clamps an index past the end to the
        // last item.
        userEducationViewPager.currentItem = userEducationViewPager.currentItem + 1
    }

    @OnClick(R.id.btn_start_riding)
    fun onStartRidingClick() {
        markReadAndFinish()
    }

    @OnClick(R.id.btn_skip)
    fun onSkipClick() {
        markReadAndFinish()
    }

    private fun markReadAndFinish() {
        // Skipping and starting to ride record the same "SCOOTER" mark, so skipping counts as
        // having read the pages.
        SharedPreferenceMgr.getInstance().markHowToRide("SCOOTER")
        finish()
    }

    companion object {
        private const val PARAM_FROM = "from"

        /** [from] names the screen the pages are opened from, e.g. "start_trip". */
        fun getToMe(context: Context, from: String): Intent =
            Intent(context, UserEducationActivity::class.java).putExtra(PARAM_FROM, from)
    }
}
