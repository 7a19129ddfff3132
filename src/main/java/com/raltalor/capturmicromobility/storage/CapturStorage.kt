/*
 * Keeps the SDK's persistent state in one private SharedPreferences file named
 * "captur_preferences", which init must open before anything else works. Until then, every other
 * method prints a message and falls back to a default: null, "", false or an empty list. Single
 * values sit under fixed constant keys, and per-model values sit under keys built from the model
 * slug plus a suffix. Structured data (two configuration responses, the slug history and the event
 * queue) is stored as JSON strings via kotlinx.serialization. The list stores are
 * read-modify-write: adding reads the whole list, appends, and writes the whole list back.
 */
package com.raltalor.capturmicromobility.storage

import android.content.Context
import android.content.SharedPreferences
import com.raltalor.capturmicromobility.models.api.general.CapturModelSlug
import com.raltalor.capturmicromobility.models.api.request.CapturEvent
import com.raltalor.capturmicromobility.models.api.response.CapturClientConfigurationCoordinatesResponse
import com.raltalor.capturmicromobility.models.api.response.CapturClientConfigurationCoreResponse
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * As a Kotlin object this is a process-wide singleton, so every caller shares the one preferences
 * handle below.
 */
object CapturStorage {

    /**
     * These keys are opaque constants and each must stay distinct and unchanged, because renaming
     * one leaves values written under the old key unreachable.
     */
    private const val API_KEY_UNIQUE = "naksdnkasjd"
    private const val ATTEMPT_ID_UNIQUE = "ajkjhfuienc"
    private const val LOCATION_UNIQUE = "kasdkjasndkn"
    private const val LONGITUDE_UNIQUE = "nbnbdgfhjk"
    private const val LATITUDE_UNIQUE = "jhgtyshegrt"
    private const val ASSET_TYPE_UNIQUE = "ljljlkjwlkj"
    private const val REFERENCE_UNIQUE = "awkdalflak"
    private const val DEVICE_ID_UNIQUE = "dlsdjlskdjlskdjsl"
    private const val CAPTUR_CLIENT_CONFIGURATION_UNIQUE = "alsdlakdm"
    private const val CAPTUR_CLIENT_CONFIGURATION_CORE_UNIQUE = "popwerered"
    private const val MODEL_SLUG_HISTORY_UNIQUE = "alsjfisskfks"
    private const val EVENTS_KEY = "jsalpoutyesh"
    private const val EVENTS_GROUP_ID_KEY = "hjgyuieopsl"

    /**
     * Null until init runs; each accessor tests it before touching storage.
     */
    private var sharedPreferences: SharedPreferences? = null

    fun init(context: Context) {
        // Context.getSharedPreferences returns the same instance for the same name, so calling
        // init again keeps all stored data.
        sharedPreferences = context.getSharedPreferences("captur_preferences", Context.MODE_PRIVATE)
    }

    // e-tag
    fun deleteEtag(modelSlug: String) {
        sharedPreferences?.let {
            // The key is derived from the slug, so slug "bike" gives "bike-etag", the same string
            // that storeEtag and getEtag build with a template.
            it.edit().remove(modelSlug + "-etag").apply()
        } ?: run {
            println("SharedPreferences is not initialized.")
        }
    }

    // MODEL INIT STATUS FLAG
    fun storeModelInitialisationStatus(modelSlug: String, value: Boolean) {
        sharedPreferences?.let {
            val editor = it.edit()
            editor.putBoolean(modelSlug + "-init-status", value)
            editor.apply()
        } ?: run {
            println("SharedPreferences is not initialized.")
        }
    }

    fun getModelInitialisationStatus(modelSlug: String): Boolean {
        // A missing flag and an uninitialised store both yield false, so callers cannot tell them
        // apart.
        return sharedPreferences?.getBoolean(modelSlug + "-init-status", false)
            ?: false.also { println("SharedPreferences is not initialized.") }
    }


    fun storeEtag(modelSlug: String, tag: String) {
        sharedPreferences?.let {
            val editor = it.edit()
            editor.putString("$modelSlug-etag", tag) // Stores the tag with a unique key
            editor.apply() // Asynchronously apply changes
        } ?: run {
            println("SharedPreferences is not initialized.")
        }
    }

