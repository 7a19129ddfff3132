package com.zensarix.business.view.activity

import android.content.Context
import com.zensarix.business.App
import com.zensarix.business.model.ParkingEducationDisplayRecord
import com.zensarix.business.util.GsonUtils

/**
 * What the rider has already been shown, kept on the device: the month the parking education was
 * last read and how often it was read in that month.
 */
object UserBehaviourStore {

    /** The older name the screens reach the store by. */
    val userHolder: UserBehaviourStore
        get() = this

    private val preferences by lazy {
        App.instance.getSharedPreferences("user_behaviour", Context.MODE_PRIVATE)
    }

    /** Null until the parking education has been read once. */
    var userBehaviourData: ParkingEducationDisplayRecord?
        get() = preferences.getString(KEY_PARKING_EDUCATION, null)
            ?.let { GsonUtils.create().fromJson(it, ParkingEducationDisplayRecord::class.java) }
        set(value) = preferences.edit()
            .putString(KEY_PARKING_EDUCATION, value?.let { GsonUtils.create().toJson(it) })
            .apply()

    private const val KEY_PARKING_EDUCATION = "parkingEducation"
}
