/*
 * Drives the pass subscription screen. Each method sends one API call on the io scheduler,
 * delivers the result on the Android main thread through a NeuronObserver bound to the view, and
 * adds the subscription to compositeDisposable. Loading the profile stores the user in
 * SharedPreferenceMgr and then chains into fetching the pass list. Purchase and renewal changes
 * are broadcast on the default EventBus so other screens can react. The renew and disable calls
 * also update the cached user's first pass. Every method calls startLoading before its request is
 * built.
 */
package com.zensarix.business.presenter

import com.zensarix.business.event.BuyPassSuccessEvent
import com.zensarix.business.event.CancelFuturePassSuccessEvent
import com.zensarix.business.model.MyPass
import com.zensarix.business.model.Pass
import com.zensarix.business.model.User
import com.zensarix.business.network.NeuronObserver
import com.zensarix.business.network.RetrofitMgr
import com.zensarix.business.network.request.BuyPassRequest
import com.zensarix.business.util.SharedPreferenceMgr
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

open class SubscriptionPresenter(view: SubscriptionView) : Presenter<SubscriptionPresenter.SubscriptionView>(view) {

    /**
     * Only a non-null profile is cached and followed by fetchPassList, so the pass list always
     * loads after the user is saved. A null profile ends the chain there.
     */
    fun loadMyProfile() {
        view.startLoading()
        val disposable = RetrofitMgr.getInstance().neuronApi
                .getMyProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NeuronObserver<User>(view) {
                    override fun onSuccess(data: User?) {
                        if (data != null) {
                            SharedPreferenceMgr.instance.saveUser(data)
                            fetchPassList()

                        }
                    }
                })
        compositeDisposable.add(disposable)
    }


    fun fetchPassList() {
        view.startLoading()
        val disposable = RetrofitMgr.getInstance().neuronApi
                .getPassList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NeuronObserver<List<Pass>>(view) {
                    override fun onSuccess(data: List<Pass>?) {
                        if (data != null) {
                            // Example: passes [A inactive, B active, C active] give B to
                            // showRideRatesView; with no active pass it receives null.
                            // showPassList always gets the full, unfiltered list.
                            val activePassList = data.filter { it.isActivePass }

                            if (activePassList.isNotEmpty()) {
                                view.showRideRatesView(activePassList.first())
                            } else {
                                view.showRideRatesView(null)
                            }

                            view.showPassList(data)
                        }
                    }
                })
        compositeDisposable.add(disposable)

    }

    /**
     * Starts a purchase of passId, sending the subscribe flag in the request; the request's third
     * argument is fixed to false.
     */
    fun autoBuyPass(passId: Long, subscribe: Boolean) {
        view.startLoading()
        val request = BuyPassRequest(passId, subscribe, false)
        // subscribeOn affects the upstream wherever it sits in the chain, so the request still
        // runs on io and the results still arrive on the main thread.
        val disposable = RetrofitMgr.getInstance().neuronApi
                .autoBuyPass(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : NeuronObserver<Pass>(view) {
                    // Replaces the observer's error handling: loading is stopped and the confirm
                    // payment page opens with the same subscribe flag.
                    override fun onError(e: Throwable) {
                        view.stopLoading()
                        view.showConfirmPaymentPage(subscribe)
                    }

                    override fun onSuccess(data: Pass?) {
                        if (data != null) {
                            // Both events are posted before the success view appears; the MyPass
                            // is a fresh instance built without any data from the response.
                            EventBus.getDefault().post(MyPass())
                            EventBus.getDefault().post(BuyPassSuccessEvent())
                            view.showBuySuccessView(data)
                        }
                    }
                })
        compositeDisposable.add(disposable)
    }

    fun reNewMyPass(myPassId: Long?) {
        view.startLoading()
        val disposable = RetrofitMgr.getInstance().neuronApi
                .reNewMyPass(myPassId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : NeuronObserver<Pass>(view) {
                    override fun onSuccess(data: Pass?) {
                        if (data != null) {
                            // The returned Pass itself is the event, so subscribers listening for
                            // Pass objects receive the updated pass.
                            EventBus.getDefault().post(data)
                            val user = SharedPreferenceMgr.instance.getUser()
                            // Only the first cached pass is marked as subscribed, and the user is
                            // saved again only when the list is non-empty. A missing user or an
                            // empty list leaves the cache unchanged.
                            if (user?.myPassList?.isNotEmpty() == true) {
                                user?.myPassList?.firstOrNull()?.subscribe = true
                                SharedPreferenceMgr.instance.saveUser(user)
                            }
                            view.showSubscribeToast(data.title)
                        }
                    }
                })
        compositeDisposable.add(disposable)
    }

    fun disableReNewMyPass(myPassId: Long?) {
        view.startLoading()
        val disposable = RetrofitMgr.getInstance().neuronApi
                .disableReNewMyPass(myPassId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : NeuronObserver<Pass>(view) {
                    override fun onSuccess(data: Pass?) {
                        if (data != null) {
                            EventBus.getDefault().post(data)
    
                            val user = SharedPreferenceMgr.instance.getUser()
                            if (user?.myPassList?.isNotEmpty() == true) {
                                // Mirrors reNewMyPass, except that the first cached pass gets
                                // subscribe set to false.
                                user?.myPassList?.firstOrNull()?.subscribe = false
                                SharedPreferenceMgr.instance.saveUser(user)
                            }

                            view.showDisableAutoRenewToast(data.title)
                        }
                    }
                })
        compositeDisposable.add(disposable)
    }

    fun changeSubscribe(passId: Long, autoRenew: Boolean) {
        view.startLoading()
        val disposable = RetrofitMgr.getInstance().neuronApi
                .changeSubscribe(passId, autoRenew)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : NeuronObserver<Pass>(view) {
                    override fun onSuccess(data: Pass?) {
                        if (data != null) {
                            // Unlike renew and disable, the cached user is not touched here; only
                            // the bus event and the dialog reflect the change.
                            EventBus.getDefault().post(data)
                            view.showChangeSubscribeSuccessDialog(data)
                        }
                    }
                })
        compositeDisposable.add(disposable)
    }

    fun cancelFutureSubscribe(myPassId: Long) {
        view.startLoading()
        val disposable = RetrofitMgr.getInstance().neuronApi
                .cancelFutureSubscribe(myPassId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : NeuronObserver<Pass>(view) {
                    override fun onSuccess(data: Pass?) {
                        // The response body is only checked for null; neither the event nor the
                        // toast carries any of its fields.
                        if (data != null) {
                            EventBus.getDefault().post(CancelFuturePassSuccessEvent())
                            view.showCancelSubscribeToast()
                        }
                    }
                })
        compositeDisposable.add(disposable)
    }


    /**
     * Callbacks the presenter drives; each one is invoked on the main thread because every request
     * observes on it.
     */
    interface SubscriptionView : BaseView {
        fun showBuySuccessView(data: Pass)

        fun showPassList(data: List<Pass>)

        fun showRideRatesView(activePass: Pass?)

        fun showConfirmPaymentPage(subscribe: Boolean)

        fun showSubscribeToast(passName: String?)

        fun showDisableAutoRenewToast(passName: String?)

        fun showCancelSubscribeToast()

        fun showChangeSubscribeSuccessDialog(futurePass: Pass?)
    }


}
