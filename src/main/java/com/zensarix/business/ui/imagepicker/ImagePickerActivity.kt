/*
 * Lets the user pick one image from the device library and returns it as the activity result. init
 * wires the back button and a three-column grid, then asks for library access and fills the
 * adapter through MediaLoader only when access is granted. Tapping a cell opens photoPreview for
 * that path. Pressing the preview's select button sets RESULT_OK with the photo and finishes,
 * while back first hides an open preview.
 */
package com.zensarix.business.ui.imagepicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hhyu.neuron.R
import com.zensarix.business.extension.isGranted
import com.zensarix.business.extension.photoLibraryPermission
import com.zensarix.business.extension.onSingleClick
import com.zensarix.business.model.Photo
import com.zensarix.business.util.MediaLoader
import com.zensarix.business.view.activity.BaseActivity
import databinding.ActivityImagePickerBinding
import kotlinx.coroutines.launch

class ImagePickerActivity : BaseActivity() {

    companion object IntentFactory {
        fun createIntent(context: Context): Intent = Intent(context, ImagePickerActivity::class.java)
    }

    override fun getLayoutId(): Int = R.layout.activity_image_selector

    /**
     * Lazy, so the root lookup happens on first use, which must come after the layout from
     * getLayoutId is in place.
     */
    private val binding: ActivityImagePickerBinding by lazy {
        ActivityImagePickerBinding.bind(findViewById(R.id.root)).apply {
            lifecycleOwner = this@ImagePickerActivity
        }
    }

    private val imageAdapter: ImageAdapter by lazy {
        ImageAdapter().apply {
            onItemClickListener = {
                showSinglePreview(it)
            }
        }
    }

    override fun afterInit() {
        // Back closes an open preview first, otherwise the screen
        onBackPressedDispatcher.addCallback {
            if (binding.photoPreview.isVisible) {
                binding.photoPreview.isVisible = false
            } else {
                finish()
            }
        }
    }

    override fun init() {

        setupWindow()

        initListeners()
        initRecyclerView()

        // Runs last so the adapter is already attached when the image list arrives.
        requestPermission()
    }

    private fun initListeners() {
        binding.back.onSingleClick {
            finish()
        }
    }

    private fun initRecyclerView() {
        val itemDecoration = object : RecyclerView.ItemDecoration() {
            // Each side gets half the dimension, so two neighbours add up to the full gap; for 12
            // px that is 6 px per side, 12 px between cells and 6 px at the outer edges.
            private val offset = resources.getDimension(R.dimen.dp_6).toInt().shr(1)
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.left = offset
                outRect.right = offset
                outRect.top = offset
                outRect.bottom = offset
            }
        }
        binding.recyclerView.layoutManager = GridLayoutManager(applicationContext, 3)
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.adapter = imageAdapter
    }

    private fun loadImages() {
        MediaLoader(this).queryImages(this) {
            imageAdapter.submitList(it)
        }
    }

    private fun requestPermission() {
        lifecycleScope.launch {
            requestPhotoLibraryAccess()
            // Checked after the request returns; without permission nothing is loaded and the grid
            // stays empty.
            if (this@ImagePickerActivity.isGranted(photoLibraryPermission())) {
                loadImages()
            }
        }
    }

    private fun showSinglePreview(path: String) {
        binding.photoPreview.apply {
            setButtonText(getString(R.string.label_select))
            loadImage(path)
            isVisible = true
            // Replaced on every preview, so the select button returns the path shown most
            // recently.
            selectedPhotoCallback = {
                val data = Intent().apply {
                    putExtra("PARAM_IMAGE", Photo(path))
                }
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }
}
