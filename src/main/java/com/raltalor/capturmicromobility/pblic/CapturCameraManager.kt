/*
 * Runs a realtime camera check: each frame given to runPredictions goes through the configured use
 * case off the main thread, and its result is handled on the main thread, where decision and
 * guidance reasons are counted in streaks of identical values. A one-second timer coroutine moves
 * realtimeState from INITIAL to PROCESSING after Captur.delayTime seconds, resizes the streak
 * thresholds every second from the frames counted, and sets TIMEOUT once timeOut plus delayTime
 * seconds pass. A long enough decision streak, or any decision result after TIMEOUT, ends the
 * attempt and sends CAMERA_DECIDED with the rotated frame. Construction first records the session
 * and attempt in storage and analytics, then starts the timer; retake starts a fresh attempt.
 */
package com.raltalor.capturmicromobility.pblic

import android.graphics.Bitmap
import androidx.camera.core.ImageProxy
import com.raltalor.capturmicromobility.analytics.CapturAnalytics
import com.raltalor.capturmicromobility.events.CapturCameraType
import com.raltalor.capturmicromobility.ext.rotate
import com.raltalor.capturmicromobility.models.analytics.CapturFrameIdentifier
import com.raltalor.capturmicromobility.models.api.general.CapturRealtimeState
import com.raltalor.capturmicromobility.models.api.request.CapturEventType
import com.raltalor.capturmicromobility.models.api.request.LogOptions
import com.raltalor.capturmicromobility.pblic.error.CapturError
import com.raltalor.capturmicromobility.pblic.events.CapturEvents
import com.raltalor.capturmicromobility.pblic.models.CapturCameraState
import com.raltalor.capturmicromobility.pblic.models.CapturDecision
import com.raltalor.capturmicromobility.pblic.models.CapturOutput
import com.raltalor.capturmicromobility.storage.CapturStorage
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * referenceId is used only during construction, to pick between a new session and a new attempt;
 * it is then kept for analytics log entries.
 */
class CapturCameraManager(referenceId: String) {
    /**
     * Receives camera state, guidance and error events.
     */
    internal var events: CapturEvents? = null
    /**
     * The timer coroutine; it is cancelled when an attempt restarts, ends in a decision, or
     * endAttempt is called.
     */
    private var job: Job? = null
    /**
     * Frames seen since the last threshold update; configuredThreshold resets it to zero, so after
     * the delay it holds roughly one second of frames.
     */
    internal var frameCount: Int = 0
    /**
     * A decision ends the attempt when this many identical reasons are stored and one more
     * matching reason arrives.
     */
    private var decisionThreshold: Int = 10
    private var guidanceThreshold = 4
    /**
     * Both lists hold only the current streak; a reason that breaks either streak clears both.
     */
    private val decisionRecords = mutableListOf<String>()
    private val guidanceRecords = mutableListOf<String>()
    internal var realtimeState = CapturRealtimeState.INITIAL
    /**
     * Stops a second decision from starting while one is being handled.
     */
    private var pauseRealtime = false
    /**
     * Only CAMERA_RUNNING lets frames reach the use case; CAMERA_DECIDED drops them until
     * startRealtime runs again.
     */
    private var uiState = CapturCameraState.CAMERA_RUNNING
    private var currentOutput: CapturOutput? = null
    private var realtimeImage: Bitmap? = null
    private val analytics = CapturAnalytics.shared
    private var referenceIdForAnalyticsCapture: String = ""
    /**
     * Makes endAttempt do nothing while endRealtimeDecision is running.
     */
    private var isEnding = false

    data class CapturResult(
        val capturOutput: CapturOutput?,
        val capturError: CapturError?
    )

    init {
        manageSession(referenceId)
        startRealtime()
    }

    fun subscribeToEvents(events: CapturEvents) {
        this.events = events
    }

    fun runPredictions(buffer: ImageProxy) {
        frameCount += 1
        verifyRealtimeImage(buffer)
    }

    fun cameraErrorEvent(error: CapturError) {
        this.events?.capturDidGenerateError(error)
        println("Captur - Error - ${error.errorMessage}")
    }

