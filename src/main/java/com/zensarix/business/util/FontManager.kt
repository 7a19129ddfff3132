package com.zensarix.business.util

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import androidx.core.content.res.ResourcesCompat
import com.hhyu.neuron.R

/**
 * The app's typefaces: the Mulish family in the weight a [FontFamilyType] names.
 */
object FontManager {

    fun getTypeface(context: Context, type: FontFamilyType): Typeface {
        val family = ResourcesCompat.getFont(context, R.font.mulish_regular) ?: Typeface.DEFAULT
        val style = when (type) {
            FontFamilyType.SEMI_BOLD, FontFamilyType.BOLD, FontFamilyType.EXTRA_BOLD -> Typeface.BOLD
            FontFamilyType.LIGHT, FontFamilyType.REGULAR -> Typeface.NORMAL
        }
        return Typeface.create(family, style)
    }

    /** A span that sets text in the [type] weight; before Android 9 only the weight applies. */
    fun createTypefaceSpan(context: Context, type: FontFamilyType): Any {
        val typeface = getTypeface(context, type)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) TypefaceSpan(typeface) else StyleSpan(typeface.style)
    }
}
