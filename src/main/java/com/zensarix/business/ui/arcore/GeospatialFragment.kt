/*
 * Runs an ARCore session in Geospatial mode to get a single latitude/longitude fix for the camera
 * and passes it to GeospatialActivity.onLocationSelected. Lottie prompts, switched by
 * accelerometer and magnetometer tilt readings, guide the user while this happens. onViewCreated
 * builds the session, sensors and views, and onResume posts a delayed session resume. After that,
 * SceneRenderer calls onDrawFrame on its GL thread, which updates the session and hands the Earth
 * to processEarthState. That method either ends the search (timeout, an accurate enough pose, or
 * an unrecoverable Earth error) or keeps the best pose seen so far. The accuracy threshold loosens
 * after 5 s, and the timeout hits at 10 s, both counted from the first rendered frame.
 */
package com.zensarix.business.ui.arcore

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Outline
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.ViewOutlineProvider
import androidx.lifecycle.lifecycleScope
import com.google.ar.core.Config
import com.google.ar.core.Earth
import com.google.ar.core.GeospatialPose
import com.google.ar.core.Session
import com.google.ar.core.TrackingState
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.arcore.SceneRenderer
import com.zensarix.business.mlkit.camera.GraphicOverlay
import com.zensarix.business.mlkit.camera.ReticleOverlayDrawable
import com.zensarix.business.model.GeospatialLocation
import com.zensarix.business.ui.debug.DebugOverlayManager
import com.zensarix.business.util.AppSettings2
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.arcore.BackgroundRenderer
import databinding.FragmentGeospatialBinding
import com.zensarix.business.mlkit.camera.ReticleAnimator
import com.zensarix.business.arcore.DisplayRotationHelper
import com.zensarix.business.view.fragment.BaseFragment
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch

/**
 * Gets GL surface and frame callbacks as a SceneRenderer.Listener and tilt readings as a
 * SensorEventListener.
 */
class GeospatialFragment : BaseFragment(), SceneRenderer.Listener, SensorEventListener {

    override val layoutResId: Int = R.layout.fragment_geospatial

    companion object {
        fun newInstance(): GeospatialFragment {
            return GeospatialFragment()
        }

        // 设置一次定位的超时时间
        private const val GEOSPATIAL_TIMEOUT_SECONDS: Long = 10 // 10 sec
        /**
         * Once this many seconds have passed, getAccuracyThreshold switches from the strict to the
         * relaxed threshold, so the last 5 s before the 10 s timeout accept a coarser fix.
         */
        private const val RELAXED_ACCURACY_AFTER_SECONDS: Long = 5 // 5sec
    }

    /**
     * Bound on first access through requireView, so it must not be read before the view exists;
     * lazy keeps that first binding for the life of the fragment instance.
     */
    private val binding by lazy {
        FragmentGeospatialBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }

