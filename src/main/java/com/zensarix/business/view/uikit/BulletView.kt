/*
 * Builds a vertical list of text rows, each prefixed by a bullet or by its 1-based number. Init
 * reads the appearance, index style, spacing and line limit before any row is built, because
 * setBullets reads those fields. An optional string-array attribute fills the list during
 * inflation. Callers can replace the rows at any time with setBullets, which rebuilds the whole
 * list.
 */
package com.zensarix.business.view.uikit

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.AnyRes
import com.hhyu.neuron.R
import databinding.ItemBulletBinding
import databinding.LayoutBulletViewBinding

class BulletView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutBulletViewBinding.inflate(LayoutInflater.from(context), this, true)

    @AnyRes
    private var textAppearance: Int = -1
    private var itemSpace: Int = 0

    private var indexType: Int = INDEX_TYPE_BULLET

    /**
     * Zero is only the initial value: init sets Integer.MAX_VALUE when the attribute is absent, so
     * lines are then effectively unlimited.
     */
    private var itemMaxLines = 0

    companion object {
        private const val INDEX_TYPE_BULLET = 0

        private const val INDEX_TYPE_NUMBERING = 1
    }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BulletView)

        textAppearance = ta.getResourceId(
            R.styleable.BulletView_bulletTextAppearance,
            R.style.TextAppearance_Regular_Gray32_SP14
        )
        indexType = ta.getInt(R.styleable.BulletView_bulletIndexType, INDEX_TYPE_BULLET)
        itemSpace = ta.getDimension(R.styleable.BulletView_bulletItemSpace, 0f).toInt()
        itemMaxLines = ta.getInt(R.styleable.BulletView_bulletMaxLines, Integer.MAX_VALUE)

        val bulletArrayResId = ta.getResourceId(R.styleable.BulletView_bulletArray, 0)
        // A resource id of 0 means the attribute is absent, so no rows are built.
        if (bulletArrayResId > 0) setBullets(context.resources.getStringArray(bulletArrayResId).toList())

        ta.recycle()
    }

    @SuppressLint("SetTextI18n")
    fun setBullets(bullets: List<CharSequence>) {
        // Clearing first makes a repeated call replace the rows instead of appending to them.
        binding.container.removeAllViews()

        val inflater = LayoutInflater.from(context)
        bullets.forEachIndexed { index, item ->
            val itemBinding = ItemBulletBinding.inflate(inflater, binding.container, false)

            itemBinding.tvBullet.setTextAppearance(textAppearance)
            // Any index type other than bullet gives numbering from 1; the third item, at index 2,
            // shows "3. ".
            when(indexType) {
                INDEX_TYPE_BULLET -> itemBinding.tvBullet.text = "\u2022  "
                else -> itemBinding.tvBullet.text = "${index + 1}. "
            }

            itemBinding.tvContent.setTextAppearance(textAppearance)
            itemBinding.tvContent.apply {
                maxLines = itemMaxLines
                text = item
                // Spanned content may hold clickable spans, which only react to taps when
                // LinkMovementMethod is set.
                if (item is Spanned) movementMethod = LinkMovementMethod.getInstance()
            }

            // Only rows after the first get itemSpace on top, so three items get margins of 0,
            // itemSpace and itemSpace.
            val itemParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply { topMargin = if (index == 0) 0 else itemSpace }

            itemBinding.root.layoutParams = itemParams

            binding.container.addView(itemBinding.root)
        }
    }
}
