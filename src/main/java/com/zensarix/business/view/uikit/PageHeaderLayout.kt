/*
 * Shows a header made of an image, a title and a subtitle, each filled from XML attributes at
 * inflation and settable later from code. The title and subtitle setters write straight to their
 * text views. Both image overloads end in the drawable setter.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.hhyu.neuron.R
import databinding.PageHeaderLayoutBinding

class PageHeaderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: PageHeaderLayoutBinding =
        PageHeaderLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The backing field mirrors the view, so reads return the last assigned value.
     */
    var title: String? = null
        set(value) {
            field = value
            binding.title.text = value
        }

    var subTitle: String? = null
        set(value) {
            field = value
            binding.subTitle.text = value
        }

    /**
     * Resolves the resource through ContextCompat, then takes the same path as the drawable
     * overload.
     */
    fun setImage(@DrawableRes id: Int) {
        setImage(ContextCompat.getDrawable(context, id))
    }

    /**
     * A null drawable clears the image.
     */
    fun setImage(drawable: Drawable?) {
        binding.image.setImageDrawable(drawable)
    }

    init {
        // Indices must follow R.styleable.PageHeaderLayout: 0 image, 1 subtitle, 2 title. Absent
        // attributes give null and leave the views empty.
        context.obtainStyledAttributes(attrs, R.styleable.PageHeaderLayout).let {
            title = it.getString(R.styleable.PageHeaderLayout_pageHeaderTitle)
            subTitle = it.getString(R.styleable.PageHeaderLayout_pageHeaderSubtitle)
            setImage(it.getDrawable(R.styleable.PageHeaderLayout_pageHeaderImage))
            it.recycle()
        }
    }
}
