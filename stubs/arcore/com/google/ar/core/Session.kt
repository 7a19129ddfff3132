/*
 * Stand-in for ARCore's Session (com.google.ar:core), the AR device's part. Each update() takes the
 * device's last location fix from the platform's LocationManager (the newest of its enabled
 * providers' last known locations) as the camera's place on Earth; the device has no camera image.
 */
package com.google.ar.core

import android.content.Context
import android.location.Location
import android.location.LocationManager

class Session(context: Context) {

    private val locationManager = context.getSystemService(LocationManager::class.java)
    private var current = Config()
    private var resumed = false
    private var displayGeometryChanged = false
    internal var fix: Location? = null
        private set

    val earth: Earth? = Earth(this)
        get() = field.takeIf { current.geospatialMode == Config.GeospatialMode.ENABLED }

    internal val tracking: Boolean
        get() = resumed && fix != null

    /** A copy of the session's configuration, for configure(). */
    val config: Config
        get() = Config().also { it.geospatialMode = current.geospatialMode }

    fun configure(config: Config) {
        current = Config().also { it.geospatialMode = config.geospatialMode }
    }

    fun isGeospatialModeSupported(mode: Config.GeospatialMode): Boolean = true

    fun resume() {
        resumed = true
    }

    fun pause() {
        resumed = false
    }

    fun close() {
        resumed = false
    }

    fun setCameraTextureName(textureId: Int) {}

    fun setCameraTextureNames(textureIds: IntArray) {}

    fun setDisplayGeometry(rotation: Int, width: Int, height: Int) {
        displayGeometryChanged = true
    }

    @Suppress("MissingPermission")
    fun update(): Frame {
        if (resumed) {
            fix = locationManager.getProviders(true).mapNotNull { locationManager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        }
        return Frame(displayGeometryChanged).also { displayGeometryChanged = false }
    }
}
