/*
 * Runs an ARCore session with geospatial mode in a full-screen GL view and finishes as soon as one
 * frame yields an Earth pose accurate enough. onCreate reads the limits from the intent, builds
 * the view and session, and starts the timeout. The lifecycle methods resume and pause the session
 * together with the GL view, and onDrawFrame updates the session on the GL thread each frame.
 * Success, ARCore failure and the timeout all end in finishWith, whose finished flag lets only the
 * first outcome count.
 */
package com.galvotia.vps

import android.app.Activity
import android.content.Intent
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.google.ar.core.Config
import com.google.ar.core.Session
import com.google.ar.core.TrackingState
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Locates the device with ARCore's Geospatial API. Returns RESULT_OK with latitude, longitude,
 * altitude and horizontalAccuracy once the horizontal accuracy is within the requested limit, or
 * RESULT_CANCELED with ERROR_MESSAGE when ARCore is unavailable or the camera timeout passes.
 */
class GeoActivity : Activity(), GLSurfaceView.Renderer {

    /**
     * Stays null when session creation failed; the lifecycle and render methods check it, so the
     * screen then does nothing further.
     */
    private var session: Session? = null
    private lateinit var surfaceView: GLSurfaceView
    private lateinit var statusView: TextView
    private val handler = Handler(Looper.getMainLooper())
    private var accuracyLimit = 0.0
    private var showDebugInfo = false
    /**
     * Set by the first finishWith call, so a late success after the timeout failure, or the
     * reverse, changes nothing.
     */
    private var finished = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read as a Long number of meters and compared with the pose's accuracy as a Double; the
        // default is 10.
        accuracyLimit = intent.getLongExtra("horizontalAccuracyLowerLimitInMeters", 10L).toDouble()
        showDebugInfo = intent.getBooleanExtra("showAdditionalDebugInfo", false)
        val timeoutSeconds = intent.getLongExtra("cameraTimeoutInSeconds", 30L)

        surfaceView = GLSurfaceView(this).apply {
            // An OpenGL ES 2 context, to match the GLES20 calls in the renderer callbacks.
            setEGLContextClientVersion(2)
            setRenderer(this@GeoActivity)
            // Continuous rendering keeps calling onDrawFrame, which is where the session is
            // polled.
            renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
        }
        statusView = TextView(this).apply {
            text = GeoAppLocalizationsSingleton.getInstance().getLocalization("native_vps_localizing")
                ?: "Point your camera at buildings around you"
            gravity = Gravity.CENTER
        }
        setContentView(FrameLayout(this).apply {
            addView(surfaceView)
            addView(statusView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        })

        try {
            session = Session(this).apply {
                // Takes the session's config, turns on geospatial mode and applies it, so that the
                // Earth object can report a geospatial pose.
                configure(config.apply { geospatialMode = Config.GeospatialMode.ENABLED })
            }
        } catch (e: Throwable) {
            // ARCore missing, outdated or without its native library on this device.
            fail(e.message ?: "ARCore is not available")
            return
        }
        // The timeout is given in milliseconds, so 30 seconds posts the failure after 30000 ms.
        // onDestroy removes it if it has not run yet.
        handler.postDelayed({ fail("Location could not be determined in time") }, timeoutSeconds * 1000)
    }

    override fun onResume() {
        super.onResume()
        val current = session ?: return
        try {
            // The session resumes before the GL view, so the render thread starts calling update
            // only on a running session. A failure here, such as an unavailable camera, ends the
            // activity as canceled.
            current.resume()
            surfaceView.onResume()
        } catch (e: Exception) {
            fail(e.message ?: "Camera is not available")
        }
    }

    override fun onPause() {
        super.onPause()
        // The GL view pauses first, so no frame calls update on a paused session. When the session
        // is null, neither one was resumed.
        if (session != null) {
            surfaceView.onPause()
            session?.pause()
        }
    }

    override fun onDestroy() {
        // Drops the pending timeout so it cannot run on a destroyed activity, then closes the
        // session. Setting the session to null makes any later frame return early.
        handler.removeCallbacksAndMessages(null)
        session?.close()
        session = null
        super.onDestroy()
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        val textures = IntArray(1)
        // ARCore writes the camera image into this texture, so the session gets its name as soon
        // as the GL surface exists.
        GLES20.glGenTextures(1, textures, 0)
        session?.setCameraTextureName(textures[0])
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        // Gives the session the viewport size and display rotation so the camera image matches the
        // view.
        session?.setDisplayGeometry(windowManager.defaultDisplay.rotation, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        val current = session ?: return
        // A failed update or a missing Earth skips this frame, and the next frame tries again
        // until the timeout fires.
        val earth = try {
            current.update()
            current.earth
        } catch (e: Exception) {
            return
        } ?: return
        if (earth.trackingState != TrackingState.TRACKING) return
        val pose = earth.cameraGeospatialPose
        if (showDebugInfo) {
            // Shows the current accuracy, for example 12.34 becomes ±12.3 m. Views may only change
            // on the UI thread, while this method runs on the GL thread.
            runOnUiThread { statusView.text = "±%.1f m".format(pose.horizontalAccuracy) }
        }
        // Finishes on the first pose at or below the limit: 7.5 with a limit of 10 succeeds, while
        // 12.0 keeps searching. Several frames may pass this check before the activity finishes,
        // and the finished flag keeps only the first.
        if (pose.horizontalAccuracy <= accuracyLimit) {
            runOnUiThread {
                finishWith(
                    RESULT_OK,
                    Intent().putExtra("latitude", pose.latitude)
                        .putExtra("longitude", pose.longitude)
                        .putExtra("altitude", pose.altitude)
                        .putExtra("horizontalAccuracy", pose.horizontalAccuracy)
                )
            }
        }
    }

    private fun fail(message: String) {
        finishWith(RESULT_CANCELED, Intent().putExtra("ERROR_MESSAGE", message))
    }

    /**
     * Both outcomes pass through here on the UI thread, so the check and set of finished cannot
     * interleave.
     */
    private fun finishWith(resultCode: Int, data: Intent) {
        if (finished) return
        finished = true
        setResult(resultCode, data)
        finish()
    }
}
