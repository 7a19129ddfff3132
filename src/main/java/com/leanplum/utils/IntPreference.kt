/*
 * Property delegate that stores an int in the Leanplum shared preferences under a fixed key. Reads
 * fall back to the default value, and writes are silently skipped, whenever Leanplum has no
 * context or no preferences object.
 */
package com.leanplum.utils

import android.content.Context
import android.content.SharedPreferences
import com.leanplum.Leanplum
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class IntPreference(private val key: String, private val defaultValue: Int) :
    ReadWriteProperty<kotlin.Nothing?, kotlin.Int> {

    public override fun getValue(thisRef: Nothing?, property: KProperty<*>): Int {
        val context: Context? = Leanplum.getContext()
        if (context != null) {
            val pref: SharedPreferences? = getLeanplumPrefs(context)

            if (pref != null) {
                return pref.getInt(key, defaultValue)
            }
        }

        return defaultValue
    }

    public override fun setValue(thisRef: Nothing?, property: KProperty<*>, value: Int) {
        val context: Context? = Leanplum.getContext()
        if (context != null) {
            val pref: SharedPreferences? = getLeanplumPrefs(context)

            if (pref != null) {
                // apply() writes to disk asynchronously, but a read made straight after it already
                // sees the new value in memory.
                pref.edit().putInt(key, value).apply()
            }
        }
    }
}
