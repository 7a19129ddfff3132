/*
 * Lists the user's past orders in a RecyclerView, loading them from HistoryViewModel in pages of
 * 20. onStart clears the adapter and requests page 1 each time the screen becomes visible. The
 * scroll listener requests later pages as the user nears the end of what is loaded, and both paths
 * show a loading state. Every page emitted by ordersPage reaches observeOrders, which hides
 * loading and either hands the content to the adapter or shows the empty message. Tapping an order
 * opens its trip payment detail.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import butterknife.BindView
import com.hhyu.neuron.R
import com.zensarix.business.model.HistoryOrder
import com.zensarix.business.model.Page
import com.zensarix.business.network.request.PageRequest
import com.zensarix.business.view.adapter.HistoryOrderAdapter

class HistoryActivity : BaseActivity() {

    @BindView(R.id.history_recycle_list)
    lateinit var recyclerView: androidx.recyclerview.widget.RecyclerView

    @BindView(R.id.tx_empty_history)
    lateinit var txEmptyHistory: android.widget.TextView

    private var adapter: HistoryOrderAdapter? = null
    private var orders: List<HistoryOrder>? = null
    /**
     * This is a 1-based page number shared by onStart and the scroll listener, and it also sets
     * how many items the listener assumes are loaded.
     */
    private var currentPage = 1
    /**
     * Taken from the last non-empty page received; while it is false, the scroll listener keeps
     * requesting further pages.
     */
    private var lastPage: Boolean? = false
    private var layoutManager: androidx.recyclerview.widget.LinearLayoutManager? = null

    private val viewModel by viewModels<HistoryViewModel>()

    override fun getLayoutId(): Int = R.layout.activity_history

    override fun getScreenName() = "history_screen"

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, HistoryActivity::class.java)
        }
    }

    override fun init() {
        adapter = HistoryOrderAdapter(this)
        layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter

        adapter?.setOnOrderClickListener(object : OnOrderClickListener {
            override fun onHistoryOrderClicked(historyOrder: HistoryOrder) {
                openOrderDetail(historyOrder)
            }
        })

        setupScrollPaging()
        observeOrders()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the order detail, so the list and page
        // counter restart from page 1.
        adapter?.clear()
        currentPage = 1
        val pageRequest = PageRequest(1, 20)
        showLoading()
        viewModel.loadOrders(pageRequest)
    }

    private fun setupScrollPaging() {
        recyclerView.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: androidx.recyclerview.widget.RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                try {
                    // Request the next page (20 items each) when the list is scrolled near the end of the loaded items
                    val totalItems = currentPage * 20
                    // Example: with currentPage at 2, totalItems is 40, so once position 38 or
                    // later becomes visible, page 3 is requested.
                    val lastVisiblePosition = layoutManager?.findLastVisibleItemPosition() ?: 0
                    if (lastVisiblePosition >= totalItems - 2 && lastPage == false) {
                        currentPage++
                        val pageRequest = PageRequest(currentPage, 20)
                        showLoading()
                        viewModel.loadOrders(pageRequest)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun observeOrders() {
        viewModel.ordersPage.observe(this) { page ->
            hideLoading()
            // A null page, null content or an empty list all show the empty message; the list is
            // not hidden or cleared here.
            if (page != null && page.content?.isNotEmpty() == true) {
                showOrders(page)
            } else {
                showEmptyState()
            }
        }
    }

    private fun showEmptyState() {
        txEmptyHistory.visibility = View.VISIBLE
    }

    private fun showOrders(page: Page<HistoryOrder>) {
        txEmptyHistory.visibility = View.GONE
        // A null value here stops further scroll requests, because the listener checks lastPage ==
        // false.
        lastPage = page.last
        orders = page.content
        
        orders?.let {
            adapter?.setOrders(it)
        }
    }

    private fun openOrderDetail(historyOrder: HistoryOrder) {
        val intent = com.zensarix.business.view.activity.TripDetailPaymentActivity.createIntent(this, historyOrder.id)
        startActivity(intent)
    }
}
