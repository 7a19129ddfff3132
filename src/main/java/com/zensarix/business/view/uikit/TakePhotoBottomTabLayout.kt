/*
 * Bottom bar with left, center and right labels. Each property setter pushes its value straight
 * into the data-bound layout, and the two click properties wrap the given lambda in a click
 * listener on the left or right label.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.hhyu.neuron.R
import databinding.TakePhotoBottomTabLayoutBinding

class TakePhotoBottomTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = DataBindingUtil.inflate<TakePhotoBottomTabLayoutBinding>(
        LayoutInflater.from(context),
        R.layout.view_take_photo_bottom_tab_layout, this, true
    )

    var leftTextStr: String? = null
        set(value) {
            field = value
            binding.tvLeft.text = value
        }
    /**
     * The initial true is not applied to the view; the label's starting visibility comes from the
     * layout until this property is assigned.
     */
    var leftVisible: Boolean = true
        set(value) {
            field = value
            binding.tvLeft.visibility = if (value) {
                VISIBLE
            } else {
                GONE
            }
        }

    var centerTextStr: String? = null
        set(value) {
            field = value
            binding.tvCenter.text = value
        }

    var rightTextStr: String? = null
        set(value) {
            field = value
            binding.tvRight.text = value
        }
    var rightVisible: Boolean = true
        set(value) {
            field = value
            binding.tvRight.visibility = if (value) {
                VISIBLE
            } else {
                GONE
            }
        }

    var leftClickListener: (() -> Unit)? = null
        set(value) {
            field = value
            // Assigning null still installs a listener, which invokes nothing but keeps the label
            // clickable.
            binding.tvLeft.setOnClickListener {
                value?.invoke()
            }
        }

    var rightClickListener: (() -> Unit)? = null
        set(value) {
            field = value
            binding.tvRight.setOnClickListener {
                value?.invoke()
            }
        }

}
