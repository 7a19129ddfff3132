/*
 * Saves a payment card by running Stripe and backend calls off the main thread with RxJava and
 * reporting the outcome to a PaymentView. saveCardByPaymentIntent tokenizes the card, asks the
 * backend for a payment intent, confirms it with Stripe, and then either reports success, asks the
 * view to authenticate, or shows an error. checkPaymentStatus re-reads an intent by its client
 * secret and applies the same success test. Both methods judge success by comparing Stripe status
 * codes with the constants in AddPaymentCardPresenterKt. Each subscription is added to the
 * inherited compositeDisposable.
 */
package com.zensarix.business.presenter

import com.zensarix.business.network.RetrofitMgr
import com.zensarix.business.network.request.CreateNewCardRequest
import com.zensarix.business.util.StripeManager
import com.stripe.android.model.CardParams
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.StripeIntent
import com.stripe.android.model.SourceParams
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class AddPaymentCardPresenter(view: PaymentView) : Presenter<AddPaymentCardPresenter.PaymentView>(view) {
    /**
     * Does not call startLoading, so it relies on any spinner already shown. Only the failure
     * paths stop it.
     */
    fun checkPaymentStatus(secret: String) {
        val observable = retrievePaymentIntent(secret)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<PaymentIntent>() {
                override fun onNext(t: PaymentIntent) {
                    // A status of requires_capture or canceled counts as the card being saved. Any
                    // other status, including a null status, shows the generic error.
                    if (t.status?.code == STATUS_REQUIRES_CAPTURE || t.status?.code == STATUS_CANCELLED) {
                        view.cardAdded()
                    } else {
                        view.stopLoading()
                        view.showSaveErrorDialog()
                    }
                }

                override fun onError(e: Throwable) {
                    view.stopLoading()
                    view.showSaveErrorDialog(e.message)
                }

                override fun onComplete() {
                }
            })
        compositeDisposable.add(observable)
    }

    /**
     * fromCallable delays the blocking Stripe call until subscription, so it runs on the io
     * scheduler. In RxJava 2 a null result is emitted as a NullPointerException and reaches
     * onError.
     */
    private fun retrievePaymentIntent(secret: String): Observable<PaymentIntent> {
        return Observable.fromCallable {
            StripeManager.getStripe().retrievePaymentIntentSynchronous(secret)
        }
    }

    /**
     * Shows loading first. Every branch of onNext and onError then either stops loading or hands
     * off through cardAdded.
     */
    fun saveCardByPaymentIntent(card: CardParams, primary: Boolean) {
        view.startLoading()
        val observable = getConfirmAuthorizeObservable(card, primary)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<PaymentIntent>() {
                override fun onNext(paymentIntent: PaymentIntent) {
                    if (paymentIntent.status?.code == STATUS_REQUIRES_CAPTURE || paymentIntent.status?.code == STATUS_CANCELLED) {
                        view.cardAdded()
                    } else if (paymentIntent.status?.code == STATUS_REQUIRE_SOURCE_ACTION || paymentIntent.status?.code == STATUS_REQUIRE_ACTION) {
                        view.stopLoading()
                        // When nextActionData is not a RedirectToUrl, the string template turns
                        // the missing URL into the literal text "null".
                        view.showAuthorizeDialog(paymentIntent.clientSecret!!, "${(paymentIntent.nextActionData as? StripeIntent.NextActionData.RedirectToUrl)?.url}")
                    } else {
                        view.stopLoading()
                        view.showSaveErrorDialog()
                    }
                }

                override fun onError(e: Throwable) {
                    view.stopLoading()
                    view.showSaveErrorDialog(e.message)
                }

                override fun onComplete() {
                }
            })
        compositeDisposable.add(observable)
    }

    /**
     * The steps must run in this order. The card is tokenized, the token id and primary flag go to
     * the backend, the intent that comes back is confirmed with source params built from the same
     * card, and Stripe's resulting PaymentIntent is emitted.
     */
    private fun getConfirmAuthorizeObservable(card: CardParams, primary: Boolean): Observable<PaymentIntent> {
        return Observable.fromCallable {
            val token = StripeManager.getStripe().createCardTokenSynchronous(card)
            val api = RetrofitMgr.getInstance().neuronApi
            val tokenRequest = CreateNewCardRequest(token!!.id, primary)
            val paymentIntent = api
                .saveCardAuthorizeIntentWithToken(tokenRequest)
                .execute().body()
            // A missing body or missing data returns null. fromCallable turns that into an error,
            // so the view shows the error dialog with that exception's message.
            if (paymentIntent?.data != null) {
                val sourceParams = SourceParams.createCardParams(card)
                val confirmPaymentData = paymentIntent.data
                val confirmPaymentIntentParams = ConfirmPaymentIntentParams.createWithSourceParams(
                    sourceParams,
                    confirmPaymentData!!,
                    "nss://$STRIPE_REDIRECT_PATH"
                )
                StripeManager.getStripe().confirmPaymentIntentSynchronous(confirmPaymentIntentParams)
            } else {
                null
            }
        }
    }

    /**
     * The default null message lets callers show the generic error without any text.
     */
    interface PaymentView : BaseView {
        fun showSaveErrorDialog(message: String? = null)

        fun showAuthorizeDialog(clientSecret: String, url: String)

        fun cardAdded()
    }
}
