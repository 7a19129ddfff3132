package com.zensarix.business.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import com.zensarix.business.App
import java.io.File
import java.io.FileOutputStream

/**
 * Bitmap helpers for the photo screens.
 */
object DrawableUtils {

    /**
     * Crops [bitmap] to [section] (clamped to the bitmap) and saves it as a JPEG in the cache
     * folder. Returns the saved file's path.
     */
    fun cropAndSave(bitmap: Bitmap, section: Rect): String {
        val left = section.left.coerceIn(0, bitmap.width - 1)
        val top = section.top.coerceIn(0, bitmap.height - 1)
        val width = section.width().coerceIn(1, bitmap.width - left)
        val height = section.height().coerceIn(1, bitmap.height - top)
        val cropped = Bitmap.createBitmap(bitmap, left, top, width, height)
        val file = File(App.instance.cacheDir, "crop_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.path
    }

    /**
     * Draws the drawable or mipmap [resId] (bitmap, vector or adaptive icon) into a bitmap of its
     * intrinsic size.
     */
    fun getBitmap(context: Context, @DrawableRes resId: Int): Bitmap =
        AppCompatResources.getDrawable(context, resId)!!.toBitmap()
}
