/*
 * Shows the user's wallet, first from the user cached in shared preferences if there is one, then
 * refreshes it from the profile endpoint. The loading state starts only when no user is cached, so
 * a cached wallet appears at once while the request runs. A fresh profile is saved back to the
 * cache and its wallet is shown.
 */
package com.zensarix.business.presenter

import com.hhyu.neuron.R
import com.zensarix.business.model.User
import com.zensarix.business.model.Wallet
import com.zensarix.business.network.NeuronObserver
import com.zensarix.business.network.RetrofitMgr
import com.zensarix.business.util.SharedPreferenceMgr
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PaymentSettingPresenter(view: PaymentSettingView) :
    Presenter<PaymentSettingPresenter.PaymentSettingView>(view) {
    interface PaymentSettingView : BaseView {
        fun showWallet(wallet: Wallet?)
    }

    fun loadMyProfile() {
        val user = SharedPreferenceMgr.instance.getUser()
        if (user == null) {
            view.startLoading()
        } else {
            view.showWallet(wallet = user.wallet)
        }

        class LoadMyProfileObserver(view: BaseView) : NeuronObserver<User>(view) {
            override fun onSuccess(data: User?) {
                if (data != null) {
                    // Saving before showing keeps the cache in step with what the screen shows for
                    // the next load.
                    SharedPreferenceMgr.instance.saveUser(user = data)
                    this@PaymentSettingPresenter.view.showWallet(wallet = data.wallet)
                } else {
                    this@PaymentSettingPresenter.view.showToast(R.string.msg_general_error)
                }
            }

        }

        val o = RetrofitMgr.getInstance().neuronApi.getMyProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(LoadMyProfileObserver(view))

        compositeDisposable.add(o)
    }
}
