/*
 * Requests all notifications from the neuron API on the IO scheduler and hands the result to
 * NotificationView on the main thread, keeping the subscription in compositeDisposable.
 */
package com.zensarix.business.presenter

import com.zensarix.business.model.Notification
import com.zensarix.business.network.NeuronObserver
import com.zensarix.business.network.RetrofitMgr
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NotificationPresenter(view: NotificationView) : Presenter<NotificationPresenter.NotificationView>(view) {
    interface NotificationView : BaseView {
        fun showNotifications(notifications: List<Notification>?)
    }

    fun loadNotifications() {
        view.startLoading()
        val observer = RetrofitMgr.getInstance().neuronApi.getAllNotifications()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NeuronObserver<List<Notification>>(view) {
                    override fun onSuccess(data: List<Notification>?) {
                        // The list is passed through unchecked, so the view must handle a null or
                        // empty result itself.
                        view.showNotifications(data)
                    }
                })
        compositeDisposable.add(observer)
    }
}
