/*
 * Shows a store's photos as a vertical column of images, each loaded from its large URL at screen
 * width. The photo list travels through the fragment arguments: newInstance stores it, onCreate
 * reads it back into images, and onViewCreated builds the column from it and adds it to the
 * binding's container.
 */
package com.zensarix.business.ui.explorecity.storedetail

import com.zensarix.business.view.fragment.BaseFragment2
import databinding.OverviewBinding
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.zensarix.business.extension.loadImage
import com.zensarix.business.model.PhotoView
import com.zensarix.business.util.DisplayUtils

class OverviewFragment : BaseFragment2<OverviewBinding>(OverviewBinding::inflate) {

    private var images: ArrayList<PhotoView>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            images = it.getParcelableArrayList("images")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val linearLayout = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(0, DisplayUtils.dpToPx(16, context), 0, 0)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        // The width is null when the fragment has no context, and 0 is then passed to loadImage.
        val screenWidth = context?.resources?.displayMetrics?.widthPixels
        // With no images argument the column stays empty but is still added, keeping its top
        // padding.
        images?.forEach {
            val imageView = ImageView(activity)
            imageView.loadImage(it.large, screenWidth ?: 0)
            linearLayout.addView(imageView)
        }
        // A new column is built on every onViewCreated, so a recreated view gets fresh image
        // views.
        requireBinding().container.addView(linearLayout)
    }

    companion object Factory {
        fun newInstance(images: ArrayList<PhotoView>) = OverviewFragment().apply {
            arguments = Bundle().apply {
                // The "images" key must match the one read in onCreate, or the list arrives as
                // null.
                putParcelableArrayList("images", images)
            }
        }
    }
}
