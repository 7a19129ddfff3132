/*
 * Holds the default guidance text and its localization key, plus a file-level flag for the parking
 * warning banner that is read and written through two accessor functions.
 */
@file:JvmName("CameraViewModelKt")

package com.galvotia.captur

const val capturFeedbackDefault: String =
    "Place the vehicle within the frame, photo will be taken automatically."

const val defaultFeedBackKey: String = "native_captur_feedback_default"

private var isShowParkingWarningTopYellowBanner: Boolean = false

fun isShowParkingWarningTopYellowBanner(): Boolean{
    return isShowParkingWarningTopYellowBanner
}

fun setShowParkingWarningTopYellowBanner(value: Boolean){
    isShowParkingWarningTopYellowBanner = value
}