    fun getEtag(modelSlug: String): String {
        val prefs = sharedPreferences
            ?: return "".also { println("SharedPreferences is not initialized.") }
        // Returns "" both when no tag is stored and when uninitialised; the trailing elvis only
        // turns the platform-typed null into "".
        return prefs.getString("$modelSlug-etag", "") ?: "" // Reads the tag with a unique key
    }

    // Device ID
    fun storeDeviceId(deviceId: String) {
        sharedPreferences?.let {
            val editor = it.edit()
            editor.putString(DEVICE_ID_UNIQUE, deviceId)
            editor.apply()
        } ?: run {
            println("SharedPreferences is not initialized.")
        }
    }

    fun getDeviceId(): String? {
        val prefs = sharedPreferences
            ?: return null.also { println("SharedPreferences is not initialized.") }
        // Null means no id has been stored yet, as distinct from an empty string.
        return prefs.getString(DEVICE_ID_UNIQUE, null)
    }

    // Reference
    fun storeReference(reference: String) {
        sharedPreferences?.let {
            val editor = it.edit()
            editor.putString(REFERENCE_UNIQUE, reference)
            editor.apply()
        } ?: run {
            println("SharedPreferences is not initialized.")
        }
    }

    fun getReference(): String? {
        val prefs = sharedPreferences
            ?: return null.also { println("SharedPreferences is not initialized.") }
        return prefs.getString(REFERENCE_UNIQUE, null)
    }

    // Asset Type
    fun storeAssetType(assetType: String) {
        sharedPreferences?.let {
            val editor = it.edit()
            editor.putString(ASSET_TYPE_UNIQUE, assetType)
            editor.apply()
        } ?: run {
            println("SharedPreferences is not initialized.")
        }
    }

    fun getAssetType(): String? {
        val prefs = sharedPreferences
            ?: return null.also { println("SharedPreferences is not initialized.") }
        return prefs.getString(ASSET_TYPE_UNIQUE, null)
    }

    // Longitude
    fun storeLongitude(longitude: String) {
        sharedPreferences?.let {
            val editor = it.edit()
            editor.putString(LONGITUDE_UNIQUE, longitude)
            editor.apply()
        } ?: run {
            println("SharedPreferences is not initialized.")
        }
    }

    /**
     * Removes only the location entry; longitude and latitude are kept under their own keys.
     */
    fun deleteLocation() {
        sharedPreferences?.let {
            it.edit().remove(LOCATION_UNIQUE).apply()
        } ?: run {
            println("SharedPreferences is not initialized.")
        }
    }

    fun getLongitude(): String? {
        val prefs = sharedPreferences
            ?: return null.also { println("SharedPreferences is not initialized.") }
        return prefs.getString(LONGITUDE_UNIQUE, null)
    }

    // Latitude
    fun storeLatitude(latitude: String) {
        sharedPreferences?.let {
            val editor = it.edit()
            editor.putString(LATITUDE_UNIQUE, latitude)
            editor.apply()
        } ?: run {
            println("SharedPreferences is not initialized.")
        }
    }

    fun getLatitude(): String? {
        val prefs = sharedPreferences
            ?: return null.also { println("SharedPreferences is not initialized.") }
        return prefs.getString(LATITUDE_UNIQUE, null)
    }

    // API Key
    fun storeApiKey(apiKey: String) {
        sharedPreferences?.let {
            val editor = it.edit()
            editor.putString(API_KEY_UNIQUE, apiKey)
            editor.apply()
        } ?: run {
            println("SharedPreferences is not initialized.")
        }
    }

    fun getApiKey(): String? {
        val prefs = sharedPreferences
            ?: return null.also { println("SharedPreferences is not initialized.") }
        return prefs.getString(API_KEY_UNIQUE, null)
    }

    // Location
    fun storeLocation(location: String) {
        sharedPreferences?.let {
            val editor = it.edit()
            editor.putString(LOCATION_UNIQUE, location)
            editor.apply()
        } ?: run {
            println("SharedPreferences is not initialized.")
        }
    }

    fun getLocation(): String? {
        val prefs = sharedPreferences
            ?: return null.also { println("SharedPreferences is not initialized.") }
        return prefs.getString(LOCATION_UNIQUE, null)
    }

    // Attempt ID
    fun storeAttemptId(id: String) {
        sharedPreferences?.let {
            val editor = it.edit()
            editor.putString(ATTEMPT_ID_UNIQUE, id)
            editor.apply()
        } ?: run {
            println("SharedPreferences is not initialized.")
        }
    }

