/*
 * Handles the screen shown after a ride. It loads an order's details and submits a trip rating,
 * both as io-thread API calls observed on the main thread and tracked in compositeDisposable. A
 * failed order load closes the panel. After a successful rating, the view either closes or asks
 * for an app rating, depending on a stored preference.
 */
package com.zensarix.business.presenter

import com.zensarix.business.model.Order
import com.zensarix.business.model.RatingTripResponse
import com.zensarix.business.network.NeuronObserver
import com.zensarix.business.network.RetrofitMgr
import com.zensarix.business.network.request.RatingTripRequest
import com.zensarix.business.util.SharedPreferenceMgr
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SuccessRidePresenter(view: SuccessRideView) : Presenter<SuccessRidePresenter.SuccessRideView>(view) {

    fun loadOrderDetailById(orderId: Long) {
        view.startLoading()
        val observer = RetrofitMgr.getInstance().neuronApi
                .getOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NeuronObserver<Order>(view) {
                    // Overrides the default error path, so any failure to fetch the order closes
                    // the panel rather than leaving it empty.
                    override fun onError(e: Throwable) {
                        view.finishCurrentPanel()
                    }

                    override fun onSuccess(data: Order?) {
                        if (data != null) {
                            view.showOrderPanel(data)
                        }
                    }
                })
        compositeDisposable.add(observer)


    }

    fun ratingTrip(tripId: Long, comment: String? = null, rating: Int, appVersion: String) {
        view.startLoading()
        // The platform is sent as the fixed string "ANDROID"; comment may be null, while rating
        // and appVersion are passed through unchanged.
        val request = RatingTripRequest(comment, rating, "ANDROID", appVersion)
        val disposable = RetrofitMgr.getInstance().neuronApi
                .ratingTrip(tripId, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NeuronObserver<RatingTripResponse>(view) {
                    override fun onSuccess(data: RatingTripResponse?) {
                        if (data != null) {
                            // Users who have already rated the app skip the dialog and go straight
                            // to closing the panel.
                            if (SharedPreferenceMgr.instance.isRateAppAlready()) {
                                view.finishCurrentPanel()
                            } else {
                                view.showAppRatingDialog()
                            }
                        }
                    }
                })
        compositeDisposable.add(disposable)

    }


    interface SuccessRideView : BaseView {
        fun finishCurrentPanel()

        fun showOrderPanel(order: Order)

        fun showAppRatingDialog()
    }

}
