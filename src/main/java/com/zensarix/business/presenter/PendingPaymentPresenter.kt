/*
 * Loads one order by id and passes it to one of two view methods, depending on whether the order
 * is still pending.
 */
package com.zensarix.business.presenter

import com.zensarix.business.model.Order
import com.zensarix.business.network.NeuronObserver
import com.zensarix.business.network.RetrofitMgr
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PendingPaymentPresenter(view: PendingPaymentView) :
    Presenter<PendingPaymentPresenter.PendingPaymentView>(view) {
    interface PendingPaymentView : BaseView {
        fun showOrder(order: Order)
        fun showOrderPaid(order: Order)
    }

    fun loadOrderDetailById(orderId: Long) {
        view.startLoading()
        val observer = RetrofitMgr.getInstance().neuronApi
            .getOrderDetail(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NeuronObserver<Order>(view) {
                override fun onSuccess(data: Order?) {
                    // A null order reaches neither view method, so the view gets no order callback
                    // in that case.
                    if (data != null) {
                        // When isPending is true the order goes to showOrder; any other state goes
                        // to showOrderPaid.
                        if (data.isPending) {
                            this@PendingPaymentPresenter.view.showOrder(data)
                        } else {
                            this@PendingPaymentPresenter.view.showOrderPaid(data)
                        }
                    }
                }
            })
        compositeDisposable.add(observer)
    }
}
