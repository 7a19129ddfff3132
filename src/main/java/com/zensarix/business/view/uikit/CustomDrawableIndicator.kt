package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import com.youth.banner.indicator.DrawableIndicator

/**
 * The page dots under a banner, drawn with the normal and selected drawables its layout sets
 * (the banner library's normal_drawable and selected_drawable attributes).
 */
class CustomDrawableIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DrawableIndicator(context, attrs, defStyleAttr)
