/*
 * Submits a feedback subject and content to the backend and tells the view once it is accepted,
 * with the request on the io scheduler and the callback on the main thread.
 */
package com.zensarix.business.presenter

import com.zensarix.business.model.Feedback
import com.zensarix.business.network.NeuronObserver
import com.zensarix.business.network.RetrofitMgr
import com.zensarix.business.network.request.FeedbackRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class FeedbackPresenter(view: FeedbackView) : Presenter<FeedbackPresenter.FeedbackView>(view) {

    /**
     * Both strings go into the request unchanged; no emptiness check is done here.
     */
    fun sendFeedback(subject: String, content: String) {
        view.startLoading()
        val feedbackRequest = FeedbackRequest(subject, content)
        class FeedbackObserver(view: BaseView) : NeuronObserver<Feedback>(view) {
            // The returned Feedback is not inspected, even when null; any success result triggers
            // feedbackSubmitted.
            override fun onSuccess(data: Feedback?) {
                this@FeedbackPresenter.view.feedbackSubmitted()
            }
        }
        val disposable: Disposable = RetrofitMgr.getInstance().neuronApi.sendFeedback(feedbackRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(FeedbackObserver(view))
        compositeDisposable.add(disposable)
    }

    interface FeedbackView: BaseView {
        fun feedbackSubmitted()
    }
}
