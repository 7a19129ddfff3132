/*
 * Loads the user's coupons and redeems promo codes through the neuron API, with requests on the IO
 * scheduler and results delivered to MyCouponView on the main thread. Loading ends in either a
 * coupon list or the no-coupons state. Redeeming reports success or an error message to the view.
 * Both subscriptions go into compositeDisposable.
 */
package com.zensarix.business.presenter

import com.zensarix.business.model.Coupon
import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.model.Page
import com.zensarix.business.network.NeuronObserver
import com.zensarix.business.network.RetrofitMgr
import com.zensarix.business.network.request.RedeemPromoCodeRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MyCouponPresenter(view: MyCouponView) : Presenter<MyCouponPresenter.MyCouponView>(view) {
    interface MyCouponView : BaseView {
        fun showCoupons(coupons: List<Coupon>)
        fun showNoCoupons()
        fun enableRedeemBtn()
        fun redeemCouponSucceed(coupon: Coupon)
        fun redeemCouponError(errorMessage: String?)
    }

    fun loadMyCoupons() {
        view.startLoading()
        val observer = RetrofitMgr.getInstance().neuronApi.getMyCoupons()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NeuronObserver<Page<Coupon>>(view) {
                    override fun onSuccess(data: Page<Coupon>?) {
                        // The list is shown only when the page exists and its content is
                        // non-empty; a null page or empty content falls through to showNoCoupons.
                        if (data != null && !data.content.isNullOrEmpty()) {
                            view.showCoupons(data.content!!)
                        } else {
                            view.showNoCoupons()
                        }
                    }

                    // The base NeuronObserver error handling is kept via super, and the no-coupons
                    // state is then also shown so the list area is not left blank.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.showNoCoupons()
                    }
                })
        compositeDisposable.add(observer)
    }

    fun redeemPromoCode(code: String) {
        val observer = RetrofitMgr.getInstance().neuronApi.redeemPromoCode(RedeemPromoCodeRequest(code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NeuronObserver<Coupon>(view) {
                    override fun onSuccess(data: Coupon?) {
                        if (data != null) {
                            view.redeemCouponSucceed(data)
                        } else {
                            // A success with no coupon body is still reported to the view as a
                            // redeem error, with a null message.
                            view.redeemCouponError(null)
                        }
                        view.enableRedeemBtn()
                    }

                    // The server's detailed error text is passed to the view, and the error body
                    // is logged under the neuron_redeem_coupon_failed event name.
                    override fun onErrorResponse(errorResponse: ErrorResponse) {
                        view.redeemCouponError(errorResponse.detailed)
                        view.logErrorEvent("neuron_redeem_coupon_failed", errorResponse)
                    }

                    // The redeem button is re-enabled here as well as after onSuccess.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.enableRedeemBtn()
                    }
                })
        compositeDisposable.add(observer)
    }
}