    fun setCameraForAnalytics(type: CapturCameraType) {
        println("Captur setting camera ${type.type}")
        analytics.setCamera(type)
    }

    fun setFlashForAnalytics(isOn: Boolean) {
        println("Captur setting camera $isOn")
        analytics.setFlash(isOn)
    }

    /**
     * Resets all per-attempt state before the new timer starts, so no streak, image or decided
     * state carries over. On the call from init, events is still null, so no CAMERA_RUNNING event
     * reaches a subscriber.
     */
    private fun startRealtime() {
        analytics.logEvent("Start camera", CapturEventType.LOG, LogOptions.flow, mapOf("method" to "startRealtime"))

        job?.cancel()
        frameCount = 0
        clearRealtimeDecision()
        realtimeImage = null
        currentOutput = null
        pauseRealtime = false
        uiState = CapturCameraState.CAMERA_RUNNING
        events?.capturDidGenerateEvent(uiState, null)
        realtimeState = CapturRealtimeState.INITIAL

        // The timer runs on Default but makes its state changes on Main, the same thread that
        // handles results.
        job = CoroutineScope(Dispatchers.Default).launch {
            try {
                var counter = 0

                while (this.isActive) {
                    delay(1000)
                    counter += 1
                    println("Captur - Timer - $counter")


                    // For example, with delayTime 3, second 4 sizes the thresholds from the frames
                    // of the first four seconds and sets PROCESSING; each later second resizes
                    // them from that second's frames.
                    if (counter == Captur.delayTime + 1) {
                        withContext(Dispatchers.Main) {
                            configuredThreshold(frameCount)
                            realtimeState = CapturRealtimeState.PROCESSING
                            println("Captur - Processing")
                        }
                    }

                    if (counter > Captur.delayTime + 1) {
                        withContext(Dispatchers.Main) {
                            configuredThreshold(frameCount)
                            println("Captur - Processing")
                        }
                    }

                    // With delayTime 3 and timeOut 10, TIMEOUT is set at second 13 and the loop
                    // stops; the attempt then ends on the next decision result.
                    if (counter >= Captur.timeOut + Captur.delayTime) {
                        withContext(Dispatchers.Main) {
                            realtimeState = CapturRealtimeState.TIMEOUT
                            println("Captur - Timeout")
                        }
                        break
                    }
                }
            } finally {
                job?.cancel()
            }
        }
    }

    private fun clearRealtimeDecision() {
        decisionRecords.clear()
        guidanceRecords.clear()
    }

    /**
     * Runs the use case from [Captur] on [buffer]; should it return a realtime result,
     * the data is processed
     */
    private fun verifyRealtimeImage(buffer: ImageProxy) {
        // Frames that arrive after a decision are closed at once without analysis.
        if (uiState == CapturCameraState.CAMERA_RUNNING) {
            // Each frame gets its own coroutine, so several use-case calls can run at once; their
            // results are handled one at a time on Main.
            CoroutineScope(Dispatchers.Default).launch {
                try {
                    val result = executeUsecase(buffer)
                    withContext(Dispatchers.Main) {
                        when {
                            // An error takes precedence over any output.
                            result.capturError != null -> events?.capturDidGenerateError(result.capturError)
                            result.capturOutput != null -> processRealtimeData(result.capturOutput, buffer)
                        }
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        events?.capturDidGenerateError(
                            CapturError(CapturError.ErrorType.UNKNOWN_ERROR, e.message.orEmpty())
                        )
                    }
                } finally {
                    // The frame is closed after its result is handled, because endRealtimeDecision
                    // may still need it for the bitmap.
                    buffer.close()
                }
            }
        } else {
            buffer.close()
        }
    }

    /**
     * Turns the use-case callback into a suspending call. A callback with neither output nor error
     * resumes with an exception, which verifyRealtimeImage reports as UNKNOWN_ERROR.
     */
    private suspend fun executeUsecase(buffer: ImageProxy): CapturResult {
        return suspendCancellableCoroutine { cont ->
            Captur.usecase.execute(buffer) { output, error ->
                when {
                    error != null -> cont.resume(CapturResult(capturOutput = null, capturError = error))
                    output != null -> cont.resume(CapturResult(capturOutput = output, capturError = null))
                    else -> cont.resumeWithException(IllegalStateException("Unexpected error"))
                }
            }
            cont.invokeOnCancellation { buffer.close() }
        }
    }

