package com.zensarix.business.viewmodels

/** What the home screen shows about a ride being started: the progress and the last error. */
data class HomeState(
    val isStartingRide: Boolean = false,
    val lastErrorMessage: Throwable? = null
)
