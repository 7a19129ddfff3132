package com.zensarix.business.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.zensarix.business.App
import id.zelory.compressor.constraint.Constraint
import java.io.File
import java.io.FileOutputStream

/**
 * How photos are shrunk before upload, as a Compressor constraint: with resize on, the longer
 * side is brought down to [MAX_SIDE] pixels and the photo is saved as a JPEG of [QUALITY].
 *
 * The companion also gives where the app keeps the images it writes before it compresses,
 * uploads or shares them: a folder in the app's cache, created on first use.
 */
class CompressionSettings private constructor(private val resize: Boolean) : Constraint {

    /** Set once satisfy has run, so a photo that cannot be decoded is not retried forever. */
    private var isResolved = false

    override fun isSatisfied(imageFile: File): Boolean {
        if (!resize || isResolved) return true
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(imageFile.absolutePath, options)
        return maxOf(options.outWidth, options.outHeight) <= MAX_SIDE
    }

    override fun satisfy(imageFile: File): File {
        isResolved = true
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(imageFile.absolutePath, bounds)
        var sampleSize = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE) sampleSize *= 2
        val bitmap = BitmapFactory.decodeFile(
            imageFile.absolutePath,
            BitmapFactory.Options().apply { inSampleSize = sampleSize }
        ) ?: return imageFile
        FileOutputStream(imageFile).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        bitmap.recycle()
        return imageFile
    }

    companion object {
        private const val MAX_SIDE = 1280
        private const val QUALITY = 80

        fun create(resize: Boolean): CompressionSettings = CompressionSettings(resize)

        fun getCompressionSettings(resize: Boolean): CompressionSettings = create(resize)

        fun cacheFolder(): File = File(App.instance.cacheDir, "images").apply { mkdirs() }

        fun getImageDir(): File = cacheFolder()
    }
}
