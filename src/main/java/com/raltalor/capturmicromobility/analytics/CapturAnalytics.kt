/*
 * Records SDK events and camera-attempt analytics and sends both to the Captur API through
 * CapturNetwork. Events pass through logEvent into CapturStorage, filtered by logOptions, which
 * fetchLogOptions may replace with the server's level; uploadEventAnalytics sends the stored
 * batch. Attempt analytics need a call order: setSession clears any attempt, setAttempt opens a
 * numbered attempt, setFrame appends frames to it, and setCamera and setFlash record camera state.
 * endAttempt then uploads the image with a summary built from the last DECIDE frame. setFrame and
 * endAttempt return early while no attempt is open.
 */
package com.raltalor.capturmicromobility.analytics

import android.graphics.Bitmap
import com.raltalor.capturmicromobility.events.CapturCameraType
import com.raltalor.capturmicromobility.models.analytics.CapturAttemptIdentifier
import com.raltalor.capturmicromobility.models.analytics.CapturDeviceIdentifier
import com.raltalor.capturmicromobility.models.analytics.CapturFrameIdentifier
import com.raltalor.capturmicromobility.models.analytics.CapturSessionIdentifier
import com.raltalor.capturmicromobility.models.api.request.CapturEvent
import com.raltalor.capturmicromobility.models.api.request.CapturEventAnalyticsRequest
import com.raltalor.capturmicromobility.models.api.request.CapturEventType
import com.raltalor.capturmicromobility.models.api.request.CapturLogLevelRequest
import com.raltalor.capturmicromobility.models.api.request.CapturMLAnalyticsRequest
import com.raltalor.capturmicromobility.models.api.request.CapturSummaryAnalytics
import com.raltalor.capturmicromobility.models.api.request.LocationCoordinates
import com.raltalor.capturmicromobility.models.api.request.LogOptions
import com.raltalor.capturmicromobility.network.module.CapturNetwork
import com.raltalor.capturmicromobility.pblic.models.CapturOutput
import com.raltalor.capturmicromobility.storage.CapturStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Collects the SDK's event log (kept in CapturStorage until uploaded) and the session, attempt and
 * frame records of camera attempts, which are uploaded with the decided image.
 */
internal class CapturAnalytics private constructor() {
    /**
     * The constructor is private, so shared is the one instance, and all callers share its
     * session, attempt and log options.
     */
    companion object {
        val shared = CapturAnalytics()
    }

    /** Categories logged; the server's log level replaces it. Errors are logged by default. */
    private var logOptions = LogOptions(LogOptions.error.rawValue or LogOptions.apiError.rawValue or LogOptions.modelError.rawValue)
    /**
     * Null until setSession runs; endAttempt then sends an empty session id and no session info.
     */
    private var session: CapturSessionIdentifier? = null
    /**
     * The open attempt; setFrame and endAttempt do nothing while it is null.
     */
    private var attempt: CapturAttemptIdentifier? = null
    private var camera: CapturCameraType = CapturCameraType.REGULAR
    private var isFlashOn = false

    fun logEvent(
        title: String,
        eventType: CapturEventType,
        logType: LogOptions,
        metadata: Map<String, String>,
        sendImmediately: Boolean = false
    ) {
        // ERROR events are stored whatever the options are. Any other event is stored only when
        // its logType is among logOptions, so with the default options an apiError event is kept
        // and an event of any category outside them is dropped.
        if (eventType != CapturEventType.ERROR && !logOptions.contains(logType)) return
        CapturStorage.addEvent(
            CapturEvent(
                eventName = title,
                eventType = eventType.type,
                deviceInfo = CapturDeviceIdentifier(),
                groupId = CapturStorage.getEventGroupId(),
                metadata = metadata
            )
        )
        // Otherwise the event waits in storage for a later upload.
        if (sendImmediately) uploadEventAnalytics()
    }

    fun uploadEventAnalytics() {
        // A snapshot of the stored events; nothing is sent when storage is empty.
        val events = CapturStorage.retrieveEvents()
        if (events.isEmpty()) return
        CoroutineScope(Dispatchers.IO).launch {
            // On failure or a null success the events stay stored for the next upload.
            CapturNetwork.sendEventAnalytics(CapturEventAnalyticsRequest(events)) { success, _ ->
                if (success == true) {
                    // Events stored while the request ran sit after the snapshot, so dropping the
                    // first events.size keeps only those. With 5 sent and 7 now stored, the last 2
                    // are written back after the reset.
                    val remaining = CapturStorage.retrieveEvents().drop(events.size)
                    CapturStorage.resetEvents()
                    remaining.forEach { CapturStorage.addEvent(it) }
                }
            }
        }
    }

