/*
 * Vehicle type filter for the user map; NONE means unfiltered.
 */
package com.zensarix.business.util

enum class VehicleFilterType { NONE, SCOOTER, EBIKE }
