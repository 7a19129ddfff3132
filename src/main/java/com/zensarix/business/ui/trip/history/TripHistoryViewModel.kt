/*
 * Builds the state behind the trip history screen: a paged list of past orders, plus a combined
 * banner state for pending orders and a negative wallet balance. The paged list comes from
 * HistoryOrderPagingSource with marker rows added around pending orders and is cached in the
 * ViewModel scope. The wallet and pending-order flows from the repositories are each turned into
 * message states, then merged into one StateFlow. refresh() asks the trip repository to reload
 * pending data.
 */
package com.zensarix.business.ui.trip.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import com.hhyu.neuron.R
import com.zensarix.business.model.HistoryOrder
import com.zensarix.business.model.HistoryOrderModel
import com.zensarix.business.model.HistoryOrderOutstandingFooter
import com.zensarix.business.model.HistoryOrderOutstandingHeader
import com.zensarix.business.model.PendingOrderPayment
import com.zensarix.business.repository.AccountRepository
import com.zensarix.business.repository.TripRepository
import com.zensarix.business.util.AppSettings2
import com.zensarix.business.util.NeuronFormatter
import com.zensarix.business.util.ResourceManager
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class TripHistoryViewModel @Inject constructor(
    private val tripRepository: TripRepository,
    private val accountRepository: AccountRepository,
    private val countryMgr: AppSettings2,
    private val resourceManager: ResourceManager,
    private val neuronFormatter: NeuronFormatter,
) : ViewModel() {

    /**
     * Pages are 20 items, initial load included, and cachedIn keeps loaded pages across
     * re-collection. The header appears only when the list's very first item is pending. The
     * footer needs a following order that is not pending, so if the last loaded item is pending
     * the footer is not emitted (null after yields null, not false).
     */
    val historyOrders: Flow<PagingData<HistoryOrderModel>> = Pager(
        config = PagingConfig(
            pageSize = 20,
            initialLoadSize = 20
        ),
        pagingSourceFactory = { HistoryOrderPagingSource(tripRepository) }
    ).flow.map { data ->
        // Header before the first pending order, footer between the last pending and the next non-pending order
        data.insertSeparators { before, after ->
            if (before == null && (after as? HistoryOrder)?.isPending() == true) HistoryOrderOutstandingHeader
            else if ((before as? HistoryOrder)?.isPending() == true && (after as? HistoryOrder)?.isPending() == false) HistoryOrderOutstandingFooter
            else null
        }
    }.cachedIn(viewModelScope)


    /**
     * Null wallet values are dropped, so no wallet state exists until a wallet arrives.
     */
    private val walletState = accountRepository.getWalletFlow().filterNotNull().map {
        // The boundary counts as outstanding: with a limit of 50, cash of -50 gives true and -49
        // gives false.
        if (it.cash <= -countryMgr.negativeBalanceLimit) {
            OutstandingMessage(true, resourceManager.getString(R.string.msg_riding_with_outstanding_payment,
                neuronFormatter.formatAmount(countryMgr.negativeBalanceLimit)
            ).replace("\n", ""), it.cash)
        } else {
            // Not outstanding, so no message or cash is passed.
            OutstandingMessage(false)
        }
    }

    private val pendingOrderState = tripRepository.getPendingOrderFlow().map { orders ->
        val orderPaymentList = orders.map {
            PendingOrderPayment(it.id, it.totalFare)
        }
        // The message is built even when there are no pending orders; only the flag marks whether
        // it applies.
        PendingOrdersState(orderPaymentList.isNotEmpty(), resourceManager.getString(R.string.msg_riding_with_pending_order).replace("\n", ""), orderPaymentList)
    }

    /**
     * combine emits nothing until both flows have emitted once, so collectors see the default
     * OutstandingState() until then. Equal states are not re-emitted, and upstream collection
     * stops once there are no subscribers.
     */
    val outstandingMessageState = combine(pendingOrderState, walletState) { p, w ->
        OutstandingState(p, w)
    }.distinctUntilChanged().stateIn(viewModelScope, started = SharingStarted.WhileSubscribed(), OutstandingState())

    fun refresh() {
        // Both calls run in order inside one coroutine, and their return values are not used.
        viewModelScope.launch {
            tripRepository.getGroupPendingTrip()
            tripRepository.refreshPendingOrders()
        }
    }
}
