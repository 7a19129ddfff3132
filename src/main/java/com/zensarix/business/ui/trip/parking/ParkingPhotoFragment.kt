/*
 * Shows a back-camera preview for a parking photo, runs analysis frames through an object detector
 * and drives prompts, animations and the torch from the activity-scoped view model's workflow
 * state. CameraX is bound once the preview view has been laid out. Frames go on one background
 * thread to ProminentObjectProcessor, whose detections return through onObjectsDetected and are
 * posted to the UI thread into the overlay helper. State changes enable or disable the processor,
 * send analytics and set prompts. Cloud-check errors reset the flow, and a photo check result
 * finishes the activity with RESULT_OK. The binding and overlay helper live with the view; the
 * executor and processor live until onDestroy.
 */
package com.zensarix.business.ui.trip.parking

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Outline
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.ViewOutlineProvider
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setOnDebouncedClick
import com.zensarix.business.mlkit.camera.GraphicOverlayHelper
import com.zensarix.business.mlkit.camera.WorkflowViewModel
import com.zensarix.business.mlkit.objectdetection.ProminentObjectProcessor
import com.zensarix.business.model.Trip
import com.zensarix.business.model.onBizError
import com.zensarix.business.ui.arcore.GeospatialActivity
import com.zensarix.business.util.AppSettings
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.Logger
import com.zensarix.business.view.fragment.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentParkingPhotoBinding
import com.zensarix.business.mlkit.objectdetection.DetectionResult
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.tensorflow.lite.task.vision.detector.Detection

/**
 * Listens both for detector results and for light-sensor readings. The fragment itself, not its
 * view, is the lifecycle owner the camera is bound to.
 */
