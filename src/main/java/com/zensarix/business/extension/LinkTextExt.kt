package com.zensarix.business.extension

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView

/**
 * Shows [text] with each of [links] that occurs in it made tappable; a tap passes the tapped
 * phrase to [onClick]. Only the first occurrence of a phrase is linked.
 */
fun TextView.setClickableLinks(text: String, links: List<String>, onClick: (String) -> Unit) {
    val spannable = SpannableString(text)
    links.forEach { link ->
        val start = text.indexOf(link)
        if (start >= 0) {
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onClick(link)
            }, start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    this.text = spannable
    movementMethod = LinkMovementMethod.getInstance()
}

/** The field's text without leading and trailing blanks. */
fun EditText.trimmedText(): String = text.toString().trim()
