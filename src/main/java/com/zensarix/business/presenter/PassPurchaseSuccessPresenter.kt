/*
 * Shows the user's first pass after a purchase, first from the user cached in SharedPreferenceMgr
 * and then from a fresh profile fetched from the neuron API on the IO scheduler.
 */
package com.zensarix.business.presenter

import com.hhyu.neuron.R
import com.zensarix.business.model.UserPassInfo
import com.zensarix.business.model.User
import com.zensarix.business.network.NeuronObserver
import com.zensarix.business.network.RetrofitMgr
import com.zensarix.business.util.SharedPreferenceMgr
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PassPurchaseSuccessPresenter(view: PassPurchaseSuccessView) : Presenter<PassPurchaseSuccessPresenter.PassPurchaseSuccessView>(view) {
    interface PassPurchaseSuccessView : BaseView {
        fun loadMyPassSucceed(myPass: UserPassInfo?)
    }

    fun loadMyProfile() {
        val user = SharedPreferenceMgr.instance.getUser()
        // Without a cached user, the loading indicator is shown. Otherwise the cached first pass,
        // or null if the list is missing or empty, is shown at once while the request refreshes
        // it.
        if (user == null) {
            view.startLoading()
        } else {
            view.loadMyPassSucceed(user.myPassList?.firstOrNull())
        }
        val observer = RetrofitMgr.getInstance().neuronApi.getMyProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NeuronObserver<User>(view) {
                    override fun onSuccess(data: User?) {
                        if (data != null) {
                            // Saving the fresh profile means the cached branch of the next call
                            // shows this updated pass.
                            SharedPreferenceMgr.instance.saveUser(data)
                            view.loadMyPassSucceed(data.myPassList?.firstOrNull())
                        } else {
                            view.showToast(R.string.msg_general_error)
                        }
                    }
                })
        compositeDisposable.add(observer)
    }
}
