package com.zensarix.business.mlkit.objectdetection

import android.util.Size
import java.nio.ByteBuffer

/**
 * The frame a detection ran on: its pixels (as the camera gave them), the size of the image the
 * detector saw and the rotation (degrees) that turned the frame into that image.
 */
class DetectionResult(val buffer: ByteBuffer, val size: Size, val rotation: Int = 0)
