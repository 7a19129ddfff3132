/*
 * Validates a model file and classifies camera frames with it through TensorFlow Lite's
 * ImageClassifier. modelFile and classifier are the shared state, and each change and use of them
 * is guarded by synchronized(this). initialiseModel sets the file and drops any built classifier,
 * deInitialiseModel clears both, and makePredictions builds the classifier lazily from the file
 * and classifies under the same lock. Predictions reach the caller through the completion callback
 * as flat label and score pairs.
 */
package com.raltalor.capturmicromobility.predictors

import android.content.Context
import androidx.camera.core.ImageProxy
import com.raltalor.capturmicromobility.exceptions.CapturException
import com.raltalor.capturmicromobility.model_management.CapturModelManagement
import com.raltalor.capturmicromobility.pblic.models.CapturPrediction
import com.raltalor.capturmicromobility.storage.CapturStorage
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.task.core.vision.ImageProcessingOptions
import org.tensorflow.lite.task.vision.classifier.ImageClassifier
import java.io.File

/**
 * Runs the downloaded TFLite model over camera frames. initialiseModel checks the model file and
 * marks the slug initialised; the classifier itself is built from that file on the first frame.
 */
internal class ImagePredictor private constructor(private val context: Context) {

    private var modelFile: File? = null
    private var classifier: ImageClassifier? = null

    companion object {
        /** TFLite flatbuffer files carry this identifier at offset 4. */
        private const val TFLITE_IDENTIFIER = "TFL3"

        @Volatile
        private var instance: ImagePredictor? = null

        /** One predictor per application context; a new context (a new process state) gets a new one. */
        fun getInstance(context: Context): ImagePredictor = synchronized(this) {
            // A cached predictor is reused only for the same application context; otherwise a new
            // one replaces it.
            instance?.takeIf { it.context == context.applicationContext }
                ?: ImagePredictor(context.applicationContext).also { instance = it }
        }
    }

    @Throws(CapturException::class)
    fun initialiseModel(modelSlug: String) {
        // Fails when CapturModelManagement returns no file for the slug.
        val file = CapturModelManagement.shared.getCompiledModel(context, modelSlug)
            ?: throw CapturException("Model $modelSlug is not on device")
        val header = ByteArray(8)
        val read = file.inputStream().use { it.read(header) }
        // The first 8 bytes must be readable and bytes 4 to 7 must match the identifier, so a
        // 5-byte file is rejected before the comparison.
        if (read < 8 || String(header, 4, 4, Charsets.US_ASCII) != TFLITE_IDENTIFIER) {
            throw CapturException("Model $modelSlug is not a TFLite model")
        }
        // Closing the old classifier here means the next frame builds one from the new file.
        synchronized(this) {
            classifier?.close()
            classifier = null
            modelFile = file
        }
        // The slug is marked initialised only after the file has passed the check.
        CapturStorage.storeModelInitialisationStatus(modelSlug, true)
    }

    fun deInitialiseModel(modelSlug: String) {
        synchronized(this) {
            classifier?.close()
            classifier = null
            modelFile = null
        }
        CapturStorage.storeModelInitialisationStatus(modelSlug, false)
    }

    /**
     * Classifies one frame; completion gets null when no model is initialised.
     */
    fun makePredictions(image: ImageProxy, completion: (List<CapturPrediction>?) -> Unit) {
        val classifications = synchronized(this) {
            // Without a file, the completion gets null and makePredictions returns at once,
            // releasing the lock.
            val file = modelFile ?: return completion(null)
            // A load failure is rethrown as CapturException and leaves classifier null, so the
            // next frame tries again.
            val imageClassifier = classifier ?: try {
                ImageClassifier.createFromFile(file)
            } catch (e: Throwable) {
                throw CapturException("Model could not be loaded: ${e.message}")
            }.also { classifier = it }
            val options = ImageProcessingOptions.builder()
                .setOrientation(orientationOf(image.imageInfo.rotationDegrees))
                .build()
            // Classifying inside the lock keeps deInitialiseModel from closing the classifier
            // while it is in use.
            imageClassifier.classify(TensorImage.fromBitmap(image.toBitmap()), options)
        }
        // The completion runs outside the lock, and the categories of every classification are
        // joined into one list.
        completion(classifications.flatMap { it.categories }.map { CapturPrediction(it.label, it.score) })
    }

    private fun orientationOf(rotationDegrees: Int): ImageProcessingOptions.Orientation =
        when (rotationDegrees) {
            90 -> ImageProcessingOptions.Orientation.RIGHT_TOP
            180 -> ImageProcessingOptions.Orientation.BOTTOM_RIGHT
            270 -> ImageProcessingOptions.Orientation.LEFT_BOTTOM
            else -> ImageProcessingOptions.Orientation.TOP_LEFT
        }
}
