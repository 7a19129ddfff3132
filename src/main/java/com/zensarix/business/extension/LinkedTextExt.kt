package com.zensarix.business.extension

import android.text.SpannedString
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.text.buildSpannedString

/**
 * This text with the first occurrence of each of [links] made tappable; a tap passes the tapped
 * phrase to [onClick]. The TextView that shows it needs LinkMovementMethod for the taps.
 */
fun String.buildLinkedText(links: List<String>, onClick: (String) -> Unit): SpannedString {
    val text = this
    return buildSpannedString {
        append(text)
        links.forEach { link ->
            val start = text.indexOf(link)
            if (start >= 0) {
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = onClick(link)
                }, start, start + link.length, SpannedString.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
