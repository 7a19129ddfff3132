package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.widget.ImageView
import butterknife.BindView
import com.hhyu.neuron.R

/**
 * The older preview of a parking photo just taken on TakeParkingPhotoActivity: shows the photo
 * read back from the file it was saved to.
 */
class ParkingPhotoPreviewActivity : BaseActivity() {
    @BindView(R.id.iv_preview)
    lateinit var previewImage: ImageView

    override fun getLayoutResId() = R.layout.activity_parking_photo_review

    override fun getScreenName() = "parking_photo_preview_screen"

    override fun init() {
        intent.getStringExtra(PARAM_IMAGE_PATH)?.let { previewImage.setImageBitmap(BitmapFactory.decodeFile(it)) }
    }

    companion object {
        private const val PARAM_IMAGE_PATH = "imagePath"

        fun getInstanceToMe(context: Context, imagePath: String): Intent =
            Intent(context, ParkingPhotoPreviewActivity::class.java).putExtra(PARAM_IMAGE_PATH, imagePath)
    }
}
