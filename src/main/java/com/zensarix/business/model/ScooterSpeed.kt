/*
 * Holds nullable sport and normal integers and implements java.io.Serializable.
 */
package com.zensarix.business.model

import java.io.Serializable

data class ScooterSpeed(
    val sport: Int?,
    val normal: Int?,
) : Serializable
