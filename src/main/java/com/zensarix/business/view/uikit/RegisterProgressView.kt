/*
 * A registration progress header made of a title, a description and a ring progress view. At
 * construction, one renderView pass fills all three from the XML attributes. After that, only the
 * ring's current progress and center text can change, through methods that forward to the ring
 * view's properties.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.hhyu.neuron.R
import databinding.ViewRegisterProgressBinding

class RegisterProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = DataBindingUtil.inflate<ViewRegisterProgressBinding>(
        LayoutInflater.from(context), R.layout.view_register_progress, this, true
    )

    init {
        // Inside its own initializer, the name attrs still refers to the constructor parameter.
        // The local TypedArray shadows it only from the next statement on.
        val attrs = context.obtainStyledAttributes(attrs, R.styleable.RegisterProgressView)
        // If the attributes are missing, the max is 100, the current progress is 0 and the three
        // strings are null.
        renderView(
            title = attrs.getString(R.styleable.RegisterProgressView_registerTitle),
            description = attrs.getString(R.styleable.RegisterProgressView_registerDescription),
            ringCenterText = attrs.getString(R.styleable.RegisterProgressView_ringCenterText),
            maxProgress = attrs.getColor(R.styleable.RegisterProgressView_maxProgress, 100),
            currentProgress = attrs.getInt(R.styleable.RegisterProgressView_currentProgress, 0)
        )
        attrs.recycle()
    }

    private fun renderView(
        title: String?, description: String?, ringCenterText: String?, maxProgress: Int, currentProgress: Int
    ) {
        binding.title.text = title
        binding.description.text = description
        binding.ringProgress.apply {
            // A null center text becomes an empty string because the ring's property cannot be
            // null.
            this.ringCenterText = ringCenterText ?: ""
            this.maxProgress = maxProgress
            this.currentProgress = currentProgress
        }
    }

    fun setCurrentProgress(value: Int) {
        binding.ringProgress.currentProgress = value
    }

    fun setRingCenterText(text: String) {
        binding.ringProgress.ringCenterText = text
    }
}