@AndroidEntryPoint(BaseFragment::class)
class ParkingPhotoFragment : Hilt_ParkingPhotoFragment(), ProminentObjectProcessor.DetectorListener,
    SensorEventListener {

    @Inject
    lateinit var logger: Logger

    override val layoutResId = R.layout.fragment_parking_photo

    /**
     * Bound from requireView() on first access and kept until the view is destroyed, so the first
     * access must happen once the view exists.
     */
    private var _binding: FragmentParkingPhotoBinding? = null
    /**
     * Setting lifecycleOwner to viewLifecycleOwner ties any data-binding observation in the layout
     * to the view's lifetime rather than the fragment's.
     */
    private val binding: FragmentParkingPhotoBinding
        get() = _binding ?: FragmentParkingPhotoBinding.bind(requireView())
            .also { it.lifecycleOwner = viewLifecycleOwner; _binding = it }
    /**
     * Scoped to the hosting activity, so workflow state, counters and torch flag are shared with
     * it and outlive a recreated fragment view.
     */
    private val viewModel by activityViewModels<ParkingPhotoViewViewModel>()

    /**
     * Created on first use, which is the first analyzed frame or the first enable/disable call,
     * with this fragment as its listener.
     */
    private val objectProcessor by lazy { ProminentObjectProcessor(requireContext(), "scooter.tflite", this) }

    private var _graphicOverlayHelper: GraphicOverlayHelper? = null
    /**
     * Built against the current binding's overlay and cleared in onDestroyView, so a recreated
     * view gets a fresh helper rather than one holding the old overlay.
     */
    private val graphicOverlayHelper: GraphicOverlayHelper
        get() = _graphicOverlayHelper ?: GraphicOverlayHelper(binding.graphicOverlay, viewModel)
            .also { _graphicOverlayHelper = it }

    /**
     * A single thread means frames are analyzed one at a time in arrival order.
     */
    private val cameraExecutor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    private var imageAnalysis: ImageAnalysis? = null
    private var camera: Camera? = null
    private var preview: Preview? = null
    private var cameraProvider: ProcessCameraProvider? = null

    /**
     * Last state handled by the state observer; repeated emissions of it are dropped.
     */
    private var workflowState: WorkflowViewModel.WorkflowState? = null
    /**
     * Asset path of the animation currently loaded, used by setAnimation to skip reloading.
     */
    private var currentAnimation: String? = null

    /**
     * Never cleared in this class, so the automatic torch fires at most once per fragment
     * instance.
     */
    private var autoLightTriggered = false
    /**
     * Makes the start event fire on the first detection callback only.
     */
    private var analysisStarted = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Posting waits until the preview view is attached, so bindCameraUseCases can read its
        // display rotation.
        binding.cameraPreview.post {
            requestCameraProvider()
        }

        // Clips the prompt animation to a rounded rectangle with a dp_60 corner radius.
        binding.promptAnimation.run {
            clipToOutline = true
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(
                        0,
                        0,
                        view.width,
                        view.height,
                        requireContext().resources.getDimension(R.dimen.dp_60)
                    )
                }
            }
            // Prompt container and torch button stay hidden until an animation composition has
            // loaded.
            addLottieOnCompositionLoadedListener {
                binding.promptAnimationContainer.isVisible = true
                binding.torch.isVisible = true
            }
        }

        // Timing and counter text appears only in debug mode.
        binding.duration.isVisible = DeviceInfo.isDebugMode()

        initLightControls()
        initObservers()
        registerSensor()
    }

    private fun requestCameraProvider() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // Listener runs on the main executor, so binding and view access in bindCameraUseCases
        // happen on the UI thread.
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            bindCameraUseCases()
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun bindCameraUseCases() {
        // Local copy allows a smart cast; reaching here with no provider throws.
        val cameraProvider = cameraProvider ?: throw IllegalStateException("Camera initialization failed.")

        val cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()

        // Preview and analysis both request 4:3 and the current display rotation, so analysis
        // frames share the preview's framing.
        preview = Preview.Builder()
            .setTargetAspectRatio(AspectRatio.RATIO_4_3)
            .setTargetRotation(binding.cameraPreview.display.rotation)
            .build()

        imageAnalysis = ImageAnalysis.Builder()
            .setTargetAspectRatio(AspectRatio.RATIO_4_3)
            .setTargetRotation(binding.cameraPreview.display.rotation)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
            .build()
            .also {
                it.setAnalyzer(cameraExecutor) { image -> objectProcessor.analyzeImage(image) }
            }

        // Clears earlier bindings so the bind below always starts from scratch.
        cameraProvider.unbindAll()
        try {
            // Bound to the fragment's lifecycle, so CameraX opens and closes the camera as the
            // fragment starts and stops.
            camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis)
            preview?.setSurfaceProvider(binding.cameraPreview.surfaceProvider)
            // Each resume resets zoom to the widest setting.
            resetZoomWhenResumed()
            observePreviewStream()
        } catch (exc: Exception) {
            // On failure only a log entry is made; camera stays null and torch and zoom calls
            // below quietly do nothing.
            logger.error(exc, "Use case binding failed")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onObjectsDetected(cameraFrame: DetectionResult, results: List<Detection>) {
        // Called from the analyzer thread; a detached fragment has no activity to post to.
        if (!isAdded) return

        // Overlay and text updates must run on the UI thread.
        requireActivity().runOnUiThread {
            if (!analysisStarted) {
                analysisStarted = true
                AnalyticsTracker2.track("Trip RealTimeParking Start")
            }
            graphicOverlayHelper.updateDetections(cameraFrame, results)
            // Example: after 12 s with 2 cloud checks and 5 s in breach, this shows "duration:
            // 12s", "count: 2", "breach: 5s".
            binding.duration.text = buildString {
                append("duration: ${viewModel.elapsedSeconds}s\n")
                append("count: ${viewModel.checkingCount}\n")
                append("breach: ${viewModel.checkedSeconds}s")
            }
        }
    }

    private fun observePreviewStream() {
        observe(binding.cameraPreview.previewStreamState) {
            // Hides the host's placeholder once frames flow; hosts other than GeospatialActivity
            // are skipped by the as? cast.
            if (it == PreviewView.StreamState.STREAMING) {
                (requireActivity() as? GeospatialActivity)?.hidePlaceholder()
            }
        }
    }

    private fun initLightControls() {
        // The view model flag is the source of truth; once the camera applies it, the icon is
        // refreshed from the camera's actual torch state. With no camera nothing happens.
        observe(viewModel.open) { isTorchOn ->
            camera?.cameraControl?.enableTorch(isTorchOn)?.addListener({
                updateTorchIcon()
            }, ContextCompat.getMainExecutor(requireContext()))
        }

        // Toggles the stored flag, treating an unset value as off.
        binding.torch.setOnDebouncedClick { viewModel.setTorch(!(viewModel.open.value ?: false)) }
    }

    private fun registerSensor() {
        // Without a sensor service or a light sensor, no automatic torch is possible and the
        // method returns quietly.
        val sensorManager = ContextCompat.getSystemService(requireContext(), SensorManager::class.java) ?: return
        val lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) ?: return
        sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    private fun unregisterSensor() {
        val sensorManager = ContextCompat.getSystemService(requireContext(), SensorManager::class.java) ?: return
        // Removes this listener from every sensor it was registered with.
        sensorManager.unregisterListener(this)
    }

    override fun onStop() {
        super.onStop()
        // Resets the shared torch flag on stop, so it does not stay on when the fragment returns.
        viewModel.setTorch(false)
    }

    private fun resetZoomWhenResumed() {
        lifecycleScope.launch {
            // The block runs again on every move to RESUMED.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                camera?.cameraControl?.setLinearZoom(0F)
            }
        }
    }

    private fun initObservers() {
        observe(viewModel.stateLiveData) { state ->
            if (state == null || state == workflowState) {
                return@observe
            }
            workflowState = state

            reportLocalCheck(state)
            renderState(state)
        }

        observe(viewModel.objectLiveData) {
            AnalyticsTracker2.track(
                "Trip RealtimeParking APICloudCheck Requested",
                listOf("offset" to viewModel.elapsedSeconds)
            )
            // The trip is read from arguments on each request; a missing key yields null, which is
            // passed through.
            val trip = arguments?.let { args ->
                // The typed getParcelable overload is only used on newer platform versions
                if (DeviceInfo.isAtLeastTiramisu()) {
                    // The class-typed overload is used on Tiramisu and later.
                    if (args.containsKey("PARAM_TRIP")) args.getParcelable("PARAM_TRIP", Trip::class.java) else null
                } else if (args.containsKey("PARAM_TRIP")) {
                    // Older platforms use the untyped call; a value that is not a Trip becomes
                    // null.
                    args.getParcelable<Parcelable>("PARAM_TRIP") as? Trip
                } else {
                    null
                }
            }
            viewModel.checkParkingPhoto(trip, it)
        }

        observe(viewModel.errors) {
            // Any error resets the flow and stops detection; a prompt and animation are shown only
            // for business errors handled by onBizError.
            viewModel.reset()

            stopDetection()

            it.onBizError { error ->
                AnalyticsTracker2.track("Trip RealtimeParking APICloudCheck Failed", listOf("error" to error))

                val (messageId, animation) = resolveErrorPrompt(error.errorCode)
                binding.promptChip.text = getString(messageId)
                binding.promptChip.isVisible = true
                setAnimation(animation)
            }
        }

        observe(viewModel.photoCheckResult) {
            AnalyticsTracker2.track(
                "Trip RealtimeParking Finished",
                listOf(
                    "is_timeout" to false,
                    "total_duration" to viewModel.elapsedSeconds,
                    "breach_duration" to viewModel.checkedSeconds,
                    "cloud_check_count" to viewModel.checkingCount
                )
            )

            // A successful photo check ends the host activity with RESULT_OK.
            requireActivity().apply {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun reportLocalCheck(state: WorkflowViewModel.WorkflowState) {
        // Only these four states count as a local check failure; any other state returns before
        // tracking.
        val reason = when (state) {
            WorkflowViewModel.WorkflowState.DETECTING -> "noVehicle"
            WorkflowViewModel.WorkflowState.DETECTED -> "notCenterFocus"
            WorkflowViewModel.WorkflowState.TOO_CLOSE -> "tooNear"
            WorkflowViewModel.WorkflowState.TOO_FAR -> "tooFar"
            else -> null
        } ?: return

        AnalyticsTracker2.track(
            "Trip RealtimeParking LocalCheck Failed",
            listOf("error" to reason, "duration" to viewModel.elapsedSeconds)
        )
    }

    private fun renderState(state: WorkflowViewModel.WorkflowState) {
        // DETECTING and DETECTED show the same prompt and both keep detection on. CONFIRMING
        // leaves the progress bar as it is. CHECKING stops detection while the cloud check runs.
        when (state) {
            WorkflowViewModel.WorkflowState.DETECTING,
            WorkflowViewModel.WorkflowState.DETECTED -> {
                binding.promptChip.setText(R.string.prompt_show_the_full_vehicle)
                setAnimation("parking_photo/scanning.lottie")
                startDetection()
                binding.progressBar.isGone = true
            }
            WorkflowViewModel.WorkflowState.CONFIRMING -> {
                binding.promptChip.setText(R.string.prompt_hold_camera_steady)
                setAnimation("parking_photo/scanning.lottie")
                startDetection()
            }
            WorkflowViewModel.WorkflowState.TOO_CLOSE -> {
                binding.progressBar.isGone = true
                binding.promptChip.text = getString(R.string.prompt_move_further)
            }
            WorkflowViewModel.WorkflowState.TOO_FAR -> {
                binding.progressBar.isGone = true
                binding.promptChip.text = getString(R.string.prompt_move_closer)
            }
            WorkflowViewModel.WorkflowState.CHECKING -> {
                binding.progressBar.isVisible = true
                stopDetection()
            }
            WorkflowViewModel.WorkflowState.CHECKED -> {
                binding.progressBar.isGone = true
            }
            WorkflowViewModel.WorkflowState.TIMEOUT -> {
                binding.progressBar.isGone = true
                stopDetection()
                viewModel.setTorch(false)
                AnalyticsTracker2.track(
                    "Trip RealtimeParking Finished",
                    listOf(
                        "is_timeout" to true,
                        "total_duration" to viewModel.elapsedSeconds,
                        "breach_duration" to viewModel.checkedSeconds,
                        "cloud_check_count" to viewModel.checkingCount
                    )
                )
                // Shown on the activity's fragment manager, so the dialog is not tied to this
                // fragment's child manager.
                ParkingTimeoutDialog.newInstance().show(
                    requireActivity().supportFragmentManager,
                    "ParkingTimeoutDialog"
                )
            }
            else -> Unit
        }
    }

    /**
     * Maps a server error code to a prompt string and animation. For SIDEWALK_SURFACE, the first
     * matching setting picks the wording: sidewalk, then pavement, else footpath. Null or unknown
     * codes fall back to the scanning prompt.
     */
    private fun resolveErrorPrompt(errorCode: String?): Pair<Int, String> =
        when (errorCode) {
            "SIDEWALK_SURFACE" -> {
                val msg = when {
                    AppSettings.getInstance().usesSidewalkTerm() -> R.string.parking_error_sidewalk
                    AppSettings.getInstance().usesPavementTerm() -> R.string.parking_error_sidewalk_pavement
                    else -> R.string.parking_error_sidewalk_footpath
                }
                msg to "parking_photo/sidewalk_surface.lottie"
            }
            "TACTILE" -> R.string.parking_error_tactile to "parking_photo/tactile.lottie"
            "GRASS" -> R.string.parking_error_grass to "parking_photo/grass.lottie"
            "BLOCKING_ACCESS" -> R.string.parking_error_blocking_access to "parking_photo/blocking_access.lottie"
            "AGAINST_BUILDING" -> R.string.parking_error_against_building to "parking_photo/against_building.lottie"

            else -> R.string.prompt_show_the_full_vehicle to "parking_photo/scanning.lottie"
        }

    private fun startDetection() {
        objectProcessor.enable()
    }

    private fun stopDetection() {
        objectProcessor.disable()
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // Readings are ignored until the preview is streaming, so the one-time torch trigger
        // cannot be spent before a camera exists.
        if (binding.cameraPreview.previewStreamState.value != PreviewView.StreamState.STREAMING) return

        val value = event?.values?.firstOrNull()
        // TYPE_LIGHT reports lux in values[0]. Example: a reading of 3.2 with the flag unset
        // tracks the event, sets the flag and turns the torch on 100 ms later; a later 2.0 is
        // ignored.
        if (value != null && !autoLightTriggered && value <= 4.0f) {
            AnalyticsTracker2.track("Trip RealtimeParking AutoLight Activated")
            autoLightTriggered = true
            Handler(Looper.getMainLooper()).postDelayed({
                viewModel.setTorch(true)
            }, 100)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    private fun setAnimation(animation: String) {
        // An unchanged path returns early, so repeated states do not restart the playing
        // animation.
        if (currentAnimation == animation) return
        currentAnimation = animation
        binding.promptAnimation.setAnimation(animation)
        binding.promptAnimation.playAnimation()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the analysis rotation is updated here; the preview keeps the rotation it was built
        // with.
        imageAnalysis?.setTargetRotation(binding.cameraPreview.display.rotation)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The sensor listener and the view bindings are released together with the view; the
        // analyzer thread and the processor are released in onDestroy.
        unregisterSensor()
        _binding = null
        _graphicOverlayHelper = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // shutdown rejects new frames but lets already queued analysis finish.
        cameraExecutor.shutdown()
        objectProcessor.close()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the icon on return, since onStop turns the torch off.
        updateTorchIcon()
    }

    private fun updateTorchIcon() {
        // Reads the camera's real torch state; with no camera the icon shows off.
        val isOpen = camera?.cameraInfo?.torchState?.value == TorchState.ON
        binding.torch.setImageResource(if (isOpen) R.drawable.ic_torch_on else R.drawable.ic_torch_off)
    }

    companion object {
        fun newInstance(trip: Trip?) = ParkingPhotoFragment().apply {
            // A null trip is still stored under the key, so readers find the key and get null.
            arguments = Bundle().apply { putParcelable("PARAM_TRIP", trip) }
        }
    }
}
