/*
 * Hosts three order lists in a tabbed view pager: used (PAID), unused (CREATED) and all (no
 * filter), opening on the tab index passed through createIntent. The binding attaches lazily to
 * the root view found by id, so it must not be read before the layout resource is inflated.
 */
package com.zensarix.business.ui.explorecity.personcollect.order

import com.hhyu.neuron.R
import com.zensarix.business.ui.explorecity.TabPagerAdapter
import databinding.OrderListBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity

class OrderListActivity : NeuronViewModelBaseActivity() {
    /**
     * Setting the lifecycle owner lets bound layout expressions observe data while the activity is
     * active.
     */
    private val bindingLazy = lazy { OrderListBinding.bind(findViewById(R.id.orderListRoot)).also { it.lifecycleOwner = this} }
    private val binding by bindingLazy
    private var pagerAdapter: TabPagerAdapter? = null
    private val fragments = ArrayList<OrderListFragment>()
    companion object {
        // Index 0 opens the used tab, 1 unused, 2 all; other values select no tab.
        fun createIntent(context: Context, index: Int): Intent {
            return Intent(context, OrderListActivity::class.java).apply {
                putExtra("PARAM_INDEX", index)
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.order_list
    override fun getAnalyticsName(): String = "Offer List Viewed"

    override val viewModels: List<Nothing> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
    }


    override fun init() {
        initLightStatusBar(R.color.primary)
        binding.header.setBackgroundResource(R.color.primary)
        binding.toolbar.setNavigationIcon(R.drawable.navigation_icon)
        // A null title keeps the toolbar from showing the activity label.
        title = null
        setSupportActionBar(binding.toolbar)
        setupViewPager()
    }

    private fun setupViewPager() {
        binding.tabLayout.visibility = View.VISIBLE

        // Without the extra the index is 0, the used tab.
        val index = intent?.getIntExtra("PARAM_INDEX", 0)
        val titles = arrayOf(
            getString(R.string.tabUsed),
            getString(R.string.tabUnused),
            getString(R.string.tabAll)
        )

        // Clearing first keeps a repeated setup from adding the three fragments twice.
        fragments.clear()
        val usedFragment = OrderListFragment.newInstance(OrderType.PAID)
        val unusedFragment = OrderListFragment.newInstance(OrderType.CREATED)
        val allFragment = OrderListFragment.newInstance(null)
        fragments.add(usedFragment)
        fragments.add(unusedFragment)
        fragments.add(allFragment)
        pagerAdapter = TabPagerAdapter(supportFragmentManager, fragments, titles)

        binding.viewPager.adapter = pagerAdapter
        // A limit equal to the fragment count keeps all three lists alive while the user switches
        // tabs.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.tabLayout.setupWithViewPager(binding.viewPager)


        // Posting defers selection until the tabs created by setupWithViewPager are attached.
        binding.tabLayout.post {
            selectInitialTab(index)
        }
    }
    private fun selectInitialTab(index: Int?) {
        // getTabAt returns null for an index out of range, so nothing is selected.
        val tabToSelect = binding.tabLayout.getTabAt(index ?: 0)
        tabToSelect?.select()
    }

}
