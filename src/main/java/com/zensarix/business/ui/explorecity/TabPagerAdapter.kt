/*
 * Serves a fixed list of fragments as ViewPager pages, with only the shown page resumed.
 */
package com.zensarix.business.ui.explorecity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages of a tab layout: page i shows fragments[i] under titles[i].
 */
class TabPagerAdapter(
    fragmentManager: FragmentManager,
    private val fragments: List<Fragment>,
    private val titles: Array<String>
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /**
     * titles must be at least as long as fragments; otherwise asking for a later page's title
     * throws.
     */
    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