    /**
     * Worked values: 30 frames give guidance max(5, 4) = 5 and decision max(10, 8) = 10; 12 frames
     * give 4 and 8, because 12 / 6 = 2 and 12 / 3 = 4 fall below the floors; fewer than 6 frames
     * give 4 and 8.
     */
    private fun configuredThreshold(frameLength: Int) {
        guidanceThreshold = if (frameLength < 6) {
            4
        } else {
            maxOf(frameLength / 6, 4)
        }
        decisionThreshold = if (frameLength < 6) {
            8
        } else {
            maxOf(frameLength / 3, 8)
        }

        // The count restarts so that the next call sees only the next second's frames.
        frameCount = 0
    }

    fun retake() {
        // The attempt is counted in analytics before the timer and the state restart.
        analytics.setAttempt()
        startRealtime()

        analytics.logEvent(
            title = "New attempt",
            eventType = CapturEventType.LOG,
            logType = LogOptions.flow,
            mapOf(Pair("method", "retake"), Pair("reference", referenceIdForAnalyticsCapture))
        )
    }

    private fun processRealtimeData(output: CapturOutput, image: ImageProxy?) {
        // Results from the INITIAL warm-up period are only logged. After TIMEOUT, any result ends
        // the attempt, whatever its decision. NO_DECISION_MAP_DETECTED leaves both streaks
        // unchanged.
        if (realtimeState == CapturRealtimeState.INITIAL) {
            analytics.setFrame(output, CapturFrameIdentifier.FrameAction.NONE)
        } else if (realtimeState == CapturRealtimeState.TIMEOUT) {
            endRealtimeDecision(output, image)
        } else {
            when (output.decision) {
                CapturDecision.INSUFFICIENT_INFORMATION -> recordGuidance(output)
                CapturDecision.NO_DECISION_MAP_DETECTED -> Unit
                else -> recordDecision(output, image)
            }
        }
    }

    /**
     * Size is checked before adding, so with a threshold of 8 the first eight matching reasons
     * fill the list and the ninth ends the attempt.
     */
    private fun recordDecision(output: CapturOutput, image: ImageProxy?) {
        if (decisionRecords.isEmpty()) {
            decisionRecords.add(output.reason)
            analytics.setFrame(output, CapturFrameIdentifier.FrameAction.NONE)
        } else {
            if (decisionRecords.lastOrNull() == output.reason) {
                if (decisionRecords.size == decisionThreshold && !pauseRealtime) {
                    endRealtimeDecision(output, image)
                } else {
                    decisionRecords.add(output.reason)
                    analytics.setFrame(output, CapturFrameIdentifier.FrameAction.NONE)
                }
            } else {
                // The reason that breaks the streak is not stored, so a new streak starts with the
                // following result.
                clearRealtimeDecision()
                analytics.setFrame(output, CapturFrameIdentifier.FrameAction.NONE)
            }
        }
    }

    private fun endRealtimeDecision(output: CapturOutput, buffer: ImageProxy?) {
        try {
            // The guard makes the decision happen once per attempt; only startRealtime clears it.
            if (!pauseRealtime) {
                isEnding = true

                pauseRealtime = true

                // Cancelling the timer stops it from setting TIMEOUT after the decision.
                job?.cancel()
                clearRealtimeDecision()

                // The bitmap is taken before the finally block closes the frame.
                val image = buffer?.toBitmap()

                uiState = CapturCameraState.CAMERA_DECIDED
                // Sets image on the output passed in, rotated by the frame's rotationDegrees.
                output.image = if (buffer != null && image != null) {
                    image.rotate(buffer.imageInfo.rotationDegrees)
                } else {
                    null
                }
                currentOutput = output

                analytics.setFrame(output, CapturFrameIdentifier.FrameAction.DECIDE)
                analytics.endAttempt(output.image)

                // Subscribers get the redacted copy; currentOutput keeps the full output.
                events?.capturDidGenerateEvent(uiState, currentOutput?.redacted())

                analytics.logEvent(
                    title = "End decision",
                    eventType = CapturEventType.LOG,
                    logType = LogOptions.flow,
                    mapOf(Pair("method", "endRealtimeDecision"))
                )

                isEnding = false
            }
        } catch (e: Exception) {
            // Failures here are printed and raised as an error event, and the frame is still
            // closed. Analysis resumes so the attempt can still end.
            e.printStackTrace()
            isEnding = false
            pauseRealtime = false
            uiState = CapturCameraState.CAMERA_RUNNING
            events?.capturDidGenerateError(
                CapturError(CapturError.ErrorType.UNKNOWN_ERROR, e.message.orEmpty())
            )
        } finally {
            buffer?.close() // Always release the image
        }
    }

