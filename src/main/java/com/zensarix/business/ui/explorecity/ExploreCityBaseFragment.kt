package com.zensarix.business.ui.explorecity

import com.zensarix.business.view.fragment.BaseFragment

/**
 * Base of the explore city feed: the feed's layout is inflated by [BaseFragment], and its errors
 * are reported through [BaseFragment.showError].
 */
abstract class ExploreCityBaseFragment : BaseFragment()