    fun fetchLogOptions() {
        CoroutineScope(Dispatchers.IO).launch {
            // When the request gives no response, logOptions stays as it was; otherwise the
            // server's level replaces it wholesale.
            CapturNetwork.fetchLogLevel(CapturLogLevelRequest("android")) { response, _ ->
                response?.let { logOptions = LogOptions(it.level) }
            }
        }
    }

    fun setDeviceId() {
        // Creates the device id once; later calls keep the stored one.
        if (CapturStorage.getDeviceId() == null) {
            CapturStorage.storeDeviceId(UUID.randomUUID().toString())
        }
    }

    fun setSession() {
        session = CapturSessionIdentifier(sessionId = UUID.randomUUID().toString())
        // Clearing the attempt restarts attempt numbering at 1 for the new session.
        attempt = null
    }

    fun endSession() {
        session = null
        attempt = null
    }

    fun setAttempt() {
        val attemptId = UUID.randomUUID().toString()
        // The id is stored as well as kept in attempt.
        CapturStorage.storeAttemptId(attemptId)
        // Numbers continue within a session: after setSession the first call gives 1 and the next
        // gives 2.
        attempt = CapturAttemptIdentifier(attemptId = attemptId, attemptNo = (attempt?.attemptNo ?: 0) + 1)
    }

    fun setCamera(type: CapturCameraType) {
        camera = type
    }

    fun setFlash(isOn: Boolean) {
        isFlashOn = isOn
    }

    fun setFrame(output: CapturOutput, action: CapturFrameIdentifier.FrameAction) {
        val current = attempt ?: return
        // Frames are numbered from 1 in the order recorded, so a frame added to an attempt holding
        // two gets frameNo 3. A missing realtime prediction is recorded as an empty list.
        current.frames = current.frames + CapturFrameIdentifier(
            frameNo = current.frames.size + 1,
            reason = output.reason,
            decision = output.decision.decision,
            frameAction = action,
            predictions = output.realtimePrediction ?: emptyList()
        )
    }

    /**
     * Uploads the decided image with the summary of the attempt; nothing is sent without an image.
     */
    fun endAttempt(image: Bitmap?) {
        val current = attempt ?: return
        // Only the last frame marked DECIDE is summarised; the other frames count only towards
        // frameCount.
        val decided = current.frames.lastOrNull { it.frameAction == CapturFrameIdentifier.FrameAction.DECIDE }
        if (image == null || decided == null) return
        // attemptEndAt is in whole seconds since the epoch.
        val now = (System.currentTimeMillis() / 1000).toInt()
        // Values missing from storage are sent as empty strings.
        val summary = CapturSummaryAnalytics(
            reference = CapturStorage.getReference() ?: "",
            assetType = CapturStorage.getAssetType() ?: "",
            locationName = CapturStorage.getLocation() ?: "",
            sessionId = session?.sessionId ?: "",
            attemptId = current.attemptId,
            attemptNo = current.attemptNo,
            reason = decided.reason,
            decision = decided.decision,
            frameCount = current.frames.size,
            attemptStartAt = current.timestamp.toInt(),
            attemptEndAt = now
        )
        // Without a stored configuration, the model slug and etag are sent as null.
        val core = CapturStorage.getCapturClientConfigurationCoreResponse()?.data
        // Coordinates that are absent or not numeric become null.
        val mla = CapturMLAnalyticsRequest(
            deviceInfo = CapturDeviceIdentifier(),
            sessionInfo = session,
            attemptInfo = current,
            modelSlug = core?.modelSlug,
            etag = core?.modelEtag,
            location = LocationCoordinates(
                CapturStorage.getLatitude()?.toDoubleOrNull(),
                CapturStorage.getLongitude()?.toDoubleOrNull()
            ),
            cameraType = camera.type,
            isFlashOn = isFlashOn
        )
        // The upload runs on the IO dispatcher; endAttempt returns without waiting for it.
        CoroutineScope(Dispatchers.IO).launch {
            CapturNetwork.uploadData(image, summary, mla, decided.predictions)
        }
    }
}
