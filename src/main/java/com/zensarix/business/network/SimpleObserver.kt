/*
 * Observer that ignores every emitted value, completion and error of a subscription.
 */
package com.zensarix.business.network

import io.reactivex.observers.DisposableObserver

class SimpleObserver<T>: DisposableObserver<T>() {
    override fun onComplete() {
    }

    override fun onNext(t: T & Any) {
    }

    override fun onError(e: Throwable) {
    }

}
