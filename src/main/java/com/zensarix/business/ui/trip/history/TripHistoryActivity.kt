/*
 * Hosts the trip history screen: init prepares the window and toolbar, then puts a new
 * TripHistoryFragment into the container view.
 */
package com.zensarix.business.ui.trip.history

import android.content.Context
import android.content.Intent
import com.hhyu.neuron.R
import com.zensarix.business.view.activity.BaseActivity
import databinding.TripHistoryBinding

class TripHistoryActivity : BaseActivity() {

    /**
     * Lazy, so the root view is only looked up on first use, which must come after the layout is
     * in place.
     */
    private val binding by lazy { TripHistoryBinding.bind(findViewById(R.id.root)) }

    override fun getLayoutId(): Int = R.layout.activity_trip_history

    override fun getAnalyticsName(): String = "History List Viewed"

    override fun init() {
        setupWindow()
        setupToolbar()
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.container, TripHistoryFragment.newInstance())
        }.commit()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, TripHistoryActivity::class.java)
    }
}
