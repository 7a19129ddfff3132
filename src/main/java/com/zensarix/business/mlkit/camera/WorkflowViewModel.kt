/*
 * Turns detection results into a stream of WorkflowState values and a stream of newly seen
 * objects. Every state goes through setState. Its isTimedOut check also updates the CHECKING count
 * and the CHECKED timer, and it can replace the state with TIMEOUT. Posted object ids are
 * remembered, so each id is emitted once until it is removed or reset.
 */
package com.zensarix.business.mlkit.camera

import androidx.annotation.MainThread
import com.zensarix.business.mlkit.camera.WorkflowViewModel.WorkflowState.*
import com.zensarix.business.mlkit.objectdetection.DetectedObject
import com.zensarix.business.viewmodels.NeuronSingleLiveData
import com.zensarix.business.viewmodels.NeuronViewModel
import kotlin.time.DurationUnit
import kotlin.time.toDuration

open class WorkflowViewModel : NeuronViewModel() {

    private var startTimeMs = 0L
    private var checkedStartTimeMs = 0L
    var checkingCount = 0
        private set

    private var confirmingObject: DetectedObject? = null
    val stateLiveData = NeuronSingleLiveData<WorkflowState>()
    val objectLiveData = NeuronSingleLiveData<DetectedObject>()

    private val ignoredStates = listOf(
        DETECTING,
        TOO_CLOSE,
        TOO_FAR
    )
    private val detectedObjectIds = HashSet<Int>()

    private fun postDetectedObject(detectedObject: DetectedObject) {
        // A repeated id emits nothing, so an object reaches observers once until
        // removeDetectedObject or reset drops its id.
        if (detectedObjectIds.contains(detectedObject.id)) return
        detectedObjectIds.add(detectedObject.id)
        objectLiveData.emit(detectedObject)
    }


    protected fun isTimedOut(newState: WorkflowState): Boolean {
        // The idle states time out only if CHECKING was never entered and at least 15 whole
        // seconds have passed since the first setState; 15999 ms counts as 15.
        return if (newState in ignoredStates) checkingCount == 0 && elapsedSeconds >= 15
        else {
            with(newState) {
                // Counts entries into CHECKING, not repeats: DETECTING then CHECKING raises the
                // count to 1, and a further CHECKING leaves it at 1.
                if (this == CHECKING && stateLiveData.value != CHECKING) {
                    checkingCount += 1
                }
                if (this == CHECKED) {
                    // The first CHECKED only starts the CHECKED timer. Later ones time out once 30
                    // seconds have passed since then and CHECKING has been entered at least three
                    // times.
                    if (checkedStartTimeMs == 0L) {
                        checkedStartTimeMs = System.currentTimeMillis()
                        return false
                    } else {
                        checkedSeconds >= 30 && checkingCount >= 3
                    }
                } else false
            }
        }
    }

    @MainThread
    fun onDetectionResult(confirmingObject: DetectedObject, confidence: Float) {
        // Only an exact confidence of 1.0 moves to CHECKING. isTimedOut never returns true for
        // CHECKING, so that state is always emitted.
        if (confidence == 1.0f) {
            this.confirmingObject = confirmingObject
            setState(CHECKING)
            postDetectedObject(confirmingObject)
        } else {
            setState(CONFIRMING)
        }
    }

    val checkedSeconds: Long
        get() {
            return if (checkedStartTimeMs == 0L) 0L
            else (System.currentTimeMillis() - checkedStartTimeMs).toDuration(DurationUnit.MILLISECONDS).inWholeSeconds
        }

    val elapsedSeconds: Long
        get() {
            return if (startTimeMs == 0L) 0L
            else (System.currentTimeMillis() - startTimeMs).toDuration(DurationUnit.MILLISECONDS).inWholeSeconds
        }

    protected fun removeDetectedObject(detectedObject: DetectedObject) {
        if (detectedObject != confirmingObject) return
        detectedObjectIds.remove(detectedObject.id)
    }

    fun reset() {
        confirmingObject = null
        detectedObjectIds.clear()
    }

    @MainThread
    fun setState(newState: WorkflowState) {
        if (startTimeMs == 0L) {
            startTimeMs = System.currentTimeMillis()
        }
        when {
            isTimedOut(newState) -> {
                stateLiveData.emit(TIMEOUT)
            }
            newState == CHECKING || newState == CHECKED -> stateLiveData.emit(newState)
            else -> {
                confirmingObject = null
                stateLiveData.emit(newState)
            }
        }
    }

    enum class WorkflowState {
        DETECTING,
        TOO_CLOSE,
        TOO_FAR,
        DETECTED,
        CONFIRMING, CHECKING, CHECKED,
        TIMEOUT
    }

    companion object
}
