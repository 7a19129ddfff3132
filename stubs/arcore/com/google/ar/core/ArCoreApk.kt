/*
 * Stand-in for ARCore (com.google.ar:core), the AR device's part, which runs only on an AR-capable
 * Android device with Google's AR services. The device it stands in for supports ARCore and has it
 * installed; its Earth tracks with the device's own last location fix (see Session).
 */
package com.google.ar.core

import android.content.Context
import java.util.function.Consumer

class ArCoreApk private constructor() {

    enum class Availability {
        SUPPORTED_INSTALLED;

        val isSupported: Boolean
            get() = name.startsWith("SUPPORTED")
    }

    /** This device supports ARCore and has it installed. */
    fun checkAvailability(context: Context): Availability = Availability.SUPPORTED_INSTALLED

    fun checkAvailabilityAsync(context: Context, callback: Consumer<Availability>) {
        callback.accept(checkAvailability(context))
    }

    companion object {
        private val instance = ArCoreApk()

        @JvmStatic
        fun getInstance(): ArCoreApk = instance
    }
}