    /**
     * Main-thread handler used for the debounced prompt switch and the delayed resume.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private val promptRunnable by lazy { Runnable { selectPromptAnimation() } }
    /**
     * Posted 200 ms after onResume and removed in onPause, so a pause that comes before it fires
     * never resumes the session. Any exception is only printed.
     */
    private val resumeRunnable by lazy {
        Runnable {
            try {
                displayRotationHelper.onResume()
                binding.surfaceView.onResume()
                session.resume()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    private val cameraReticleAnimator by lazy { ReticleAnimator(binding.graphicOverlay) }

    /**
     * Assigned in initSession; if construction fails, the try blocks in onPause and onDestroy also
     * catch the access error for the unassigned property.
     */
    private lateinit var session: Session
    private lateinit var displayRotationHelper: DisplayRotationHelper
    private lateinit var sceneRenderer: SceneRenderer
    private lateinit var sensorManager: SensorManager

    /**
     * True while the pitch is strictly between 45 and 90 degrees; it chooses between the pan and
     * tilt-up prompts.
     */
    private var tilted = false
    private var currentAnimationName: String? = null

    private var backgroundRenderer: BackgroundRenderer? = null
    /**
     * Set on the first onDrawFrame, so setCameraTextureNames runs at most once.
     */
    private var cameraTextureSet = false

    // 定位相关变量
    private var startTimeMillis: Long = 0 // 用于跟踪经过的时间
    /**
     * Kept even when too inaccurate, so a timeout still has the most accurate fix seen so far to
     * report.
     */
    private var bestGeospatialPose: GeospatialPose? = null // 用于跟踪最佳位置
    /**
     * Set only by finishIfNotDone on timeout; logTripFinished reports it as is_timeout.
     */
    private val locationFinished = AtomicBoolean(false) // 定位是否已超时
    /**
     * Set by updateBestPose once a pose meets the threshold; the next frame's processEarthState
     * then ends localization.
     */
    private val bestLocationFound =
        AtomicBoolean(false) // 用于跟踪是否找到了满足精度要求的最佳位置。如果为true，则定位完成
    /**
     * Makes reportEarthError log and finish only once.
     */
    private val earthErrorReported =
        AtomicBoolean(false) // 用于跟踪是否接收到不会自动解决的地球错误
    /**
     * Guards finishLocalization so the result is delivered once, even though it is posted again on
     * several frames.
     */
    private val localizationDone = AtomicBoolean(false) // 用于跟踪是否已完成位置验证

    // Sensor 相关数据
    private val accelerometerValues: FloatArray = FloatArray(3)
    private val magnetometerValues: FloatArray = FloatArray(3)
    /**
     * Row-major 3x3 matrix filled by getRotationMatrix.
     */
    private val rotationMatrix: FloatArray = FloatArray(9)
    /**
     * Azimuth, pitch and roll in radians, as filled by getOrientation.
     */
    private val orientationAngles: FloatArray = FloatArray(3)

    /**
     * These sentinels stay unchanged until the first recordPanAngle call; logPanTrip checks them
     * to report 0 when no yaw was recorded.
     */
    private var minPanDegrees = Double.MAX_VALUE
    private var maxPanDegrees = -Double.MAX_VALUE

    /**
     * Called once from setupViews, then through promptRunnable 200 ms after each tilt change.
     */
    private fun selectPromptAnimation() {
        val animationName = if (tilted) {
            "arcore/pan_the_camera.lottie"
        } else {
            "arcore/tilt_up_the_phone.lottie"
        }

        setPromptAnimation(animationName)
    }

    /**
     * Widens the yaw range seen while tilted; for example, readings of -30, 10 and 45 give a min
     * of -30, a max of 45 and a logged span of 75 degrees.
     */
    private fun recordPanAngle(yaw: Double) {
        minPanDegrees = min(minPanDegrees, yaw)
        maxPanDegrees = max(maxPanDegrees, yaw)
    }

    /**
     * Copies what the SurfaceView currently shows, including the GL camera background, into a new
     * ARGB_8888 bitmap the size of the view.
     */
    fun captureFrame(callback: (Bitmap?) -> Unit) {
        val bitmap = Bitmap.createBitmap(
            binding.surfaceView.width, binding.surfaceView.height,
            Bitmap.Config.ARGB_8888
        )

        try {
            // The callback runs on the main thread with the bitmap, or with null when the copy fails.
            PixelCopy.request(binding.surfaceView, bitmap, { result ->
                callback(bitmap.takeIf { result == PixelCopy.SUCCESS }) // Callback with the captured image
            }, Handler(Looper.getMainLooper()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 检查定位是否超时
     */
    private fun isTimedOut(): Boolean {
        // startTimeMillis stays 0 until the first onDrawFrame, so the clock starts with rendering,
        // not with view creation.
        if (startTimeMillis == 0L) return false

        val elapsedSeconds =
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTimeMillis)
        // toSeconds truncates, so 9999 ms counts as 9 s and the timeout fires from 10000 ms.
        return elapsedSeconds >= GEOSPATIAL_TIMEOUT_SECONDS
    }

    /**
     * 更新最新的 Pose 数据，检查精度是否达标，找到最适合的 vps 经纬度坐标
     */
    private fun updateBestPose(earth: Earth) {
        val geospatialPose = earth.cameraGeospatialPose
        // 更新当前 Pose 的详细信息到vps text上
        if (com.zensarix.business.util.DeviceInfo.isDebugMode()) {
            showPoseText(
                geospatialPose.latitude,
                geospatialPose.longitude,
                geospatialPose.horizontalAccuracy
            )
        }
        // The check includes equality. For example, with a 10 m threshold, poses of 25, 18 and 30
        // m keep 18 as the best, and an 8 m pose is stored and ends the search.
        if (geospatialPose.horizontalAccuracy <= getAccuracyThreshold()) {
            bestGeospatialPose = geospatialPose
            bestLocationFound.set(true)
        } else {
            // The first pose is kept whatever its accuracy; later ones replace it only when
            // strictly more accurate.
            if (bestGeospatialPose == null) {
                bestGeospatialPose = geospatialPose
            } else if (geospatialPose.horizontalAccuracy < bestGeospatialPose!!.horizontalAccuracy) {
                bestGeospatialPose = geospatialPose
            }
        }
    }

    /**
     * 获取当前需要检测的精度值
     */
    private fun getAccuracyThreshold(): Double {
        val elapsedSeconds = getElapsedSeconds()

        return if (elapsedSeconds >= RELAXED_ACCURACY_AFTER_SECONDS) {
            AppSettings2.getInstance().getRelaxedAccuracyThreshold()
        } else {
            AppSettings2.getInstance().getStrictAccuracyThreshold()
        }
    }

    /**
     * 获取当前位置
     */
    private fun getCurrentLocation(): GeospatialLocation? {
        // When the debug tool preference is on, the mock location is returned and any measured
        // pose is ignored.
        return if (SharedPreferenceMgr.getInstance().isARCoreDebugToolEnable()) {
            DebugOverlayManager.getMockLocation()
        } else {
            // Null when no tracking pose was ever recorded, and onLocationSelected then receives
            // null.
            bestGeospatialPose?.let {
                GeospatialLocation(
                    it.latitude,
                    it.longitude,
                    it.horizontalAccuracy
                )
            }
        }
    }

    // 获取定位耗时
    private fun getElapsedSeconds() =
        TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTimeMillis)

    /**
     * 定位结束：返回定位结果
     */
    private fun finishLocalization() {
        // Every caller reaches this on the main thread (initSession during onViewCreated, the rest
        // through runOnUiThread), so the separate get and set cannot interleave.
        if (localizationDone.get())
            return
        localizationDone.set(true)
        // The pan span is logged before the finish event.
        logPanTrip()
        val location = getCurrentLocation()
        logTripFinished(location)
        // In debug mode the pose text gets the reason appended: the accuracy threshold was met or
        // time ran out.
        if (com.zensarix.business.util.DeviceInfo.isDebugMode() && location != null) {
            showPoseText(location.latitude, location.longitude, location.horizontalAccuracy)
            binding.geospatialPoseView.text =
                if (bestLocationFound.get()) {
                    "${binding.geospatialPoseView.text} find best geospatial location"
                } else {
                    "${binding.geospatialPoseView.text} time out"
                }
        }

        // Prompts are hidden before the result is handed over; the as? cast means a host other
        // than GeospatialActivity gets no result.
        binding.promptChip.visibility = View.GONE
        binding.promptAnimation.visibility = View.GONE
        binding.promptAnimationContainer.visibility = View.GONE

        (requireActivity() as? GeospatialActivity)?.onLocationSelected(location)
    }

    private fun initSession() {
        try {
            session = Session(requireContext())

            // Configure the session.
            val earthMode = Config.GeospatialMode.ENABLED
            // Without Geospatial support, localization ends at once with no pose (or the mock
            // location); sceneRenderer and displayRotationHelper then stay unassigned.
            val isEarthModeSupported = session.isGeospatialModeSupported(earthMode)
            if (!isEarthModeSupported) {
                finishLocalization()
                return
            }
            // Reads the current config, enables geospatial mode and applies it with configure.
            val config = session.config
            config.geospatialMode = earthMode
            session.configure(config)

            // Passing this as the listener makes the renderer drive onSurfaceCreated,
            // onSurfaceChanged and onDrawFrame.
            sceneRenderer = SceneRenderer(binding.surfaceView, this, requireContext().assets)

            // display helper
            displayRotationHelper = DisplayRotationHelper(requireContext())
        } catch (e: Exception) {
            // Any setup failure also ends localization right away.
            e.printStackTrace()
            finishLocalization()
        }
    }

    /**
     * A sensor the device lacks is skipped, and its value array stays all zero. The fourth
     * argument is the maximum report latency in microseconds.
     */
    private fun initSensors() {
        sensorManager = requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensorAcc: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        sensorAcc?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL, 2)
        }
        val sensorMag: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        sensorMag?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL, 2)
        }
    }

    private fun setupViews() {
        // Make the imageView clip its children to the rounded rectangle so there aren't any corners.
        binding.promptAnimation.apply {
            // The outline is a rounded rectangle with the dp_60 corner radius, clipped so the
            // animation has no square corners.
            clipToOutline = true
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    val cornerRadius = requireContext().resources.getDimension(R.dimen.dp_60)
                    outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
                }
            }
            // The container is shown only once a composition has loaded, so an empty box never
            // appears.
            addLottieOnCompositionLoadedListener {
                binding.promptAnimationContainer.visibility = View.VISIBLE
            }
        }

