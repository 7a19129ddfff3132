package com.zensarix.business.extension

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Appends [drawableRes] at its own size as an inline image; [verticalAlignment] is one of the
 * DynamicDrawableSpan alignments (0 bottom, 1 baseline, 2 center).
 */
fun SpannableStringBuilder.appendDrawable(
    context: Context,
    @DrawableRes drawableRes: Int,
    verticalAlignment: Int = DynamicDrawableSpan.ALIGN_BASELINE
): SpannableStringBuilder {
    val drawable = ContextCompat.getDrawable(context, drawableRes) ?: return this
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    val start = length
    append(" ")
    setSpan(ImageSpan(drawable, verticalAlignment), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

/** The same as [SpannableStringBuilder.appendDrawable], with the builder passed first. */
@JvmName("appendDrawableTo")
fun appendDrawable(
    builder: SpannableStringBuilder,
    context: Context,
    @DrawableRes drawableRes: Int,
    verticalAlignment: Int = DynamicDrawableSpan.ALIGN_BASELINE
): SpannableStringBuilder = builder.appendDrawable(context, drawableRes, verticalAlignment)
