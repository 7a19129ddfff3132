/*
 * Runs a TensorFlow Lite object detector on camera frames and keeps only the newest unprocessed
 * frame. analyzeImage copies each frame into a pending slot. When nothing is in progress and
 * processing is enabled, processLatestFrame moves that frame to the processing slot, turns it into
 * an upright TensorImage, runs detection, and reports the results with the frame buffer to the
 * listener. Both methods lock this instance, so detection runs on the caller's thread while other
 * analyzeImage calls wait.
 */
package com.zensarix.business.mlkit.objectdetection

import android.content.Context
import android.graphics.Bitmap
import android.util.Size
import androidx.annotation.GuardedBy
import androidx.camera.core.ImageProxy
import org.tensorflow.lite.support.image.ops.Rot90Op
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean
import com.zensarix.business.util.Logger
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.task.core.BaseOptions
import org.tensorflow.lite.task.vision.detector.Detection
import org.tensorflow.lite.task.vision.detector.ObjectDetector

/** A processor that runs the object detector on the latest camera frame. */
class ProminentObjectProcessor(
    context: Context,
    private val modelPath: String,
    private val detectorListener: DetectorListener
) {

    interface DetectorListener {
        fun onObjectsDetected(detectionResult: DetectionResult, detections: List<Detection>)
    }

    /**
     * Built on first use with a 0.5 score threshold, at most five results and one thread.
     */
    private val detector by lazy {
        val optionBuilder =
            ObjectDetector.ObjectDetectorOptions.builder().setScoreThreshold(0.5f)
                .setMaxResults(5).setBaseOptions(
                    BaseOptions.builder().setNumThreads(1).build()
                )
        ObjectDetector.createFromFileAndOptions(context, modelPath, optionBuilder.build())
    }

    @GuardedBy("this")
    private lateinit var bitmapBuffer: Bitmap

    private val processingEnabled = AtomicBoolean(true)

    @GuardedBy("this")
    private var processingMetadata: FrameMetadata? = null

    @GuardedBy("this")
    private var processingBuffer: ByteBuffer? = null

    @GuardedBy("this")
    private var pendingMetadata: FrameMetadata? = null

    @GuardedBy("this")
    private var pendingBuffer: ByteBuffer? = null

    private fun toImage(frame: ByteBuffer, frameMetaData: FrameMetadata): TensorImage {
        // The bitmap is sized from the first frame only; every later frame is copied into it at
        // that size.
        if (!::bitmapBuffer.isInitialized) {
            bitmapBuffer = Bitmap.createBitmap(
                frameMetaData.width,
                frameMetaData.height,
                Bitmap.Config.ARGB_8888
            )

        }
        bitmapBuffer.copyPixelsFromBuffer(frame)
        // convert bitmap to TensorImage format
        val imageProcessor =
            ImageProcessor.Builder()
                .add(Rot90Op(-frameMetaData.rotation / 90))
                .build()
        // Rot90Op turns counter-clockwise by k quarter turns, so a rotation of 90 gives k = -1,
        // one quarter turn clockwise.
        return imageProcessor.process(TensorImage.fromBitmap(bitmapBuffer))
    }

    private fun detect(image: TensorImage): List<Detection> {
        return try {
            detector.detect(image) ?: emptyList();
        } catch (e: Exception) {
            // Any failure yields an empty list, so the listener is still called as if the frame
            // held no objects.
            emptyList()
        }

    }

    fun close() {
        try {
            detector.close()
        } catch (e: IOException) {
            Logger.e(e, "ProminentObjProcessor: Failed to close object detector!")
        }
    }

    @Synchronized
    fun analyzeImage(image: ImageProxy) {
        image.use {
            // Only the newest frame is kept. An unprocessed pending frame is overwritten. Its pixels
            // are copied, as the image's own buffer is released when the image closes below.
            pendingBuffer = it.planes[0].buffer.let { plane ->
                ByteBuffer.allocate(plane.remaining()).put(plane).apply { rewind() }
            }
            pendingMetadata = FrameMetadata(
                it.width,
                it.height,
                it.imageInfo.rotationDegrees
            )
        }
        // Both processing slots are null only when no frame is in flight. While processing is
        // disabled, frames still replace the pending slot, and the next enabled call processes the
        // newest one.
        if (processingBuffer == null && processingMetadata == null && processingEnabled.get()) {
            processLatestFrame()
        }
    }

    @Synchronized
    private fun processLatestFrame() {
        processingBuffer = pendingBuffer
        processingMetadata = pendingMetadata
        pendingBuffer = null
        pendingMetadata = null
        // The trailing recursive call reaches this when nothing new is pending. It leaves both
        // processing slots null, which lets the next analyzeImage start work.
        if (processingBuffer == null || processingMetadata == null) return
        val buffer = processingBuffer!!
        val metadata = processingMetadata!!
        val tImage = toImage(buffer, metadata)
        // Launch object detector
        val result = detect(tImage)
        // The reported size is taken after rotation: a 640x480 frame with rotation 90 yields
        // 480x640.
        detectorListener.onObjectsDetected(
            DetectionResult(
                buffer,
                Size(tImage.width, tImage.height),
                metadata.rotation
            ),
            result
        )
        // Pick up a frame that may have been queued in the meantime
        processLatestFrame()
    }

    fun enable() {
        processingEnabled.set(true)
    }

    fun disable() {
        processingEnabled.set(false)
    }

    companion object


}
