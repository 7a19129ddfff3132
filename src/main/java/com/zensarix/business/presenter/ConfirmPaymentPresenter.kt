/*
 * Drives a payment confirmation screen: it loads the user's profile, pays for passes, pending
 * orders and negative wallet balances through the backend, creates Alipay sources, and reads back
 * a Stripe payment intent after extra authorization. Each backend call runs on the io scheduler,
 * delivers results on the main thread, and is held in compositeDisposable. A pay response either
 * carries the finished object, which is reported as success, or a client secret plus redirect URL,
 * which sends the view into 3DS authorization in a web view. checkPaymentStatus can then read the
 * final status of an intent from its secret, and every result goes back through PaymentView.
 */
package com.zensarix.business.presenter

import com.zensarix.business.model.AliPayPaymentCard
import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.model.MyPass
import com.zensarix.business.model.MyPassPayIntent
import com.zensarix.business.model.NeuronResponse
import com.zensarix.business.model.Order
import com.zensarix.business.model.OrderPayIntent
import com.zensarix.business.model.PaymentCard
import com.zensarix.business.model.PaymentType
import com.zensarix.business.model.TopUpPayIntent
import com.zensarix.business.model.User
import com.zensarix.business.network.NeuronObserver
import com.zensarix.business.network.RetrofitMgr
import com.zensarix.business.network.request.PassPurchaseRequest
import com.zensarix.business.network.request.PayRequest
import com.zensarix.business.util.ProductType
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.StripeManager
import com.stripe.android.ApiResultCallback
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.Source
import com.stripe.android.model.SourceParams
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

