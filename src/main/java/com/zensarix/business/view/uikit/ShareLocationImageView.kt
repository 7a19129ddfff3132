/*
 * Image view whose tint marks selection: the primary color when selected, a slate color otherwise.
 * refreshView must be called whenever selection changes.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.hhyu.neuron.R

import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates the base class Hilt_ShareLocationImageView on top of AppCompatImageView so this
 * view can receive injection.
 */
@AndroidEntryPoint(AppCompatImageView::class)
class ShareLocationImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_ShareLocationImageView(context, attrs, defStyleAttr) {
    fun refreshView(selected: Boolean) {
        if (selected) {
            setColorFilter(context.getColor(R.color.colorPrimary))
        } else {
            setColorFilter(context.getColor(R.color.slate_2))
        }
    }
}
