/*
 * A vertical panel that inflates its own layout and gives its container a drawable built from a
 * model with two 16 dp values. It wires three debounced buttons that each either log an analytics
 * event and open another screen, or go back. updateBars switches between the header and the nav
 * bar. setCorner swaps the drawable's model between the 16 dp values and zeroes. The cornered flag
 * remembers the last applied state, so repeated calls with the same value do nothing.
 */
package com.zensarix.business.view.fragment

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.hhyu.neuron.R
import com.zensarix.business.analytics.Analytics
import com.zensarix.business.extension.setDebouncedClickListener
import com.zensarix.business.ui.explorecity.ExploreCityActivity
import com.zensarix.business.ui.explorecity.personcollect.PersonCollectActivity
import com.zensarix.business.util.DisplayUtils
import databinding.VideoPanelBinding

class VideoPanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    val shapeAppearanceModel: ShapeAppearanceModel = ShapeAppearanceModel.builder()
        .setTopLeftCornerSize(DisplayUtils.dpToPx(16, context).toFloat())
        .setTopRightCornerSize(DisplayUtils.dpToPx(16, context).toFloat())
        .build()
    val materialShapeDrawable = MaterialShapeDrawable(shapeAppearanceModel).apply {
        setFillColor(context.getColorStateList(R.color.panelBackground))
    }
    /**
     * Starts true because the drawable is first built from the 16 dp model above, so
     * setCorner(true) on a fresh view does nothing.
     */
    private var cornered = true
    private val binding = VideoPanelBinding.inflate(LayoutInflater.from(context), this, true).also { binding ->
        if (context is LifecycleOwner) binding.lifecycleOwner = context
        binding.container.background = materialShapeDrawable
        // The content area is as tall as the whole screen
        val contentViewHeight = Resources.getSystem().displayMetrics.heightPixels
        // Reading, changing and reassigning layoutParams makes the view apply the new height. It
        // relies on contentView already having layout params from the inflated layout.
        binding.contentView.apply {
            val layoutParams = layoutParams
            layoutParams.height = contentViewHeight
            this.layoutParams = layoutParams
        }
        binding.person.setDebouncedClickListener {
            Analytics.track("Explore City Person Clicked")
            context.startActivity(PersonCollectActivity.createIntent(context))
        }
        binding.more.setDebouncedClickListener {
            Analytics.track("Home Map Split Screen More Clicked")
            context.startActivity(ExploreCityActivity.createIntent(context))
        }
        // The cast requires the view to be hosted directly by an Activity context; any other
        // context throws ClassCastException when back is tapped.
        binding.back.setDebouncedClickListener {
            (context as Activity).onBackPressed()
        }
    }

    // Shows either the nav bar or the header, never both
    fun updateBars(show: Boolean) {
        // Acts only when the nav bar's current visibility differs from show. For example,
        // show=true with navBar GONE makes navBar VISIBLE and header GONE, while an identical
        // second call changes nothing.
        if ((binding.navBar.visibility == View.VISIBLE) != show) {
            binding.header.visibility = if (!show) View.VISIBLE else View.GONE
            binding.navBar.visibility = if (!show) View.GONE else View.VISIBLE
        }
    }

    fun setCorner(show: Boolean) {
        if (cornered == show) return
        cornered = show
        if (!show) {
            // Both branches derive from the unchanged shapeAppearanceModel field, passing 0 here
            // and 16 dp below, so toggling back and forth never accumulates changes.
            materialShapeDrawable.setShapeAppearanceModel(shapeAppearanceModel.toBuilder().setTopLeftCornerSize(0f).setTopRightCornerSize(0f).build())
        } else {
            materialShapeDrawable.setShapeAppearanceModel(shapeAppearanceModel.toBuilder().setTopLeftCornerSize(DisplayUtils.dpToPx(16, context).toFloat()).setTopRightCornerSize(DisplayUtils.dpToPx(16, context).toFloat()).build())
        }
    }

}
