/*
 * Pairs a battery percentage with its BatteryLevel. Vehicle builds one on each vehicleBattery
 * read.
 */
package com.zensarix.business.model

data class VehicleBattery(
    val percentage: Int,
    val batteryLevel: BatteryLevel,
)