    fun getAttemptId(): String? {
        val prefs = sharedPreferences
            ?: return null.also { println("SharedPreferences is not initialized.") }
        return prefs.getString(ATTEMPT_ID_UNIQUE, null)
    }

    // MD5
    fun storeCalculatedMD5(modelSlug: String, calculatedMD5: String) {
        sharedPreferences?.let {
            val editor = it.edit()
            // The "-md5" suffix keeps one hash per slug, and deleteModelStorageMetadata does not
            // clear it, so the hash outlives that reset.
            editor.putString(modelSlug + "-md5", calculatedMD5)
            editor.apply()
        } ?: run {
            println("SharedPreferences is not initialized.")
        }
    }

    fun getCalculatedMD5(modelSlug: String): String? {
        val prefs = sharedPreferences
            ?: return null.also { println("SharedPreferences is not initialized.") }
        return prefs.getString(modelSlug + "-md5", null)
    }

    // CLIENT CONFIGURATION RESPONSE
    fun storeCapturClientConfiguration(response: CapturClientConfigurationCoordinatesResponse) {
        sharedPreferences?.let {
            try {
                // Any encoding exception is caught and printed before the editor is touched, so
                // the previously stored configuration stays in place.
                val jsonResponse =
                    Json.encodeToString(CapturClientConfigurationCoordinatesResponse.serializer(), response)
                val editor = it.edit()
                editor.putString(CAPTUR_CLIENT_CONFIGURATION_UNIQUE, jsonResponse)
                editor.apply()
            } catch (e: Exception) {
                println(e.localizedMessage)
            }
        } ?: run {
            println("SharedPreferences is not initialized.")
        }
    }

    fun getCapturClientConfigurationResponse(): CapturClientConfigurationCoordinatesResponse? {
        val prefs = sharedPreferences
            ?: return null.also { println("SharedPreferences is not initialized.") }
        // Decoding here is not wrapped in try, so a stored string that fails to decode throws out
        // of this getter to the caller, unlike the slug-history readers.
        return prefs.getString(CAPTUR_CLIENT_CONFIGURATION_UNIQUE, null)
            ?.let { jsonResponse ->
                Json.decodeFromString(CapturClientConfigurationCoordinatesResponse.serializer(), jsonResponse)
            }
    }

    // CORE CONFIGURATION RESPONSE
    fun storeCapturClientConfigurationCore(response: CapturClientConfigurationCoreResponse) {
        sharedPreferences?.let {
            try {
                // Same pattern as the coordinates configuration, but under its own key, so the two
                // configurations are stored and replaced independently.
                val jsonResponse =
                    Json.encodeToString(CapturClientConfigurationCoreResponse.serializer(), response)
                val editor = it.edit()
                editor.putString(CAPTUR_CLIENT_CONFIGURATION_CORE_UNIQUE, jsonResponse)
                editor.apply()
            } catch (e: Exception) {
                println(e.localizedMessage)
            }
        } ?: run {
            println("SharedPreferences is not initialized.")
        }
    }

    fun getCapturClientConfigurationCoreResponse(): CapturClientConfigurationCoreResponse? {
        val prefs = sharedPreferences
            ?: return null.also { println("SharedPreferences is not initialized.") }
        // As with the coordinates getter, a stored string that fails to decode throws out to the
        // caller instead of returning null.
        return prefs.getString(CAPTUR_CLIENT_CONFIGURATION_CORE_UNIQUE, null)
            ?.let { jsonResponse ->
                Json.decodeFromString(CapturClientConfigurationCoreResponse.serializer(), jsonResponse)
            }
    }

    // Model Slug History
    fun addSlugToHistory(location: String, assetType: String, slug: String) {
        sharedPreferences?.let {
            // Nothing checks for duplicates, so adding the same location, asset type and slug
            // twice stores two entries, kept in insertion order.
            val modelSlug = CapturModelSlug(location, assetType, slug)
            // getSlugHistory returns an empty list for a missing or undecodable history, and then
            // the saved list holds just this entry.
            val history = getSlugHistory().toMutableList().apply { add(modelSlug) }
            val jsonHistory =
                Json.encodeToString(ListSerializer(CapturModelSlug.serializer()), history)
            it.edit().putString(MODEL_SLUG_HISTORY_UNIQUE, jsonHistory).apply()
        } ?: println("SharedPreferences is not initialized.")
    }

