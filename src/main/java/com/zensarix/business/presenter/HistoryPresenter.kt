/*
 * Fetches the current user's past orders and single order details through the neuron API. Each
 * request runs on the IO scheduler and its result is delivered to the HistoryView on the main
 * thread. Each subscription is kept in compositeDisposable, which it shares with the base
 * Presenter.
 */
package com.zensarix.business.presenter

import com.zensarix.business.model.Order
import com.zensarix.business.model.Page
import com.zensarix.business.network.NeuronObserver
import com.zensarix.business.network.RetrofitMgr
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HistoryPresenter(view: HistoryView) : Presenter<HistoryPresenter.HistoryView>(view) {
    interface HistoryView : BaseView {
        fun showEmptyData()
        fun showHistoryData(orders: List<Order>)
        fun showOrderDetail(order: Order)
    }

    fun loadHistoryTrips() {
        val observer = RetrofitMgr.getInstance().neuronApi.getCurrentUserOrders()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NeuronObserver<Page<Order>>(view) {
                    override fun onSuccess(data: Page<Order>?) {
                        // A null page and a page whose content is null or empty are treated the
                        // same way: the view gets the empty state rather than an empty list.
                        if (data == null || data.content.isNullOrEmpty()) {
                            view.showEmptyData()
                        } else {
                            view.showHistoryData(data.content!!)
                        }
                    }

                    // This override replaces the error path without calling super, so it stops the
                    // loading indicator itself and then shows the empty state in place of the
                    // list.
                    override fun onError(e: Throwable) {
                        view.stopLoading()
                        view.showEmptyData()
                    }
                })
        compositeDisposable.add(observer)
    }

    fun loadOrderDetailById(orderId: Long) {
        view.startLoading()
        val observer = RetrofitMgr.getInstance().neuronApi.getOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NeuronObserver<Order>(view) {
                    override fun onSuccess(data: Order?) {
                        // A null body sends nothing to the view, neither details nor an empty
                        // state.
                        if (data != null) {
                            view.showOrderDetail(data)
                        }
                    }
                })
        compositeDisposable.add(observer)
    }
}
