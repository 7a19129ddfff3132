/*
 * Shows a row of dots that mirrors the pages of a ViewPager2 and highlights the current page.
 * setup must run after the pager has an adapter. From then on, every adapter change and every page
 * selection calls refresh, which hides the row for zero or one page, adds dots when more are
 * needed and redraws each dot as selected or normal. The dot drawables come from XML attributes or
 * fall back to built-in defaults.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.hhyu.neuron.R
import androidx.core.content.ContextCompat

class NeuronIndicator @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  /**
   * Set by setup; refresh does nothing while it is null.
   */
  private var attachedViewPager: ViewPager2? = null
  private var normalDrawable: Drawable? = null
  private var selectedDrawable: Drawable? = null

  init {
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NeuronIndicator)
    normalDrawable = typedArray.getDrawable(R.styleable.NeuronIndicator_indicatorNormalDrawable)
      ?: ContextCompat.getDrawable(context, R.drawable.advertise_indicator_normal)
    selectedDrawable = typedArray.getDrawable(R.styleable.NeuronIndicator_indicatorSelectedDrawable)
      ?: ContextCompat.getDrawable(context, R.drawable.advertise_indicator_selected)
    typedArray.recycle()

    val padding = resources.getDimensionPixelSize(R.dimen.dp_4)
    setPadding(padding, padding, padding, padding)

    gravity = Gravity.CENTER_VERTICAL
    orientation = HORIZONTAL
  }

  fun setup(viewPager: ViewPager2) {
    attachedViewPager = viewPager
    // Throws when the pager has no adapter, because the data observer below has to be registered
    // on one.
    val adapter = viewPager.adapter ?: throw IllegalStateException(
      "AdvertisementIndicator attached before ViewPager2 has an adapter"
    )
    adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
      override fun onChanged() {
        refresh()
      }

      override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        refresh()
      }

      override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        refresh()
      }

      override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        refresh()
      }

      override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        refresh()
      }

      override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        refresh()
      }
    })
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        refresh()
      }
    })
  }

  private fun refresh() {
    val viewPager = attachedViewPager ?: return
    val adapter = viewPager.adapter
    // A missing adapter counts as zero pages.
    val itemCount = adapter?.itemCount ?: 0

    if (itemCount <= 1) {
      isGone = true
      return
    }

    isVisible = true
    // Clamps the current item into 0..itemCount-1; for example, currentItem 5 with 3 pages selects
    // dot 2.
    val currentPos = Math.min(viewPager.currentItem, itemCount - 1).coerceAtLeast(0)
    // Must run before the loop so there is a child for every page.
    checkIndicators(itemCount)

    for (i in 0 until childCount) {
      (getChildAt(i) as? ImageView)?.apply {
        // Dots left over from a larger count are hidden; 5 dots for 3 pages leaves dots 3 and 4
        // gone.
        visibility = if (i < itemCount) View.VISIBLE else View.GONE
        setImageDrawable(
          if (i == currentPos) selectedDrawable
          else normalDrawable
        )
      }
    }

    // Queued on the view's message queue, so the layout request runs after the current callback
    // returns.
    post { requestLayout() }
  }

  private fun checkIndicators(slideCount: Int) {
    // Only ever grows: 3 dots and 5 pages removes the 3 and adds 5 fresh ones, while 5 dots and 3
    // pages keeps all 5.
    if (slideCount <= childCount) {
      return
    }

    removeAllViews()
    for (i in 0 until slideCount) {
      val params = LinearLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT
      )
      // Every dot except the first gets the dp_8 start margin, truncated to whole pixels, so
      // spacing falls only between dots.
      params.marginStart = if (i == 0) 0 else resources.getDimension(R.dimen.dp_8).toInt()
      addView(ImageView(context), params)
    }
  }
}
