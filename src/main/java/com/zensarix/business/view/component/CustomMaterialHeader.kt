/*
 * A MaterialHeader subclass that passes the refresh_indicator color, resolved through
 * ContextCompat, to the inherited setColorSchemeColors once at construction.
 */
package com.zensarix.business.view.component

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.hhyu.neuron.R
import com.scwang.smart.refresh.header.MaterialHeader

class CustomMaterialHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MaterialHeader(context, attrs) {

    init {
        setColorSchemeColors(
            ContextCompat.getColor(context, R.color.refresh_indicator)
        )
    }
}