        selectPromptAnimation()

        binding.graphicOverlay.apply {
            // The reticle drawable shares cameraReticleAnimator, which onDrawFrame starts every
            // frame.
            addGraphic(ReticleOverlayDrawable(this, cameraReticleAnimator))
        }
    }

    /**
     * 针对地球模型的错误状态做出反应，这三个错误不会自动处理，
     * 直接触发定位结束
     */
    private fun reportEarthError(earthState: Earth.EarthState) {
        if (earthErrorReported.get()) return

        earthErrorReported.set(true)

        // Any other state logs an empty error_state.
        val earthErrorStr = when (earthState) {
            Earth.EarthState.ERROR_GEOSPATIAL_MODE_DISABLED -> "GeospatialModeDisabled"
            Earth.EarthState.ERROR_NOT_AUTHORIZED -> "NotAuthorized"
            Earth.EarthState.ERROR_RESOURCE_EXHAUSTED -> "ResourceExhausted"
            Earth.EarthState.ERROR_INTERNAL -> "Internal"
            else -> ""
        }

        // Reached from processEarthState already on the UI thread; runOnUiThread then runs the
        // block at once.
        requireActivity().runOnUiThread {
            AnalyticsTracker2.logEvent(
                "Trip ARCoreParking Execution Failed",
                listOf("error_state" to earthErrorStr)
            )
            finishLocalization()
        }
    }

    /**
     * Marks the result as a timeout before finishing; if finishLocalization already ran, only the
     * flag changes.
     */
    private fun finishIfNotDone() {
        if (!locationFinished.get()) {
            locationFinished.set(true)
            finishLocalization()
        }
    }

    /**
     * With a null location, the latitude, longitude and accuracy fields are logged as null.
     */
    private fun logTripFinished(location: GeospatialLocation?) {
        AnalyticsTracker2.logEvent(
            "Trip ARCoreParking Finished",
            listOf(
                "latitude" to location?.latitude,
                "longitude" to location?.longitude,
                "accuracy" to location?.horizontalAccuracy,
                "is_timeout" to locationFinished.get()
            )
        )
    }

    /**
     * Reports the yaw span covered while the phone was tilted up, or 0.0 if it never was.
     */
    private fun logPanTrip() {
        //log only once
        val degrees = if ((maxPanDegrees != -Double.MAX_VALUE) && (minPanDegrees != Double.MAX_VALUE)) {
            maxPanDegrees - minPanDegrees
        } else {
            0.0
        }

        AnalyticsTracker2.logEvent(
            "Trip EndTripARCore Panned",
            listOf("degrees" to degrees)
        )
    }

    /**
     * Changes the prompt animation. Restarts the animation view if needed.
     */
    private fun setPromptAnimation(animationName: String) {
        // Skipping an unchanged name avoids restarting the same animation on repeated calls.
        if (currentAnimationName == animationName) {
            return
        }
        currentAnimationName = animationName
        binding.promptAnimation.setAnimation(animationName)
        binding.promptAnimation.playAnimation()
    }

    /**
     * The arguments must match the placeholders of geospatial_pose_text in this order: latitude,
     * longitude, accuracy, elapsed seconds and threshold. The text is posted to the UI thread
     * because callers run on the GL thread.
     */
    private fun showPoseText(latitude: Double, longitude: Double, horizontalAccuracy: Double) {

        val poseTextResId = R.string.geospatial_pose_text
        val poseText = resources.getString(
            poseTextResId,
            latitude,
            longitude,
            horizontalAccuracy,
            getElapsedSeconds(),
            getAccuracyThreshold()
        )

        requireActivity().runOnUiThread {
            binding.geospatialPoseView.text = poseText
        }
    }

    private fun processEarthState(earth: Earth) {
        // Called on the GL thread each frame, and branch order sets priority: timeout wins over an
        // accurate pose, then unrecoverable Earth errors, then pose tracking. A pose found this
        // frame ends localization on the next frame.
        when {
            isTimedOut() -> requireActivity().runOnUiThread { finishIfNotDone() }
            bestLocationFound.get() -> requireActivity().runOnUiThread { finishLocalization() }
            (earth.earthState == Earth.EarthState.ERROR_INTERNAL ||
                    earth.earthState == Earth.EarthState.ERROR_NOT_AUTHORIZED ||
                    earth.earthState == Earth.EarthState.ERROR_RESOURCE_EXHAUSTED) &&
                    !earthErrorReported.get() -> requireActivity().runOnUiThread { reportEarthError(earth.earthState) }

            // States that are neither tracking nor listed errors only update the debug text, and
            // only in debug mode.
            earth.trackingState == TrackingState.TRACKING -> updateBestPose(earth)
            // 如果开启了debug功能，则显示相关debug信息
            com.zensarix.business.util.DeviceInfo.isDebugMode() -> {
                requireActivity().runOnUiThread {
                    binding.geospatialPoseView.text = resources.getString(
                        R.string.geospatial_pose_not_tracking,
                        getElapsedSeconds(),
                        getAccuracyThreshold()
                    )
                    binding.geospatialPoseView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Runs on the GL thread for every frame.
     */
    override fun onDrawFrame(sceneRenderer: SceneRenderer) {
        if (startTimeMillis == 0L) {
            startTimeMillis = System.currentTimeMillis()
        }

        // Posted each frame; ReticleAnimator is expected to handle repeated start calls.
        requireActivity().runOnUiThread {
            cameraReticleAnimator.startAnimation()
        }

        if (!cameraTextureSet) {
            backgroundRenderer?.apply {
                session.setCameraTextureNames(intArrayOf(cameraColorTexture.textureId))
            }
            cameraTextureSet = true
        }

        // Applies pending display rotation or size changes before session.update so the frame uses
        // the current geometry.
        displayRotationHelper.updateSessionIfNeeded(session)

        // Render camera preview image to the GL surface.
        try {
            val frame = session.update()
            // earth is null unless geospatial mode is active, and then no Earth processing
            // happens.
            session.earth?.let { processEarthState(it) }

            backgroundRenderer?.apply {
                updateFrame(frame)
                if (frame.timestamp != 0L) {
                    // Suppress rendering if the camera did not produce the first frame yet. This is to avoid drawing possible leftover
                    // data from previous sessions if the texture is reused.
                    draw(sceneRenderer)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs on the GL thread when the surface exists, creating the camera background renderer with
     * depth occlusion turned off.
     */
    override fun onSurfaceCreated(sceneRenderer: SceneRenderer) {
        try {
            backgroundRenderer = BackgroundRenderer(sceneRenderer)
            backgroundRenderer?.createOnGlThread(sceneRenderer, useDepthForOcclusion = false)
            backgroundRenderer?.setUseOcclusion(sceneRenderer, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSurfaceChanged(sceneRenderer: SceneRenderer, width: Int, height: Int) {
        displayRotationHelper.onSurfaceChanged(width, height)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    override fun onDestroy() {
        // Removes this listener from both sensors at once.
        sensorManager.unregisterListener(this)
        try {
            // close() runs inline; the lifecycle scope is already cancelled here.
            session.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onPause() {
        // A pending resume is removed first so it cannot resume the session after this pause.
        handler.removeCallbacks(resumeRunnable)
        try {
            displayRotationHelper.onPause()
            binding.surfaceView.onPause()
            session.pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The 200 ms delay lets the view settle before the camera and session resume; onPause
        // removes it if it has not run.
        handler.postDelayed(resumeRunnable, 200)
    }

    /**
     * Each event updates only its own sensor's array; the orientation below then combines the
     * latest reading of both sensors.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        if (event != null && event.sensor?.type == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(
                event.values, 0,
                accelerometerValues, 0, accelerometerValues.size
            )
        } else if (event != null && event.sensor?.type == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(
                event.values, 0,
                magnetometerValues, 0, magnetometerValues.size
            )
        }

        SensorManager.getRotationMatrix(
            rotationMatrix, null,
            accelerometerValues, magnetometerValues
        )
        SensorManager.getOrientation(rotationMatrix, orientationAngles)

        // orientationAngles[1] has the tilt angle of the "up" of the camera
        val pitchDegrees = abs(Math.toDegrees(orientationAngles[1].toDouble()))
        // For example, a pitch of -1.2 rad is 68.8 degrees after abs and counts as tilted up;
        // exactly 45 or 90 does not.
        if (pitchDegrees > 45 && pitchDegrees < 90) {
            if (!tilted) {
                AnalyticsTracker2.logEvent(
                    "Trip EndTripARCore Tilted",
                    listOf("orientation" to "vertical")
                )
                // Removing before posting debounces prompt changes, so only the last tilt change
                // within 200 ms swaps the animation.
                handler.removeCallbacks(promptRunnable)
                handler.postDelayed(promptRunnable, 200)
                tilted = true
            }

            // Index 0 of getOrientation() output, converted from radians to degrees.
            val yawDegrees = Math.toDegrees(orientationAngles[0].toDouble())
            // Yaw is recorded only while tilted, so the logged span covers panning with the phone
            // held upright.
            recordPanAngle(yawDegrees)
        } else if (tilted) {
            AnalyticsTracker2.logEvent(
                "Trip EndTripARCore Tilted",
                listOf("orientation" to "horizontal")
            )

            handler.removeCallbacks(promptRunnable)
            handler.postDelayed(promptRunnable, 200)
            tilted = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The session is created first, so an unsupported device or failed setup ends localization
        // before sensors and views are set up.
        initSession()
        initSensors()

        setupViews()
    }

}
