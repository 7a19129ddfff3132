/*
 * A button that counts down through two independent mechanisms. startCountdown runs an RxJava
 * interval, delivers each tick to its callbacks on the main thread, and keeps the subscription so
 * that a later call or detachment disposes it. startTimer disables the button and runs a
 * java.util.Timer task that counts down from countingSeconds, posting each text update and the
 * final wake callback through the handler. onDetachedFromWindow stops both mechanisms and discards
 * pending posts.
 */
package com.zensarix.business.view.component

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.hhyu.neuron.R
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class CountDownButton : AppCompatButton {

    /**
     * Bound to the looper of the thread that builds the view; work posted from the timer thread
     * runs there.
     */
    private val handler = Handler()
    private val intervalMillis = 1000

    private var disposable: Disposable? = null

    /**
     * Each startTimer run copies this value when its task is created, so setCountingSeconds only
     * affects later runs.
     */
    private var countingSeconds = 59
    private var timer: Timer = Timer()

    constructor(mContext: Context) : super(mContext)

    constructor(mContext: Context, mAttributeSet: AttributeSet) : super(mContext, mAttributeSet)

    private fun disposeSubscription() {
        disposable?.let { d ->
            if (!d.isDisposed) d.dispose()
        }
    }

    private fun updateText(second: Int) {
        val template = context.getString(R.string.verify_code_count_down)
        val text = String.format(template, second)
        this.text = text
    }

    fun startCountdown(
        count: Int = 60,
        intervalSeconds: Int = 1,
        nextCallback: (Long) -> Unit,
        completeCallback: () -> Unit
    ) {
        // takeUntil emits the matching tick before completing, so count 60 with interval 1
        // delivers ticks 0 through 60 (61 values, the first after one second) and then calls
        // completeCallback.
        Observable.interval(intervalSeconds.toLong(), TimeUnit.SECONDS)
            .takeUntil {
                it.toInt() == count
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onComplete() {
                    completeCallback()
                }

                override fun onSubscribe(d: Disposable) {
                    // Disposes any earlier countdown before keeping the new one, so only the
                    // latest subscription is held.
                    disposeSubscription()
                    disposable = d
                }

                override fun onNext(t: Long) {
                    nextCallback(t)
                }

                // An error ends the countdown without calling either callback.
                override fun onError(e: Throwable) {
                }

            })
    }

    fun startTimer(wake: () -> Unit) {
        isEnabled = false
        val timerTask = object : TimerTask() {

            private var remainingSeconds: Int = countingSeconds

            override fun run() {
                // Decrements before displaying: starting at 59, the first update after one second
                // shows 58, and wake is posted on the 59th run.
                remainingSeconds--
                handler.post { updateText(remainingSeconds) }
                if (remainingSeconds == 0) {
                    timer.cancel()
                    handler.post {
                        wake()
                    }
                }
            }
        }
        // A cancelled Timer rejects new tasks, so the old one is cancelled, which also stops any
        // earlier run, and then replaced.
        timer.cancel()
        timer = Timer()
        timer.scheduleAtFixedRate(timerTask, intervalMillis.toLong(), intervalMillis.toLong())
    }

    fun cancelTimer() {
        timer.cancel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposeSubscription()
        cancelTimer()
        // Drops text updates or wake calls that were posted but have not yet run.
        handler.removeCallbacksAndMessages(null)
    }

    fun setCountingSeconds(seconds: Int) {
        countingSeconds = seconds
    }

}
