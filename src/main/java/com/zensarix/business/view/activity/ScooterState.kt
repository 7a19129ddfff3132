/*
 * Names three scooter states: normal, in trip and temporarily locked.
 */
package com.zensarix.business.view.activity

/**
 * Scooter State
 */
enum class ScooterState {
    STATE_NORMAL, STATE_IN_TRIP, STATE_TEMP_LOCK
}
