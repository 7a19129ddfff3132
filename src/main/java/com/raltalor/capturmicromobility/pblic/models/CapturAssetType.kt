package com.raltalor.capturmicromobility.pblic.models

/**
 * Defines types of micromobility assets the current SDK version can recognize and offer guidance for.
 */
enum class CapturAssetType(val value: String) {
    /**
     * The wire string differs from the enum name, for example "eBike" versus E_BIKE.
     */
    E_BIKE("eBike"),
    E_SCOOTER("eScooter"),
    SEATED_E_SCOOTER("seatedEScooter"),
    MINI_E_BIKE("miniEBike"),
    PACKAGE("package"),
}
