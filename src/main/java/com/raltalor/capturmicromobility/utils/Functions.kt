package com.raltalor.capturmicromobility.utils

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.io.IOException

object Functions {

    /**
     * Convert Bitmap to JPEG Byte Array
     *
     * @param bitmap - Bitmap.
     *
     * @return ByteArray - JPEG encoded bytes.
     */
    fun convertBitmapToJPEG(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        // Quality 100 is the highest JPEG quality. The result of compress is ignored, so a failed
        // encode returns whatever bytes were written.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        val byteArray: ByteArray = stream.toByteArray()
        try {
            // The bytes are copied before the stream is closed.
            stream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return byteArray
    }
}
