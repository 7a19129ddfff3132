/*
 * Holds the app's single Firebase Remote Config wrapper and answers feature-flag reads. init must
 * run before getInstance, otherwise reading the lateinit field throws. Building the object
 * installs the settings and the XML defaults, then starts a background fetch. Reads return the
 * defaults or the last activated values until a fetch succeeds and is activated.
 */
package com.zensarix.business.util

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.hhyu.neuron.R

class RemoteConfigMgr() {

    companion object {
        private lateinit var instance: RemoteConfigMgr
        private fun setInstance(mgr: RemoteConfigMgr) {
            instance = mgr
        }

        fun getInstance(): RemoteConfigMgr {
            return instance
        }

        fun init() {
            setInstance(RemoteConfigMgr())
        }
    }

    /**
     * Defaults are set before any fetch, so getBoolean always has a value to return.
     */
    private var remoteConfig = FirebaseRemoteConfig.getInstance()

    init {
        val configSetting = FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build()
        remoteConfig.setConfigSettings(configSetting)
        remoteConfig.setDefaults(R.xml.remote_config_defaults)
        asyncRefreshConfigValues()
    }

    fun isEducationInTripEnabled(): Boolean {
        return remoteConfig.getBoolean(RemoteConfigKeys.ENABLE_TRIP_EDUCATION)
    }


    private fun asyncRefreshConfigValues() {
        // Developer mode is turned off above, so this yields 3600 seconds, and a fetch within an
        // hour of the last one is served from the cache.
        val cacheExpiration: Long = if (remoteConfig.info.configSettings.isDeveloperModeEnabled) {
            0
        } else {
            3600  // 1 hour in seconds.
        }
        remoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(OnCompleteListener<Void> { task ->
                    if (task.isSuccessful) {
                        // Fetched values are applied only after a successful fetch, so a failure
                        // keeps the values already in use.
                        remoteConfig.activateFetched()
                    }
                })
                .addOnFailureListener(OnFailureListener {
                    Log.w("RemoteConfigMgr", "Remote config fetch failed", it)
                })
    }
}
