/*
 * Input filter that turns down any edit containing a character outside the allowed set.
 */
package io.primer.android.internal

import android.text.InputFilter
import android.text.Spanned

internal class CharAllowlistFilter(private val allowedChars: String) : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val destText = dest?.subSequence(dstart, dend)
        for (i in start until end) {
            val char = source?.get(i)?.toString() ?: continue
            // Returning the replaced part of dest keeps the old text, so one disallowed character
            // rejects the whole insertion, while null accepts it. For example, with "0123456789"
            // allowed, pasting "12a" leaves the field unchanged.
            if (!allowedChars.contains(char)) return destText
        }
        return null
    }
}
