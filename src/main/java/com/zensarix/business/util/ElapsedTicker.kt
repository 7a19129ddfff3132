package com.zensarix.business.util

import androidx.lifecycle.LiveData

/**
 * The seconds ticked by the trip timer, for screens that show trip durations. The timer reports
 * to this only while someone observes it.
 */
class ElapsedTicker private constructor() : LiveData<Int>(), TripTimerManager.TickListener {

    override fun onTick(elapsedSeconds: Int) {
        postValue(elapsedSeconds)
    }

    override fun onActive() {
        TripTimerManager.setListener(this)
    }

    override fun onInactive() {
        TripTimerManager.clearListener()
    }

    companion object {
        @get:JvmName("instance")
        val instance = ElapsedTicker()

        fun getInstance(): ElapsedTicker = instance
    }
}
