/*
 * Passes camera events from CapturCameraManager to Flutter through ListenCaptur, and exposes
 * screen state as LiveData. Guidance events get localized text and are posted through output. A
 * decision, an error or the good-parking tap each builds a CapturFlutterOutput, sets backPress to
 * true, and sends the output asynchronously in viewModelScope. The view model subscribes itself to
 * camera events when it is constructed.
 */
package com.galvotia.captur

import android.graphics.Bitmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.raltalor.capturmicromobility.pblic.CapturCameraManager
import com.raltalor.capturmicromobility.pblic.error.CapturError
import com.raltalor.capturmicromobility.pblic.events.CapturEvents
import com.raltalor.capturmicromobility.pblic.models.CapturCameraState
import com.raltalor.capturmicromobility.pblic.models.CapturOutput

import io.flutter.plugin.common.BinaryMessenger

import java.io.ByteArrayOutputStream

import kotlinx.coroutines.launch

import unnamed.CapturFlutterOutput
import unnamed.ListenCaptur

class CameraViewModel(val cameraManager: CapturCameraManager, val binaryMessenger: BinaryMessenger) : ViewModel(),
    CapturEvents {

    private var listenCaptur: ListenCaptur
    /**
     * Holds the latest guidance metadata for the camera screen and starts as null.
     */
    private val _output = MutableLiveData<CapturOutput?>(null)
    val output: LiveData<CapturOutput?> = _output

    /**
     * Set to true whenever the camera screen should close; nothing here resets it.
     */
    private val _backPress: MutableLiveData<Boolean> = MutableLiveData(false)
    val backPress: LiveData<Boolean> = _backPress

    private val _touchLightOn: MutableLiveData<Boolean> = MutableLiveData(false)
    val touchLightOn: LiveData<Boolean> = _touchLightOn

    init {
        listenCaptur =
            ListenCaptur(binaryMessenger = binaryMessenger)
        // Registers this instance as the event listener, so callbacks can arrive from construction
        // on.
        cameraManager.subscribeToEvents(this)
    }

    fun onFlashLightClicked() {
        // The non-null assertion holds because the value starts as false and is only ever set to a
        // Boolean here.
        _touchLightOn.value = !touchLightOn.value!!
    }

    fun dismissCamera() {
        _backPress.value = true
    }

    override fun capturDidGenerateEvent(state: CapturCameraState, metadata: CapturOutput?) {
        when (state) {
            CapturCameraState.CAMERA_RUNNING -> {
                // nothing to do while the camera is running
            }

            CapturCameraState.CAMERA_DECIDED -> {
                // A decision that comes without metadata is dropped, and nothing is sent.
                metadata?.let {
                    handelDecision(it)
                }
            }
        }
    }

    /**
     * Encodes the decided image as JPEG at quality 80 into rawData. If the image is missing or
     * encoding throws, rawData stays null and erro carries the reason instead.
     */
    private fun handelDecision(metadata: CapturOutput) {
        var nError: String? = null
        var rawData: ByteArray? = null
        if (metadata.image != null) {
            try {
                val stream = ByteArrayOutputStream()
                metadata.image?.compress(Bitmap.CompressFormat.JPEG, 80, stream)
                rawData = stream.toByteArray()
            } catch (e: Exception) {
                nError = e.message
            }
            if (rawData == null && nError == null) {
                nError = "metadata.image is null"
            }
        } else {
            nError = "metadata.image is null"
        }
        val flutterCapturOutput = CapturFlutterOutput(
            decision = metadata.decision.decision,
            reason = metadata.reason,
            decisionTitle = metadata.decisionTitle ?: "",
            decisionDetail = metadata.decisionDetail ?: "",
            rawData = rawData,
            erro = nError
        )
        // The camera is told to close before the send runs, because the send only starts later in
        // viewModelScope.
        dismissCamera()
        viewModelScope.launch {
            // The completion callback only logs the output.
            listenCaptur.sendDecision(flutterCapturOutput) {
                println(flutterCapturOutput)
            }
        }
    }

    /**
     * Sends an output with only showDialog set, then closes the camera.
     */
    fun handleTabToGoodParking() {
        val flutterCapturOutput = CapturFlutterOutput(
          showDialog = true
        )
        dismissCamera()
        viewModelScope.launch {
            listenCaptur.sendDecision(flutterCapturOutput) {
                println(flutterCapturOutput)
            }
        }
    }

    override fun capturDidGenerateError(error: CapturError) {
        // Combines the error type, the message and the error's own string form into one text.
        val errorMessage = "error: ${error.errorType} ${error.errorMessage}, $error"
        val flutterCapturOutput = CapturFlutterOutput(
            erro = errorMessage
        )
        dismissCamera()
        viewModelScope.launch {
            listenCaptur.sendDecision(flutterCapturOutput) {
                println(flutterCapturOutput)
            }
        }
    }

    override fun capturDidGenerateGuidance(metadata: CapturOutput) {
        // The lookup key is built from the reason, so reason X gives native_captur_feedback_X. If
        // that key is absent, the default key is tried, and then the built-in English text is
        // used.
        var guidanceText =
            AppLocalizationsSingleton.getInstance().getLocalization(
                "native_captur_feedback_" + metadata.reason
            )
        if (guidanceText == null) {
            guidanceText = AppLocalizationsSingleton.getInstance().getLocalization(defaultFeedBackKey)
            if(guidanceText==null){
                guidanceText = AppLocalizationsSingleton.getInstance().getLocalization(defaultFeedBackKey)
                if(guidanceText==null){
                    guidanceText = capturFeedbackDefault
                }
            }
        }
        // Changes the received metadata object in place before posting it.
        metadata.guidanceDetail = guidanceText
        // Setting value directly requires the main thread.
        _output.value = metadata
    }
}
