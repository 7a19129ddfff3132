/*
 * Inflates a row with a title, a message and an animation, and fills them from XML attributes when
 * built. The title and message properties read and write the bound text views directly, so they
 * keep no state of their own.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.hhyu.neuron.R
import databinding.HowToRideItemBinding

class HowToRideItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = HowToRideItemBinding.inflate(LayoutInflater.from(context), this, true)

    var title: String?
        get() = binding.title.text?.toString()
        set(value) { binding.title.text = value }

    var message: String?
        get() = binding.message.text?.toString()
        set(value) { binding.message.text = value }

    fun setAnimation(assetName: String) {
        binding.animation.setAnimation(assetName)
    }

    /**
     * This runs after the binding initializer because Kotlin runs initializers in declaration
     * order. A missing title or message attribute gives null, which clears the text, while a
     * missing animation leaves the animation unchanged.
     */
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.HowToRideItemView)
        title = array.getString(R.styleable.HowToRideItemView_howToRideTitle)
        message = array.getString(R.styleable.HowToRideItemView_howToRideMessage)
        array.getString(R.styleable.HowToRideItemView_howToRideAnimation)?.run {
            setAnimation(this)
        }
        array.recycle()
    }
}
