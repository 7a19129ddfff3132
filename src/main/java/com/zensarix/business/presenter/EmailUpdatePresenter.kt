/*
 * Sends a new email address and its subscription flag to the backend, then tells the view whether
 * the change was accepted. A true result also broadcasts ReloadUserInfoEvent on the default
 * EventBus so other listeners can refresh the user.
 */
package com.zensarix.business.presenter

import com.zensarix.business.event.ReloadUserInfoEvent
import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.network.NeuronObserver
import com.zensarix.business.network.RetrofitMgr
import com.zensarix.business.network.request.UpdateEmailRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class EmailUpdatePresenter(view: EmailUpdateView) : Presenter<EmailUpdatePresenter.EmailUpdateView>(view) {

    fun updateEmail(email: String, isSubscribed: Boolean) {
        view.startLoading()
        class UpdateEmailObserver(view: BaseView) : NeuronObserver<Boolean>(view) {
            override fun onSuccess(data: Boolean?) {
                // Only an explicit true counts as success; false or a null body goes to
                // emailUpdateFailed.
                if (data == true) {
                    // The event is posted before the view is told, so subscribers receive it
                    // first.
                    EventBus.getDefault().post(ReloadUserInfoEvent())
                    this@EmailUpdatePresenter.view.emailUpdateSucceed()
                } else {
                    this@EmailUpdatePresenter.view.emailUpdateFailed()
                }
            }
            // Server errors show the detailed text as a toast instead of calling
            // emailUpdateFailed.
            override fun onErrorResponse(errorResponse: ErrorResponse) {
                this@EmailUpdatePresenter.view.showToast(errorResponse.detailed)
            }
        }
        val disposable: Disposable = RetrofitMgr.getInstance().neuronApi.updateUserEmail(UpdateEmailRequest(email, isSubscribed))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(UpdateEmailObserver(view))
        compositeDisposable.add(disposable)
    }

    interface EmailUpdateView: BaseView {
        fun emailUpdateSucceed()
        fun emailUpdateFailed()
    }
}
