/*
 * Hosts the explore-city screen: it supplies the layout and analytics screen name to its base
 * activity, installs the toolbar from the layout as the action bar, and inflates a menu. The
 * person-collect item is tracked and then opens PersonCollectActivity. Home is routed to the
 * back-press dispatcher, and any other item is left to the base class.
 */
package com.zensarix.business.ui.explorecity

import databinding.ActivityExploreCityBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.hhyu.neuron.R
import com.zensarix.business.analytics.Analytics
import com.zensarix.business.ui.explorecity.personcollect.PersonCollectActivity
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import com.zensarix.business.viewmodels.NeuronViewModel

class ExploreCityActivity : NeuronViewModelBaseActivity() {

    companion object {
        fun createIntent(context: Context) = Intent(
            context, ExploreCityActivity::class.java
        )
    }

    /**
     * The binding wraps a view looked up by ID, so it works only once the layout is in the window.
     * It is first touched in onCreate, after super.onCreate.
     */
    private val binding: ActivityExploreCityBinding by lazy {
        ActivityExploreCityBinding.bind(findViewById(R.id.explore_city_root)).also {
            it.setLifecycleOwner(this)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_explore_city
    }

    override val viewModels: List<NeuronViewModel> get() {
        // An empty list hands no view models to the base activity.
        return listOf()
    }

    override fun getAnalyticsName(): String {
        return "Explore City Viewed"
    }


    override fun init() {
        initLightStatusBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbar)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_explore_city, menu)
        return true
    }

    /**
     * Handled items fall through to return true. Unknown IDs return the superclass result instead.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.person_collect -> {
                Analytics.trackEvent("Explore City Person Clicked")
                openPersonCollect()
            }

            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
            }

            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun openPersonCollect() {
        startActivity(
            PersonCollectActivity.createIntent(this)
        )
    }
}
