/*
 * Shows a paged list of product orders for one order type, loaded through ExploreCityViewModel and
 * drawn by OrderAdapter in a single-column staggered grid. Each resume reloads the first page and
 * starts a one-second loop that redraws the rows and reloads the list once any CREATED order is at
 * least ten minutes old. Pull-to-refresh and load-more hooks request pages of ten, and the view
 * model's order list observer feeds the adapter and switches the empty view. Row clicks and the
 * cancel and redeem actions log an analytics event, then open the order page in WebViewActivity.
 * onCreateView must set the binding and onViewCreated must build the adapter before onResume uses
 * both.
 */
package com.zensarix.business.ui.explorecity.personcollect.order

import com.zensarix.business.ui.explorecity.ItemListAdapter
import databinding.FragmentOrderListBinding
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.hhyu.neuron.R
import com.zensarix.business.analytics.Analytics
import com.zensarix.business.extension.observe
import com.zensarix.business.model.ProductOrderDetail
import com.zensarix.business.ui.explorecity.ExploreCityViewModel
import com.zensarix.business.util.ParamUtils
import com.zensarix.business.view.activity.WebViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.time.Duration
import java.time.Instant
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(OrderBaseFragment::class)
class OrderListFragment : Hilt_OrderListFragment() {

    companion object {
        /**
         * The type is stored under "PARAM_ORDER_TYPE", the key onViewCreated reads back; a null
         * type means requests pass a null type name.
         */
        fun newInstance(type: OrderType?): OrderListFragment {
            val fragment = OrderListFragment()
            val bundle = Bundle()
            bundle.putSerializable("PARAM_ORDER_TYPE", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override val layoutResId: Int = R.layout.fragment_order_list
    private lateinit var binding: FragmentOrderListBinding
    private val viewModel: ExploreCityViewModel by viewModels()
    private var orderType: OrderType? = null
    private lateinit var adapter: OrderAdapter

    override val viewModels: List<ViewModel>
        get() = listOf(viewModel)

    /**
     * Becomes true only after the first order list arrives, so a visibility change before then
     * does not start a second load.
     */
    private var dataLoaded = false
    private var pollingJob: Job? = null

    override fun onResume() {
        super.onResume()
        autoRefresh()
        // onPause cancels the job, so polling runs only between onResume and onPause, and each
        // resume starts a fresh loop. Dispatchers.Main keeps all adapter access on the UI thread.
        pollingJob = CoroutineScope(Dispatchers.Main).launch {
            while (isActive) {
                // 同步刷新适配器中的订单
                refreshExpiredOrders()
                delay(1000)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        pollingJob?.cancel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOrderListBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.root
    }

    /**
     * Uses binding, so it must not run before onCreateView has inflated the layout.
     */
    private fun autoRefresh() {
        loadFirstPage()
        // Puts the refresh layout into the refreshing state
        binding.refreshView.autoRefreshAnimationOnly()
        binding.refreshView.resetNoMoreData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument, or one that is not an OrderType, leaves orderType null.
        orderType = arguments?.getSerializable("PARAM_ORDER_TYPE") as? OrderType
        setupRecyclerView()
        observeData()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Reloads only after the first result, because onResume already loads when the fragment
        // first appears.
        if (isVisibleToUser && dataLoaded) {
            autoRefresh()
        }
    }

    fun setupRecyclerView() {
        val layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = layoutManager
        adapter = OrderAdapter(requireContext()).apply {
            cancelListener = { order ->
                Analytics.trackEvent("Offer Item Cancel Clicked", listOf(
                    Pair("orderId", order.id),
                ))
                startActivity(
                    WebViewActivity.buildIntent(
                        requireContext(),
                        "",
                        ParamUtils.getOrderUrl(order.id, true),
                        ""
                    )
                )
            }
            redeemListener = { order ->
                Analytics.trackEvent("Offer Item Pay Clicked", listOf(
                    Pair("orderId", order.id),
                ))
                startActivity(
                    WebViewActivity.buildIntent(
                        requireContext(),
                        "",
                        ParamUtils.getOrderUrl(order.id, pay = order.status == "CREATED"),
                        ""
                    )
                )
            }
        }
        val space = resources.getDimension(R.dimen.order_item_margin).toInt()
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every item gets the same left, right and top spacing and no bottom spacing, so
                // neighbouring items are one margin apart.
                outRect.left = space
                outRect.right = space
                outRect.top = space
                outRect.bottom = 0
            }
        })
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.setHasFixedSize(true)
        binding.refreshView.setEnableLoadMore(true)
        binding.refreshView.setOnRefreshListener {
            loadFirstPage()
        }
        binding.refreshView.setOnLoadMoreListener {
            loadNextPage()
        }

        adapter.setOnItemClickListener(object : ItemListAdapter.ItemClickListener {
            override fun onItemClick(position: Int, entity: Any?) {
                // The cast assumes every adapter item is a ProductOrderDetail, and position
                // indexes adapter.items directly.
                val item = adapter.items[position] as ProductOrderDetail
                Analytics.trackEvent("Offer Item Clicked", listOf(
                    Pair("orderId", item.id),
                    Pair("status", item.status)
                ))
                startActivity(
                    WebViewActivity.buildIntent(
                        requireContext(),
                        "",
                        ParamUtils.getOrderUrl(item.id),
                        ""
                    )
                )
            }
        })
    }

    /**
     * Guesses whether more pages exist from the number of loaded items, where a multiple of ten
     * means the last page was full. For example, 20 items requests page 3, while 23 items means
     * the last page was short, so no request is sent. With 0 items, 0 % 10 is 0, so page 1 is
     * requested.
     */
    private fun loadNextPage() {
        val size = adapter.items.size
        if (size % 10 == 0) {
            val page = size / 10 + 1
            viewModel.loadProductOrders(orderType?.name, false, page, 10)
        } else {
            binding.refreshView.finishLoadMoreWithNoMoreData()
        }
    }

    private fun observeData() {
        // Each delivery replaces the adapter's whole list. The page count in loadNextPage relies
        // on this list holding every page loaded so far.
        observe(viewModel.productOrders) { orders ->
            binding.refreshView.finishRefresh()
            binding.refreshView.finishLoadMore()
            adapter.setItems(orders)
            dataLoaded = true
            updateEmptyState(orders.isEmpty())
        }
        observe(viewModel.errors) {
            showApiError(it)
        }
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        // Both views are first reset to the list state, so an earlier empty state is undone when
        // orders arrive.
        binding.recyclerView.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
        if (isEmpty) {
            binding.recyclerView.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
            val emptyText = binding.emptyView.findViewById<TextView>(R.id.tv_empty)
            emptyText.text = getString(R.string.order_list_empty)
        }
    }

    private fun loadFirstPage() {
        viewModel.loadProductOrders(orderType?.name, true, 1, 10)
    }

    private fun refreshExpiredOrders() {
        // Rebinds every row on each tick, even when the data has not changed.
        adapter.notifyDataSetChanged()  // 刷新RecyclerView中的所有项

        // 检查是否有订单过期，触发自动刷新
        val orders = viewModel.productOrders.value ?: return
        // Checks only when loading is exactly false, so a null or true loading value skips the
        // check and no reload starts during a load.
        if (orders.isNotEmpty() && viewModel.loading.value == false) {
            orders.forEach { order ->
                if (order.status == "CREATED") {
                    // createdAt is read as epoch milliseconds, and a null value skips the order.
                    // toMinutes truncates, so 599,999 ms gives 9 minutes and no reload, while
                    // 600,000 ms gives 10 and triggers autoRefresh.
                    val createdTime = order.createdAt?.let { Instant.ofEpochMilli(it.toLong()) }
                    val nowInstant = Instant.now()
                    val diffInMinutes = createdTime?.let { Duration.between(it, nowInstant).toMinutes() }

                    if (diffInMinutes != null && diffInMinutes >= 10) {
                        autoRefresh()
                    }
                }
            }
        }
    }
}
