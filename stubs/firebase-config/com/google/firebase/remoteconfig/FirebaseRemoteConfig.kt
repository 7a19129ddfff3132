// Stand-in for Firebase Remote Config's legacy (<= v19) API, which no registry here serves
// (com.google.firebase:firebase-config). Defaults come from the app's XML defaults resource;
// there is no config server, so a fetch completes with no new values.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()
    private val activated = HashMap<String, String>()
    private var fetched: Map<String, String>? = null

    val info = FirebaseRemoteConfigInfo()

    fun setConfigSettings(settings: FirebaseRemoteConfigSettings) {
        info.configSettings = settings
    }

    /** Reads a `<defaultsMap><entry><key/><value/></entry></defaultsMap>` XML resource. */
    fun setDefaults(resourceId: Int) {
        val parser = appContext().resources.getXml(resourceId)
        var key: String? = null
        var tag: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> tag = null
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text
                    "value" -> key?.let { defaults[it] = parser.text }
                }
            }
        }
    }

    /** No config server exists for the stand-in: the fetch succeeds with nothing new. */
    fun fetch(cacheExpirationSeconds: Long): Task<Void> {
        fetched = emptyMap()
        info.lastFetchTimeMillis = System.currentTimeMillis()
        return Tasks.forResult(null)
    }

    /** Makes the last fetched values current; false when nothing was fetched. */
    fun activateFetched(): Boolean {
        val values = fetched ?: return false
        activated.putAll(values)
        fetched = null
        return true
    }

    fun getString(key: String): String = activated[key] ?: defaults[key] ?: ""

    fun getBoolean(key: String): Boolean = getString(key).lowercase() in setOf("true", "1", "yes", "on")

    private fun appContext(): Context =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context

    companion object {
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}

class FirebaseRemoteConfigInfo {
    var configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        internal set
    var lastFetchTimeMillis: Long = -1
        internal set
}

class FirebaseRemoteConfigSettings private constructor(val isDeveloperModeEnabled: Boolean) {
    class Builder {
        private var developerMode = false

        fun setDeveloperModeEnabled(enabled: Boolean) = apply { developerMode = enabled }

        fun build() = FirebaseRemoteConfigSettings(developerMode)
    }
}
