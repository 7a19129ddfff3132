package com.zensarix.business.extension

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.zensarix.business.util.DrawableUtils

/** The drawable or mipmap [resId] drawn into a bitmap, e.g. for a map style image. */
fun Context.getBitmap(@DrawableRes resId: Int): Bitmap = DrawableUtils.getBitmap(this, resId)

/** The dimension [resId] in whole pixels. */
fun Context.getDimenPixels(@DimenRes resId: Int): Int = resources.getDimensionPixelSize(resId)
