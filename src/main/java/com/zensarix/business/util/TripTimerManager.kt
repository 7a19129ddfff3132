package com.zensarix.business.util

/**
 *@description trip timer manager, responsible for trip timer ui refresh
 */
object TripTimerManager {
    private val tripTimer = MapHelper()
    private var listener: TickListener? = null

    private fun startTripTimer() {
        // Ticks every 1000 ms. The listener is read on each tick, so setting or clearing it takes
        // effect from the next tick.
        tripTimer.start(1000) {
            listener?.onTick(it)
        }
    }

    fun stopTripTimer() {
        tripTimer.stop()
    }

    fun setListener(listener: TickListener) {
        this.listener = listener
    }

    /**
     * check trip timer status, start or stop timer if trip status changed
     */
    fun updateTimer() {
        // checkResult holds the last riding state acted on, so repeated calls start or stop the
        // timer only when that state flips.
        if (TripHelper.checkResult != TripHelper.hasPendingTrips()) {
            TripHelper.checkResult = TripHelper.hasPendingTrips()
            if (TripHelper.hasPendingTrips()) {
                startTripTimer()
            } else {
                stopTripTimer()
            }
        }
    }

    fun clearListener() {
        listener = null
    }

    interface TickListener {
        fun onTick(elapsedSeconds: Int)
    }
}
