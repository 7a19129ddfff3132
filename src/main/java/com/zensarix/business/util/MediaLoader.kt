package com.zensarix.business.util

import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reads the device's photo library, newest first.
 */
class MediaLoader(private val context: Context) {

    /**
     * Queries the file paths of all images off the main thread and hands them to [callback] on
     * the main thread, while [owner] is alive.
     */
    fun queryImages(owner: LifecycleOwner, callback: (List<String>) -> Unit) {
        owner.lifecycleScope.launch {
            val paths = withContext(Dispatchers.IO) {
                val images = mutableListOf<String>()
                context.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(MediaStore.Images.Media.DATA),
                    null,
                    null,
                    "${MediaStore.Images.Media.DATE_ADDED} DESC"
                )?.use { cursor ->
                    val column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    while (cursor.moveToNext()) {
                        cursor.getString(column)?.let { images.add(it) }
                    }
                }
                images
            }
            callback(paths)
        }
    }
}
