/*
 * Custom action bar with optional left icon, title, title icon and right icon. Each constructor
 * inflates the layout into this frame, binds the child views and makes this view their click
 * listener. Setting one of the four nullable properties shows the matching child with the given
 * resource or hides it with GONE on null. Taps on the left or right icon go to the one registered
 * listener.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes

import butterknife.BindView
import butterknife.ButterKnife

import com.hhyu.neuron.R

class ActionBarVew : FrameLayout, View.OnClickListener {
    private var mActionBarListener: OnActionBarClickListener? = null

    @DrawableRes
    var mLeftIcon: Int? = null
        set(leftIcon) {
            // GONE rather than INVISIBLE, so a missing icon gives up its space to the title.
            if (null != leftIcon) {
                mLeftIconView.setImageResource(leftIcon)
                mLeftIconView.visibility = View.VISIBLE
            } else {
                mLeftIconView.visibility = View.GONE
            }
        }

    var mTitle: String? = null
        set(title) {
            if (null != title) {
                mTitleTextView.text = title
                mTitleTextView.visibility = View.VISIBLE
            } else {
                mTitleTextView.visibility = View.GONE
            }
        }

    @DrawableRes
    var mTitleIcon: Int? = null
        set(title) {
            if (null != title) {
                mTitleIconView.setImageResource(title)
                mTitleIconView.visibility = View.VISIBLE
            } else {
                mTitleIconView.visibility = View.GONE
            }
        }

    @DrawableRes
    var mRightIcon: Int? = null
        set(rightIcon) {
            if (null != rightIcon) {
                mRightIconView.setImageResource(rightIcon)
                mRightIconView.visibility = View.VISIBLE
            } else {
                mRightIconView.visibility = View.GONE
            }
        }

    /**
     * Filled by ButterKnife.bind in inflate; the property setters above write to these views and
     * depend on that binding.
     */
    @BindView(R.id.iv_actionbar_left)
    lateinit var mLeftIconView: ImageView

    @BindView(R.id.tv_actionbar_title)
    lateinit var mTitleTextView: TextView

    @BindView(R.id.iv_actionbar_icon)
    lateinit var mTitleIconView: ImageView

    @BindView(R.id.iv_actionbar_right)
    lateinit var mRightIconView: ImageView

    constructor(context: Context) : super(context) {
        inflate(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        inflate(context)
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun addOnActionBarClicked(listener: OnActionBarClickListener) {
        mActionBarListener = listener
    }

    /**
     * Order matters: binding needs the inflated children, and dispatchEvent needs the bound
     * fields.
     */
    private fun inflate(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.actionbar_custorm_view, this)
        ButterKnife.bind(this)
        dispatchEvent()
    }

    private fun dispatchEvent() {
        // Only the left and right icons report clicks; the title and title icon get no listener.
        this.let {
            mLeftIconView.setOnClickListener(it)
            mRightIconView.setOnClickListener(it)
        }
    }

    /**
     * The clicked view is passed on so the listener can tell left from right by its id.
     */
    override fun onClick(v: View) {
        // Without a registered listener, clicks are ignored.
        if (null != mActionBarListener) {
            mActionBarListener!!.onActionBarClicked(v)
        }
    }

    interface OnActionBarClickListener {
        fun onActionBarClicked(v: View)
    }
}