    fun deleteModelStorageMetadata(modelSlug: String) {
        sharedPreferences?.let {
            // Clears the init flag and etag for the slug, so getModelInitialisationStatus then
            // returns false and getEtag returns "".
            it.edit().remove(modelSlug + "-init-status").apply()
            it.edit().remove(modelSlug + "-etag").apply()
        } ?: println("SharedPreferences is not initialized.")
    }

    /**
     * Example: with history [(A,bike,s1),(B,bike,s2),(A,car,s3)], querySlugHistory("A","bike")
     * gives [(A,bike,s1)]; matching is exact, case-sensitive String equality, and order is kept.
     */
    fun querySlugHistory(location: String, assetType: String): List<CapturModelSlug> {
        return sharedPreferences?.let {
            val jsonHistory =
                it.getString(MODEL_SLUG_HISTORY_UNIQUE, null) ?: return emptyList()
            try {
                Json.decodeFromString(ListSerializer(CapturModelSlug.serializer()), jsonHistory)
                    .filter { modelSlug ->
                        modelSlug.locationName == location && modelSlug.assetType == assetType
                    }
            } catch (e: SerializationException) {
                // Only SerializationException is caught; a malformed history is then treated as
                // empty.
                emptyList()
            }
        } ?: run {
            println("SharedPreferences is not initialized.")
            emptyList()
        }
    }

    /**
     * Decodes the same way as querySlugHistory but without filtering, and feeds addSlugToHistory.
     */
    private fun getSlugHistory(): List<CapturModelSlug> {
        return sharedPreferences?.let {
            val jsonHistory =
                it.getString(MODEL_SLUG_HISTORY_UNIQUE, null) ?: return emptyList()
            try {
                Json.decodeFromString(ListSerializer(CapturModelSlug.serializer()), jsonHistory)
            } catch (e: SerializationException) {
                emptyList()
            }
        } ?: run {
            println("SharedPreferences is not initialized.")
            emptyList()
        }
    }

    fun addEvent(newEvent: CapturEvent) {
        sharedPreferences?.let {
            // If the stored events fail to decode, retrieveEvents yields an empty list, so the
            // save below overwrites the old string with a list holding only newEvent.
            val events = retrieveEvents().toMutableList()
            events.add(newEvent)
            saveEvents(events)
        } ?: println("SharedPreferences is not initialized.")
    }

    fun retrieveEvents(): List<CapturEvent> {
        return sharedPreferences?.let {
            // The let is inline, so this returns from retrieveEvents directly when no events key
            // exists.
            val jsonString = it.getString(EVENTS_KEY, null) ?: return mutableListOf()
            try {
                Json.decodeFromString<List<CapturEvent>>(jsonString)
            } catch (e: Exception) {
                mutableListOf()
            }
        } ?: run {
            println("SharedPreferences is not initialized.")
            mutableListOf()
        }
    }

    fun resetEvents() {
        sharedPreferences?.let {
            // After removal, retrieveEvents returns an empty list until addEvent writes again.
            it.edit().remove(EVENTS_KEY).apply()
        } ?: println("SharedPreferences is not initialized.")
    }

    private fun saveEvents(events: List<CapturEvent>) {
        sharedPreferences?.let {
            // The reified encodeToString uses the default Json and the List<CapturEvent>
            // serializer, matching the decode in retrieveEvents.
            val jsonString = Json.encodeToString(events)
            it.edit().putString(EVENTS_KEY, jsonString).apply()
        } ?: println("SharedPreferences is not initialized.")
    }

    fun storeEventGroupId(id: String) {
        sharedPreferences?.let {
            val editor = it.edit()
            // Overwrites any earlier group id; only one is held at a time.
            editor.putString(EVENTS_GROUP_ID_KEY, id)
            editor.apply()
        } ?: run {
            println("SharedPreferences is not initialized.")
        }
    }

    fun getEventGroupId(): String {
        val prefs = sharedPreferences
            ?: return "".also { println("SharedPreferences is not initialized.") }
        // Returns "" both when no group id is stored and when uninitialised.
        return prefs.getString(EVENTS_GROUP_ID_KEY, "") ?: ""
    }
}