open class ConfirmPaymentPresenter(view: PaymentView) : Presenter<ConfirmPaymentPresenter.PaymentView>(view) {
    /**
     * Fetches the intent for the given client secret and maps the status code "succeeded" to the
     * success callback for productType. Any other status reports failure with a null message.
     */
    fun checkPaymentStatus(secret: String, productType: ProductType) {
        val disposable: Disposable = retrievePaymentIntent(secret)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<PaymentIntent>() {
                override fun onNext(t: PaymentIntent) {
                    view.stopLoading()
                    if ("succeeded" == t.status?.code) {
                        // ProductType values other than ORDER, PASS and WALLET only stop the
                        // loader and report nothing.
                        when(productType) {
                            // No order is passed here, so the view gets its default null Order.
                            ProductType.ORDER -> view.payOrderSucceed()
                            ProductType.PASS -> view.payPassSucceed()
                            ProductType.WALLET -> view.payBalanceSucceed()
                            else -> { }
                        }
                    } else {
                        view.onPurchaseFailed(null)
                    }
                }

                // Only a throwable with a message is reported; one with a null message only stops
                // the loader.
                override fun onError(e: Throwable) {
                    view.stopLoading()
                    e.message?.let { view.onPurchaseFailed(it) }
                }

                override fun onComplete() {

                }
            })
        compositeDisposable.add(disposable)
    }


    /**
     * fromCallable defers the blocking Stripe lookup until subscription, so with subscribeOn(io)
     * it runs off the main thread, and an exception it throws arrives as onError.
     */
    private fun retrievePaymentIntent(secret: String): Observable<PaymentIntent> {
        return Observable.fromCallable {
            StripeManager.getStripe().retrievePaymentIntentSynchronous(secret)
        }
    }

    /**
     * On success the profile is cached in SharedPreferenceMgr before the wallet is shown; a null
     * user does neither.
     */
    fun loadUserInfo() {
        view.startLoading()
        class LoadMyProfileObserver(view: BaseView) : NeuronObserver<User>(view) {
            override fun onSuccess(data: User?) {
                data?.let { SharedPreferenceMgr.instance.saveUser(it); this@ConfirmPaymentPresenter.view.showUserWallet(it) }
            }
        }
        val disposable: Disposable =
            RetrofitMgr.getInstance().neuronApi.getMyProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(LoadMyProfileObserver(view))
        compositeDisposable.add(disposable)
    }

    fun purchasePass(passId: Long, subscribe: Boolean?, paymentType: PaymentType?) {
        view.startLoading()
        // Only a PaymentCard contributes its id; any other or null payment type sends no card id,
        // and the last field is always null.
        var request = when (paymentType) {
            is PaymentCard -> PassPurchaseRequest(passId, paymentType.id, subscribe, null)
            else -> PassPurchaseRequest(passId, null, subscribe, null)
        }
        class BuyPassObserver(view: BaseView) : NeuronObserver<MyPassPayIntent>(view) {
            override fun onSuccess(data: MyPassPayIntent?) {
                // A purchased pass wins over a 3DS challenge. If the intent has neither a pass nor
                // both secret and URL, nothing further is shown after the loader stops.
                data?.apply {
                    if (this.myPass != null) {
                        this@ConfirmPaymentPresenter.view.payPassSucceed(this.myPass)
                    } else if (clientSecret != null && redirectUrl != null) {
                        this@ConfirmPaymentPresenter.view.onWebView3DSAuthorize(clientSecret, redirectUrl)
                    }
                }
            }
            /**
             * Overridden so the loader stops as soon as a response arrives, before onSuccess
             * decides the outcome.
             */
            override fun onNext(t: NeuronResponse<MyPassPayIntent>) {
                this@ConfirmPaymentPresenter.view.stopLoading()
                onSuccess(t.data)
            }
            override fun onErrorResponse(errorResponse: ErrorResponse) {
                this@ConfirmPaymentPresenter.view.onPurchaseFailed(errorResponse.message)
            }
        }
        // observeOn comes before subscribeOn here, but the effect is the same: the request is made
        // on io and results arrive on the main thread.
        val disposable: Disposable = RetrofitMgr.getInstance().neuronApi.buyPass(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(BuyPassObserver(view))
        compositeDisposable.add(disposable)
    }


    /**
     * Tops up the wallet to settle a negative balance, using the same request shape as
     * payPendingOrder. A non-null charge means the payment is done.
     */
    fun payNegativeBalance(amount: Double?, paymentType: PaymentType?) {
        view.startLoading()
        val payRequest = getPayRequest(amount, paymentType)
        class TopUpObserver(view: BaseView) : NeuronObserver<TopUpPayIntent>(view) {
            override fun onSuccess(data: TopUpPayIntent?) {
                data?.apply {
                    if (this.charge != null) {
                        this@ConfirmPaymentPresenter.view.payBalanceSucceed()
                    } else if (clientSecret != null && redirectUrl != null) {
                        this@ConfirmPaymentPresenter.view.onWebView3DSAuthorize(clientSecret, redirectUrl)
                    }
                }
            }
            override fun onNext(t: NeuronResponse<TopUpPayIntent>) {
                this@ConfirmPaymentPresenter.view.stopLoading()
                onSuccess(t.data)
            }
            override fun onErrorResponse(errorResponse: ErrorResponse) {
                // For WALLET_BALANCE_EXCEED the detailed text is shown; every other error code
                // shows the general message.
                val message= if("WALLET_BALANCE_EXCEED" == errorResponse.errorCode) {
                    errorResponse.detailed
                } else {
                    errorResponse.message
                }
                this@ConfirmPaymentPresenter.view.onPurchaseFailed(message)
            }
        }
        val disposable: Disposable =
            RetrofitMgr.getInstance().neuronApi.topUp(payRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(TopUpObserver(view))
        compositeDisposable.add(disposable)
    }

    /**
     * Pays an existing order by id. A returned order is handed to the view; otherwise a secret and
     * URL pair starts 3DS.
     */
    fun payPendingOrder(orderId: Long, amount: Double?, paymentType: PaymentType?) {
        view.startLoading()
        val payRequest = getPayRequest(amount, paymentType)
        class PayPendingOrderObserver(view: BaseView) : NeuronObserver<OrderPayIntent>(view) {
            override fun onSuccess(data: OrderPayIntent?) {
                data?.apply {
                    if (this.order != null) {
                        this@ConfirmPaymentPresenter.view.payOrderSucceed(this.order)
                    } else if (clientSecret != null && redirectUrl != null) {
                        this@ConfirmPaymentPresenter.view.onWebView3DSAuthorize(clientSecret, redirectUrl)
                    }
                }
            }
            override fun onNext(t: NeuronResponse<OrderPayIntent>) {
                this@ConfirmPaymentPresenter.view.stopLoading()
                onSuccess(t.data)
            }
            override fun onErrorResponse(errorResponse: ErrorResponse) {
                this@ConfirmPaymentPresenter.view.onPurchaseFailed(errorResponse.message)
            }
        }
        val disposable: Disposable =
            RetrofitMgr.getInstance().neuronApi.payPendingOrder(orderId, payRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(PayPendingOrderObserver(view))
        compositeDisposable.add(disposable)
    }

    /**
     * Builds the body shared by top-ups and order payments: Alipay sends only its source id, a
     * card sends only its id, and anything else, including null, sends just the amount.
     * AliPayPaymentCard is checked first, so it keeps its source id even if it is also a
     * PaymentCard.
     */
    private fun getPayRequest(amount: Double?, paymentType: PaymentType?): PayRequest {
        return when(paymentType) {
            is AliPayPaymentCard -> PayRequest(amount, null, paymentType.alipaySourceId)
            is PaymentCard -> PayRequest(amount, paymentType.id, null)
            else -> PayRequest(amount, null, null)
        }
    }

    /**
     * Creates a single-use Alipay source with Stripe and passes it to the view to open the Alipay
     * page. This call is not tracked in compositeDisposable. For example, 12.345 becomes
     * Math.round(1234.5) = 1235, and the currency code is upper-cased before sending.
     */
    fun paymentWithAlipay(amount: Double, currency: String) {
        view.startLoading()
        // Stripe expects the amount in the smallest currency unit
        val sourceParams = SourceParams.createAlipaySingleUseParams(
            Math.round(amount.times(100)), currency.uppercase(), null, null, "nss://alipay")
        val stripe = StripeManager.getStripe()
        stripe.createSource(
            sourceParams,
            callback = object : ApiResultCallback<Source> {
                // A failed source creation is shown as a toast, not through onPurchaseFailed.
                override fun onError(error: Exception) {
                    view.stopLoading()
                    view.showToast(error.message)
                }
                override fun onSuccess(result: Source) {
                    view.stopLoading()
                    view.showAlipayPage(result)
                }
            }
        )
    }

    /**
     * Callbacks the screen implements. payOrderSucceed and payPassSucceed default to null, so a
     * status check can report success without the object.
     */
    interface PaymentView : BaseView {
        fun showUserWallet(user: User)
        fun payOrderSucceed(order: Order? = null)
        fun payPassSucceed(myPass: MyPass? = null)
        fun payBalanceSucceed()
        fun onDepositTopUpSucceed()
        fun onWebView3DSAuthorize(secret: String, url: String)
        fun onPurchaseFailed(message: String?)
        fun showAlipayPage(source: Source)
    }

}
