/*
 * Fetches a single order by id on the io scheduler, shows it on the main thread, and tracks the
 * subscription in compositeDisposable.
 */
package com.zensarix.business.presenter

import com.hhyu.neuron.R
import com.zensarix.business.model.Order
import com.zensarix.business.network.NeuronObserver
import com.zensarix.business.network.RetrofitMgr
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TripDetailPresenter(view : TripDetailView) : Presenter<TripDetailPresenter.TripDetailView>(view) {



    fun getOrderById(orderId:Long){
        view.startLoading()
        val observer = RetrofitMgr.getInstance().neuronApi
                .getTheOrderById(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :NeuronObserver<Order>(view){
                    override fun onSuccess(data: Order?) {
                        // A successful call with no body has nothing to display, so it is shown as
                        // the general error string instead.
                        if (data != null){
                            view.showOrderData(data)
                        }else{
                            view.showToast(R.string.msg_general_error)
                        }
                    }
                })
        compositeDisposable.add(observer)

    }

    interface TripDetailView : BaseView {
        fun showOrderData(order: Order)
    }
}
