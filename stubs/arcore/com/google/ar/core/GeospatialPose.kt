/*
 * Stand-in for ARCore's GeospatialPose (com.google.ar:core), the AR device's part: a place on Earth
 * with its horizontal accuracy in metres.
 */
package com.google.ar.core

class GeospatialPose internal constructor(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val horizontalAccuracy: Double,
)
