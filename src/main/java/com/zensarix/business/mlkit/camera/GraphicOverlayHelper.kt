package com.zensarix.business.mlkit.camera

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import com.zensarix.business.mlkit.camera.WorkflowViewModel.WorkflowState
import com.zensarix.business.mlkit.objectdetection.DetectedObject
import com.zensarix.business.mlkit.objectdetection.DetectionResult
import java.io.ByteArrayOutputStream
import org.tensorflow.lite.task.vision.detector.Detection

/**
 * Turns the detections of each frame into the workflow's state and draws the prominent vehicle's
 * box on [graphicOverlay]. The vehicle must cover a fair part of the frame and hold its centre for
 * [CONFIRM_TIME_MS]; then it is handed to [workflowModel] with confidence 1 and the frame as JPEG.
 */
class GraphicOverlayHelper(
    private val graphicOverlay: GraphicOverlay,
    private val workflowModel: WorkflowViewModel
) {

    /** Id of the object being confirmed; a new one each time the confirmation starts over. */
    private var confirmingId = 0
    private var confirmStartMs = 0L

    /** The confirmed object whose frame was last handed over; later frames of it carry no image. */
    private var handedOverId = 0

    /** Runs on the main thread, once per analysed frame. */
    fun updateDetections(detectionResult: DetectionResult, detections: List<Detection>) {
        graphicOverlay.clear()
        graphicOverlay.setImageSourceSize(detectionResult.size)

        val imageWidth = detectionResult.size.width.toFloat()
        val imageHeight = detectionResult.size.height.toFloat()
        // The detection the detector is surest about is taken as the vehicle.
        val prominent = detections.maxByOrNull { detection -> detection.categories.maxOfOrNull { it.score } ?: 0f }
        if (prominent == null) {
            confirmStartMs = 0L
            workflowModel.setState(WorkflowState.DETECTING)
            return
        }

        val box = prominent.boundingBox
        graphicOverlay.addGraphic(BoxGraphic(graphicOverlay, box))
        val coverage = box.width() * box.height() / (imageWidth * imageHeight)
        val state = when {
            coverage > MAX_COVERAGE -> WorkflowState.TOO_CLOSE
            coverage < MIN_COVERAGE -> WorkflowState.TOO_FAR
            !box.contains(imageWidth / 2, imageHeight / 2) -> WorkflowState.DETECTED
            else -> null
        }
        if (state != null) {
            confirmStartMs = 0L
            workflowModel.setState(state)
            return
        }

        val now = System.currentTimeMillis()
        if (confirmStartMs == 0L) {
            confirmStartMs = now
            confirmingId += 1
        }
        val progress = ((now - confirmStartMs).toFloat() / CONFIRM_TIME_MS).coerceAtMost(1f)
        val imageBytes = if (progress == 1f && handedOverId != confirmingId) {
            handedOverId = confirmingId
            toJpeg(detectionResult)
        } else {
            null
        }
        val labels = prominent.categories.map { it.label }
        workflowModel.onDetectionResult(DetectedObject(confirmingId, labels, imageBytes), progress)
    }

    /** The frame, turned upright as the detector saw it, as JPEG; null if it can't be read. */
    private fun toJpeg(detectionResult: DetectionResult): ByteArray? = try {
        val rotation = detectionResult.rotation
        val sideways = rotation % 180 != 0
        val width = if (sideways) detectionResult.size.height else detectionResult.size.width
        val height = if (sideways) detectionResult.size.width else detectionResult.size.height
        val frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        frame.copyPixelsFromBuffer(detectionResult.buffer.rewind())
        val upright = Bitmap.createBitmap(frame, 0, 0, width, height, Matrix().apply { postRotate(rotation.toFloat()) }, true)
        ByteArrayOutputStream().use {
            upright.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it)
            it.toByteArray()
        }
    } catch (e: RuntimeException) {
        null
    }

    private class BoxGraphic(overlay: GraphicOverlay, private val box: RectF) : GraphicOverlay.Graphic(overlay) {

        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 2 * context.resources.displayMetrics.density
            color = Color.WHITE
        }

        override fun draw(canvas: Canvas) {
            val rect = Rect()
            box.roundOut(rect)
            canvas.drawRect(overlay.translateRect(rect), paint)
        }
    }

    private companion object {
        const val CONFIRM_TIME_MS = 1500L
        const val MIN_COVERAGE = 0.1f
        const val MAX_COVERAGE = 0.8f
        const val JPEG_QUALITY = 90
    }
}
