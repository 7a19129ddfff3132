/*
 * Describes an icon by its color, plus an optional URL, file path or resource id.
 */
package io.primer.android.internal

data class IconDisplayMetadata(val imageColor: ImageColor, val url: String? = null, val filePath: String? = null,
                               val iconResId: Int = 0
)
