package com.zensarix.business.view.uikit

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * One-shot timer on the main thread: [schedule] runs its action once after the delay, [cancel]
 * drops a pending run.
 */
class RxTimer {

    private var disposable: Disposable? = null

    fun schedule(delayMillis: Long, action: () -> Unit) {
        cancel()
        disposable = Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { action() }
    }

    fun cancel() {
        disposable?.dispose()
        disposable = null
    }
}
