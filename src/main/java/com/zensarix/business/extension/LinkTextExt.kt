package com.zensarix.business.extension

import android.text.SpannableString
import android.text.TextPaint
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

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

/**
 * Shows [text] with each of [keyWords] that occurs in it made tappable, underlined when
 * [underline] and drawn in [color] when given; a tap passes the tapped keyword to [onClick]. Only
 * the first occurrence is linked.
 */
fun TextView.setClickableText(
    text: String,
    keyWords: List<String>,
    underline: Boolean = false,
    @ColorInt color: Int? = null,
    onClick: (String) -> Unit
) {
    val spannable = SpannableString(text)
    keyWords.forEach { keyWord ->
        val start = text.indexOf(keyWord)
        if (start >= 0) {
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onClick(keyWord)

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = underline
                    color?.let { ds.color = it }
                }
            }, start, start + keyWord.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    this.text = spannable
    movementMethod = LinkMovementMethod.getInstance()
}

/** The same from string resources, the keywords drawn in the colour resource [colorRes]. */
fun TextView.setClickableText(
    @StringRes textRes: Int,
    keyWordRes: List<Int>,
    underline: Boolean,
    @ColorRes colorRes: Int,
    onClick: (String) -> Unit
) = setClickableText(
    context.getString(textRes),
    keyWordRes.map { context.getString(it) },
    underline,
    ContextCompat.getColor(context, colorRes),
    onClick
)

/** The field's text without leading and trailing blanks. */
fun EditText.trimmedText(): String = text.toString().trim()
