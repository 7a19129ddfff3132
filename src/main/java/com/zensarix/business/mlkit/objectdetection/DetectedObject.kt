package com.zensarix.business.mlkit.objectdetection

/**
 * An object found in the camera frames: its tracking id, the labels the detector gave it and the
 * JPEG of the frame it was confirmed in (null while it is not confirmed yet).
 */
class DetectedObject(
    val id: Int,
    private val labels: List<String>,
    private val imageBytes: ByteArray?,
) {
    fun imageBytes(): ByteArray? = imageBytes

    fun labels(): List<String> = labels
}
