/*
 * Stand-in for ARCore's TrackingState (com.google.ar:core), the AR device's part.
 */
package com.google.ar.core

enum class TrackingState { TRACKING, PAUSED }
