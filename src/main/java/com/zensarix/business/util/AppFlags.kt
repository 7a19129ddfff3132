package com.zensarix.business.util

import com.leanplum.Var

/**
 * Content and switches the app reads from Leanplum variables; each holds its default until
 * Leanplum delivers the campaign's value.
 */
object AppFlags {

    private val carouselsVar: Var<Map<String, Any>> = Var.define("carousels", HashMap<String, Any>())

    /**
     * The home banner's carousels by key, each a map with title, subtitle, icon, link, order,
     * hidden and onlyInTrip.
     */
    val carousels: Map<String, Any>
        get() = carouselsVar.value() ?: emptyMap()

    // Defined on first use, so that screens that never read them register nothing.
    private val ratesAndPassesBannersVar: Var<Map<String, Map<String, Any>>> by lazy {
        Var.define("ratesAndPassesBanners", HashMap<String, Map<String, Any>>())
    }
    private val mustTakePhotoVar: Var<Boolean> by lazy { Var.define("mustTakePhoto", false) }
    private val snapToEndSecondaryVar: Var<Boolean> by lazy { Var.define("snapToEndSecondary", false) }
    private val needCheckLicenseVar: Var<Boolean> by lazy { Var.define("needCheckLicense", false) }
    private val showParkingStationIncentiveReminderVar: Var<Boolean> by lazy {
        Var.define("showParkingStationIncentiveReminder", false)
    }

    /** The rates-and-passes banners by key, each a map with title and hidden. */
    val ratesAndPassesBanners: Map<String, Map<String, Any>>
        get() = ratesAndPassesBannersVar.value() ?: emptyMap()

    /** Whether the rider must take the end-of-trip photo (no skip). */
    val mustTakePhoto: Boolean
        get() = mustTakePhotoVar.value() ?: false

    /** Whether ending a trip opens the secondary snap-to-end screen. */
    val snapToEndSecondary: Boolean
        get() = snapToEndSecondaryVar.value() ?: false

    /** Whether the rider's driving licence is checked. */
    val needCheckLicense: Boolean
        get() = needCheckLicenseVar.value() ?: false

    /** Whether the trip dashboard reminds of the parking-station incentive. */
    val showParkingStationIncentiveReminder: Boolean
        get() = showParkingStationIncentiveReminderVar.value() ?: false
}
