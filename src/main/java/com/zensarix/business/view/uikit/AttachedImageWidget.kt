/*
 * Lets the user attach images to a feedback form, showing rounded previews with delete buttons,
 * plus an add tile while fewer than three entries are held. Images arrive through imageUrl, which
 * appends to an internal list and redraws the whole container. removeAttachImage takes one image
 * out and redraws again. Taps are only forwarded to the listener, so the host must call imageUrl
 * or removeAttachImage itself to change what is shown. Uploaded ids are kept separately in
 * uploadImageIds, and only those ids are reported by getWidgetValue.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.hhyu.neuron.R
import com.zensarix.business.extension.setDebounceClickListener
import databinding.ItemAttachedImageBinding
import databinding.WidgetAttachedImageBinding

class AttachedImageWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FeedbackWidget(context, attrs, defStyleAttr) {

    private val binding = WidgetAttachedImageBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    var listener: AttachImageWidgetListener? = null

    override fun getType(): String = "IMAGE"

    override fun getRequiredTitleView(): TextView = binding.tvRequired

    private var attachedImageUrls = mutableListOf<Uri?>()

    /**
     * Each assignment appends, including null and repeated values, then rebuilds every preview;
     * the field itself keeps only the latest value.
     */
    var imageUrl: Uri? = null
        set(value) {
            field = value
            attachedImageUrls.add(value)
            attachImageView()
        }

    private fun attachImageView() {
        // Every call redraws from scratch, so old previews and the add tile are dropped first.
        binding.imageContainer.removeAllViews()

        for(uri in attachedImageUrls) {
            if (uri != null) {
                val root = ItemAttachedImageBinding.inflate(LayoutInflater.from(context), this, false)
                Glide.with(root.preview).load(uri)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(resources.getDimension(R.dimen.dp_4).toInt())
                    )
                    .into(root.preview)

                root.deleteButton.apply {
                    visibility = View.VISIBLE
                    // The tag carries the uri, so the click handler can report which image was
                    // meant.
                    tag = uri
                    setDebounceClickListener {
                        val url = it?.tag as? Uri
                        url?.let {
                            listener?.deleteImage(it)
                        }
                    }
                }
                binding.imageContainer.addView(root.root)
            }
        }

        // Offer an add button while fewer than three images are attached
        if (attachedImageUrls.size < 3) {
            val imageBinding = ItemAttachedImageBinding.inflate(LayoutInflater.from(context), this, false)
            imageBinding.preview.setDebounceClickListener {
                listener?.attachImage()
            }

            binding.imageContainer.addView(imageBinding.root)
        }
    }

    override fun renderViewByData() { initView() }

    var uploadImageIds: List<String> = mutableListOf()
        set(value) {
            field = value
            // Notify value changed
            contentChangeDelegate?.invoke(this)
        }

    override fun getWidgetValue(): Any? {
        // An empty id list is reported as null rather than as an empty list.
        if (uploadImageIds.size > 0) {
            return uploadImageIds
        }

        return null
    }

    private fun initView() {
        binding.tvTitle.text = data?.title

        attachImageView()
    }

    fun removeAttachImage(uri: Uri): Int{
        // The uri must be present, because indexOf gives -1 otherwise and removeAt then throws;
        // only the first equal entry is removed, and its former position is returned.
        val index = attachedImageUrls.indexOf(uri)
        attachedImageUrls.removeAt(index)
        attachImageView()

        return index
    }
}
