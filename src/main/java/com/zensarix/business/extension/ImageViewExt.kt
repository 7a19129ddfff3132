package com.zensarix.business.extension

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/**
 * Loads [url] (a web address or a file path) into this view through Glide; [placeholder], when
 * given, shows while loading and when the url is null or fails.
 */
fun ImageView.loadImage(url: String?, @DrawableRes placeholder: Int = 0) {
    val request = Glide.with(this).load(url)
    if (placeholder != 0) {
        request.placeholder(placeholder).error(placeholder).into(this)
    } else {
        request.into(this)
    }
}

fun ImageView.load(url: String?) = loadImage(url)
