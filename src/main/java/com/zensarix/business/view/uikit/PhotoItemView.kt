/*
 * Shows one photo slot in one of two modes: a loaded image with an optional close button, or an
 * add placeholder with a count label. displayImage and setCountText each set all four child
 * visibilities, so whichever one is called last decides the mode. Clicks on the close icon go to
 * closeCallback, which is looked up at click time.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.hhyu.neuron.R
import databinding.PhotoItemViewBinding

class PhotoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {
    private val binding: PhotoItemViewBinding
    /**
     * Can be assigned after construction; while it is null, the close click does nothing.
     */
    var closeCallback: (() -> Unit)? = null

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_photo, this, true)
        onClickClose()
    }

    private fun onClickClose() {
        binding.ivClose.setOnClickListener {
            closeCallback?.invoke()
        }
    }

    fun displayImage(path: String, closable: Boolean) {
        binding.tvCount.visibility = GONE
        binding.ivAdd.visibility = GONE
        binding.ivShow.visibility = VISIBLE
        binding.ivClose.visibility = if (closable) VISIBLE else GONE
        Glide.with(context).load(path) // Uri of the picture
            .transform(CenterCrop(), RoundedCorners(resources.getDimensionPixelSize(R.dimen.dp_4)))
            .into(binding.ivShow)
    }

    fun setCountText(countText: String?) {
        binding.tvCount.text = countText
        binding.tvCount.visibility = VISIBLE
        binding.ivAdd.visibility = VISIBLE
        binding.ivShow.visibility = GONE
        binding.ivClose.visibility = GONE
    }
}
