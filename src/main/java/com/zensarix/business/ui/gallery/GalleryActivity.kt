/*
 * Shows a full-screen, swipeable photo gallery on black system bars. createIntent packs a title,
 * subtitle, photo list and start position into extras. init reads those extras back, hands the
 * adapter a list of image URLs and jumps to the requested page.
 */
package com.zensarix.business.ui.gallery

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.core.view.WindowCompat
import com.hhyu.neuron.R
import com.zensarix.business.extension.toArrayList
import com.zensarix.business.model.PhotoView
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.view.activity.BaseActivity
import databinding.ActivityGalleryBinding

class GalleryActivity: BaseActivity() {

    /**
     * The extra keys "title", "subtitle", "images" and "position" must match the ones read back in
     * init. The gallery opens at the photo at [position] of [images].
     */
    companion object Launcher {
        fun createIntent(context: Context, title: String?, subtitle: String?, images: List<PhotoView>, position: Int = 0): Intent {
            val intent = Intent(context, GalleryActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("subtitle", subtitle)
            intent.putParcelableArrayListExtra("images", images.toArrayList())
            intent.putExtra("position", position)

            return intent
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_gallery

    override fun getScreenName(): String =
        "gallery_screen"

    /**
     * Binds to the already-inflated view with id root rather than inflating anew. It is first
     * touched in init, so the layout must be set by then.
     */
    private val binding: ActivityGalleryBinding by lazy { ActivityGalleryBinding.bind(findViewById<View>(R.id.root)).apply {
        setLifecycleOwner(this@GalleryActivity)
    } }

    private val galleryAdapter by lazy { GalleryAdapter(scaleType = ImageView.ScaleType.FIT_CENTER) }

    override fun onPreCreate() {
        // Turning off light appearance gives light icons, which stay readable on the black bars
        // set below.
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }
        window.statusBarColor = getColor(R.color.black)
        window.navigationBarColor = getColor(R.color.black)

    }


    override fun init() {
        setSupportActionBar(binding.toolbar)
        title = intent.getStringExtra("title")

        binding.subtitle.text = intent.getStringExtra("subtitle")

        binding.gallery.adapter = galleryAdapter
        // Links the page indicator to the gallery pager so it tracks the current photo.
        binding.indicator.setup(binding.gallery)

        // From API 33 the typed getter is used, and older versions fall back to the untyped one.
        // Both yield null when the images extra is absent.
        val images = if (DeviceInfo.isAtLeastTiramisu()) {
            intent.takeIf { it.hasExtra("images") }?.getParcelableArrayListExtra("images", PhotoView::class.java)
        } else {
            intent.takeIf { it.hasExtra("images") }?.getParcelableArrayListExtra<PhotoView>("images")
        }

        images?.let { photoList ->
            val imagesList = mutableListOf<String>()

            for (photoView in photoList) {
                // Prefers the large URL over the small one, and drops photos that have neither.
                // For example, three photos where one has both null give two URLs.
                val url = photoView.large ?: photoView.small
                if (url != null) {
                    imagesList.add(url)
                }
            }

            galleryAdapter.submitList(imagesList)
            // Passing false jumps straight to the page without a scroll animation. A missing
            // position extra means the first page.
            binding.gallery.setCurrentItem(intent.getIntExtra("position", 0), false)
        }
    }
}
