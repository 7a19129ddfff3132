/*
 * Backs a card-detail screen that can make a card the primary payment method or delete it. Both
 * actions start the loader, call the backend through NeuronObserver subclasses on the io scheduler
 * with results on the main thread, and keep the disposable in compositeDisposable.
 */
package com.zensarix.business.presenter

import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.model.PaymentCard
import com.zensarix.business.network.NeuronObserver
import com.zensarix.business.network.RetrofitMgr
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class EditCardDetailPresenter(view: EditCardDetailView) : Presenter<EditCardDetailPresenter.EditCardDetailView>(view) {

    /**
     * showPrimaryCardText is called for any success result, whether the Boolean is true, false or
     * null.
     */
    fun updatePrimaryPayment(cardId: String) {
        view.startLoading()
        class UpdatePrimaryObserver(view: BaseView) : NeuronObserver<Boolean>(view) {
            override fun onSuccess(data: Boolean?) {
                this@EditCardDetailPresenter.view.showPrimaryCardText()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onErrorResponse(errorResponse: ErrorResponse) {
                super.onErrorResponse(errorResponse)
            }
        }
        val disposable: Disposable = RetrofitMgr.getInstance().neuronApi.updatePrimaryPayment(cardId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(UpdatePrimaryObserver(view))
        compositeDisposable.add(disposable)
    }

    /**
     * Only the card id is sent. On success the view returns to the wallet, again regardless of the
     * Boolean value.
     */
    fun deleteCard(card: PaymentCard) {
        view.startLoading()
        class DeleteCardObserver(view: BaseView) : NeuronObserver<Boolean>(view) {
            override fun onSuccess(data: Boolean?) {
                this@EditCardDetailPresenter.view.showWalletView()
            }
        }
        // observeOn before subscribeOn still gives io for the request and the main thread for
        // results.
        val disposable: Disposable = RetrofitMgr.getInstance().neuronApi.deleteCard(card.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(DeleteCardObserver(view))
        compositeDisposable.add(disposable)
    }

    interface EditCardDetailView: BaseView {
        fun showPrimaryCardText()
        fun showWalletView()
    }
}