    /**
     * Works like recordDecision, but a full streak sends guidance and keeps analysis running. The
     * lists are cleared, so a steady reason produces guidance every threshold-plus-one results,
     * for example every fifth result at threshold 4.
     */
    private fun recordGuidance(output: CapturOutput) {
        if (guidanceRecords.isEmpty()) {
            guidanceRecords.add(output.reason)
            analytics.setFrame(output, CapturFrameIdentifier.FrameAction.NONE)
        } else {
            if (guidanceRecords.lastOrNull() == output.reason) {
                if (guidanceRecords.size == guidanceThreshold && !pauseRealtime) {
                    // pauseRealtime is set and cleared within this call.
                    pauseRealtime = true
                    clearRealtimeDecision()

                    events?.capturDidGenerateGuidance(output.redacted())
                    analytics.setFrame(output, CapturFrameIdentifier.FrameAction.GUIDE)

                    println("Captur - Event - Guidance")

                    pauseRealtime = false
                } else {
                    guidanceRecords.add(output.reason)
                    analytics.setFrame(output, CapturFrameIdentifier.FrameAction.NONE)
                }
            } else {
                clearRealtimeDecision()
                analytics.setFrame(output, CapturFrameIdentifier.FrameAction.NONE)
            }
        }
    }

    /**
     * Does not end the attempt itself. It sets TIMEOUT, so the next decision result goes through
     * endRealtimeDecision. It returns early while a decision is being handled.
     */
    fun endAttempt() {
        if (isEnding) {
            return
        }

        job?.cancel()

        CoroutineScope(Dispatchers.Main).launch {
            realtimeState = CapturRealtimeState.TIMEOUT
            println("Captur - End Attempt")
        }

        analytics.logEvent(
            title = "End attempt",
            eventType = CapturEventType.LOG,
            logType = LogOptions.flow,
            mapOf(Pair("method", "endAttempt"), Pair("reference", referenceIdForAnalyticsCapture))
        )
    }

    /**
     * A stored reference equal to referenceId continues the session with a new attempt; a
     * different or missing one is stored and replaces the analytics session.
     */
    private fun manageSession(referenceId: String) {
        referenceIdForAnalyticsCapture = referenceId
        val storageReference = CapturStorage.getReference()

        if (storageReference != null) {
            println("Captur - Reference exists")
            if (storageReference == referenceId) {
                println("Captur - Increment attempt and maintain session")
                analytics.setAttempt()

                analytics.logEvent(
                    title = "New attempt",
                    eventType = CapturEventType.LOG,
                    logType = LogOptions.flow,
                    mapOf(Pair("method", "manageSession"), Pair("reference", referenceId))
                )
            } else {
                println("Captur - New session and new attempt")
                CapturStorage.storeReference(referenceId)
                analytics.endSession()
                analytics.setSession()
                analytics.setAttempt()

                analytics.logEvent(
                    title = "New session",
                    eventType = CapturEventType.LOG,
                    logType = LogOptions.flow,
                    mapOf(Pair("method", "manageSession"), Pair("reference", referenceId))
                )
            }
        } else {
            println("Captur - New session and new attempt")
            CapturStorage.storeReference(referenceId)
            analytics.endSession()
            analytics.setSession()
            analytics.setAttempt()

            analytics.logEvent(
                title = "New session",
                eventType = CapturEventType.LOG,
                logType = LogOptions.flow,
                mapOf(Pair("method", "manageSession"), Pair("reference", referenceId))
            )
        }
    }
}
