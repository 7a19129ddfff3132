/*
 * Shows a single photo preview with a close button and a select button, and either button hides
 * the whole view before it notifies the caller. Callers load the image by URL, can relabel the
 * select button, and learn the outcome through closeCallback or selectedPhotoCallback.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.hhyu.neuron.R
import com.zensarix.business.extension.load
import com.zensarix.business.extension.onClick
import databinding.PhotoPreviewViewBinding

class PhotoPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: PhotoPreviewViewBinding

    var closeCallback: (() -> Unit)? = null
    var selectedPhotoCallback: (() -> Unit)? = null

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_single_photo_preview,
            this,
            true
        )
        // The view is hidden before the callback runs, so a callback that shows the view again
        // takes effect.
        binding.close.onClick {
            visibility = GONE
            closeCallback?.invoke()
        }
        binding.select.onClick {
            visibility = GONE
            selectedPhotoCallback?.invoke()
        }
    }

    fun loadImage(url: String) {
        binding.photo.load(url)
    }

    fun setButtonText(text: String) {
        binding.select.text = text
    }
}
