/*
 * Shows one pass as a card whose extra detail section slides open and shut when tapped. populate()
 * stores the pass, the active pass, the future pass and a callback target, then fills the
 * always-visible header and sets up clicks. expand() and collapse() inflate the detail layout from
 * the stub on first use, fill it through showInnerView(), and animate the card's height between
 * its collapsed height and its measured full height. The moving flags, previousHeight and
 * expandedState are shared between the two directions so that a toggle during a running animation
 * measures from the right baseline. OnExpandedListener hears about each change only when an
 * animation finishes.
 */
package com.zensarix.business.view.uikit

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Paint
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.hhyu.neuron.R
import com.zensarix.business.model.Pass
import com.zensarix.business.util.CountryMgr
import com.zensarix.business.util.NeuronUtils
import com.zensarix.business.view.adapter.OnPassOperationListener

import kotlin.math.roundToInt

/**
 * Expands by animating rootCardLayout's layout height, not the height of this view, so siblings of
 * the card inside the inflated layout stay fixed.
 */
class PassCardExpandableView : LinearLayout {

    /**
     * COLLAPSING and EXPANDING tell animateViews whether to subtract or add the distance;
     * DEFAULT_ANIM_DURATION is in milliseconds.
     */
    companion object {
        private const val COLLAPSING = 0
        private const val EXPANDING = 1
        private const val DEFAULT_ANIM_DURATION = 350
    }


    /**
     * Flips when an animation starts, not when it ends, so a tap during an animation sends the
     * card the other way.
     */
    private var expandedState: Boolean = false
    fun isExpanded(): Boolean = expandedState
    private fun setExpanded(isExpanded: Boolean) {
        this.expandedState = isExpanded
    }

    /**
     * Stays -1 when the attribute is absent, and the ViewStub then has no layout it can inflate.
     */
    private var innerViewRes: Int = 0
    private var expandOnClick: Boolean = false
    var animDuration: Long = DEFAULT_ANIM_DURATION.toLong()
    private var startExpanded: Boolean = false
    /**
     * Both flags are false at rest; at most one is true, set in animateViews and cleared on the
     * last frame.
     */
    private var isExpanding: Boolean = false
    private var isCollapsing: Boolean = false

    private var typedArray: TypedArray? = null
    /**
     * Card height captured by the last expand() that started at rest; collapse() shrinks back down
     * to it.
     */
    private var previousHeight: Int = 0
    private var innerView: View? = null
    /**
     * Notified only on an animation's final frame, never on the early return when the height would
     * not change.
     */
    private var listener: OnExpandedListener? = null

    @BindView(R.id.tx_pass_desc)
    lateinit var txPassDesc: TextView
    @BindView(R.id.item_pass_cell)
    lateinit var passCardCellView: View
    @BindView(R.id.tv_renew_expires)
    lateinit var txRenewOrExpires: TextView

    @BindView(R.id.tx_deactivate_for_autorenew)
    lateinit var txDeactivateForRenew: TextView

    @BindView(R.id.card_layout)
    lateinit var rootCardLayout: View

    @BindView(R.id.root_active)
    lateinit var rootActive: View

    @BindView(R.id.tx_pass_future_subscription)
    lateinit var txPassFutureSubscribe: TextView

    @BindView(R.id.tx_pass_cell_price)
    lateinit var txPassPrice: TextView

    @BindView(R.id.tx_pass_cell_original_price)
    lateinit var txPassOriginalPrice: TextView

    @BindView(R.id.card_stub)
    lateinit var cardStub: ViewStub

    @BindView(R.id.card_container)
    lateinit var passCardContainerView: LinearLayout
    private var passOperationListener: OnPassOperationListener? = null

    @BindView(R.id.tx_pass_name)
    lateinit var txPassName: TextView
    /**
     * The pass this card shows; the other two give context that decides the future-start label and
     * which subscribe action appears.
     */
    private var mCurrentPass: Pass? = null
    private var mFuturePass: Pass? = null
    private var mActivePass: Pass? = null
    /**
     * Read once when the view is built, so the header prices keep this symbol even if the country
     * changes later; showInnerView reads the current country on every call.
     */
    private val symbol: String = CountryMgr.getInstance()
            .currencySymbol

    /**
     * Code-created instances have no attributes, so they take every default and never auto-expand,
     * because onFinishInflate does not run for them.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet? = null) {
        initAttributes(context, attrs)
    }

    private fun isMoving(): Boolean {
        return isExpanding || isCollapsing
    }

    @SuppressLint("CustomViewStyleable")
    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // With null attrs the getters below return their defaults: no inner layout, no
        // expand-on-click, 350 ms, not start-expanded.
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.PassCardExpandableCardView)

        // Indices into R.styleable.PassCardExpandableCardView
        innerViewRes = typedArray!!.getResourceId(R.styleable.PassCardExpandableCardView_passCardInnerView,
                -1)
        expandOnClick = typedArray!!.getBoolean(R.styleable.PassCardExpandableCardView_passCardExpandOnClick,
                false)
        animDuration = typedArray!!.getInteger(R.styleable.PassCardExpandableCardView_passCardAnimationDuration,
                DEFAULT_ANIM_DURATION).toLong()
        startExpanded = typedArray!!.getBoolean(R.styleable.PassCardExpandableCardView_passCardStartExpanded,
                false)

        // All values are copied into fields before recycling, and typedArray must not be read
        // after this line.
        typedArray!!.recycle()
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.item_pass_cell, this)
        ButterKnife.bind(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // onFinishInflate only runs for XML-inflated views. A zero duration makes the initial
        // expansion immediate, and animDuration is restored afterwards for later toggles.
        if (startExpanded) {
            val configuredDuration = animDuration
            animDuration = 0
            expand()
            animDuration = configuredDuration
        }
    }

    /**
     * Passing isExpanded() lets a repeat call toggle the detail view's visibility when the stub
     * has already been inflated.
     */
    fun expand() {
        setInnerView(innerViewRes, isExpanded())
        val prevHeight = rootCardLayout.height
        // While an animation is running, the current height is part of the way between states, so
        // the earlier resting height is kept as the collapse target.
        if (isMoving().not()) previousHeight = prevHeight
        innerView?.measure(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        rootCardLayout.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Distance to grow: for a card at 120 px that measures 300 px with the detail shown, this
        // gives 180, and the animation runs from 120 to 300.
        val targetHeight = rootCardLayout.measuredHeight - prevHeight

        // No height change means no animation, no listener call and no change to expandedState.
        if (targetHeight == 0) return

        animateViews(prevHeight, targetHeight, EXPANDING)
    }

    /**
     * The shrink distance is the last measured full height minus the saved resting height: 300
     * measured and 120 saved gives 180, and the height runs from 300 down to 120.
     */
    fun collapse() {
        setInnerView(innerViewRes, isExpanded())
        val viewHeight = rootCardLayout.measuredHeight

        val heightDefer = viewHeight - previousHeight
        if (heightDefer == 0) return

        animateViews(viewHeight, heightDefer, COLLAPSING)
    }

    /**
     * Sets the moving flags and expandedState, then starts the animation on this view; the height
     * change itself happens frame by frame in applyTransformation.
     */
    private fun animateViews(initialHeight: Int, distance: Int, animationType: Int) {
        // willChangeBounds returning true tells the framework that the animated view's size
        // changes on every frame.
        val expandAnimation = object : Animation() {
            override fun willChangeBounds(): Boolean {
                return true
            }

            // Every frame sets the card height; the final frame gives the height back to
            // wrap_content, clears both moving flags and tells the listener whether this run was an
            // expansion.
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (animationType == EXPANDING) {
                    // At interpolatedTime 0.5 with initialHeight 120 and distance 180, the height
                    // is 120 + 90 = 210.
                    rootCardLayout.layoutParams.height = initialHeight + (distance * interpolatedTime).toInt()
                } else {
                    rootCardLayout.layoutParams.height = initialHeight - (distance * interpolatedTime).toInt()
                }
                rootCardLayout.requestLayout()
                if (interpolatedTime == 1f) {
                    // Going back to wrap_content lets the card follow later content changes
                    // instead of staying pinned at the last animated pixel value.
                    rootCardLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    isExpanding = false
                    isCollapsing = false
                    if (listener != null) {
                        if (animationType == EXPANDING) {
                            listener!!.onExpandChanged(rootCardLayout, true)
                        } else {
                            listener!!.onExpandChanged(rootCardLayout, false)
                        }
                    }
                }
            }
        }
        expandAnimation.duration = animDuration
        // The flags are set before startAnimation, so isMoving() is already true if expand or
        // collapse is called again before the first frame.
        isExpanding = animationType == EXPANDING
        isCollapsing = animationType == COLLAPSING
        startAnimation(expandAnimation)

        expandedState = animationType == EXPANDING
    }


    fun setOnExpandedListener(listener: OnExpandedListener) {
        this.listener = listener
    }

    /**
     * Wraps a Kotlin lambda in OnExpandedListener; it replaces any listener set earlier, because
     * only one is kept.
     */
    fun setOnExpandedListener(method: (View?, Boolean) -> Unit) {
        this.listener = object : OnExpandedListener {
            override fun onExpandChanged(v: View?, isExpanded: Boolean) {
                method(v, isExpanded)
            }
        }
    }

    fun removeOnExpandedListener() {
        this.listener = null
    }

    /**
     * The first call replaces the stub with the inflated layout. Later calls throw, because the
     * stub is no longer in the hierarchy, and the catch branch then hides the existing detail view
     * when expanded and shows it when collapsed.
     */
    private fun setInnerView(resId: Int, isExpanded: Boolean) {
      try {
          cardStub.layoutResource = resId
          innerView = cardStub.inflate()

      }catch (ex : Exception){
          if(isExpanded) innerView?.visibility = View.GONE
          else  innerView?.visibility = View.VISIBLE
      }

        // Runs on every toggle, so the detail section shows the pass data at the time of the tap,
        // not the data from when populate ran.
        showInnerView()
    }

    /**
     * Expects a non-null pass with freeMinutes and duration set, because the !! below throws on
     * null. It can be called again for a recycled card, and each branch sets both states of the
     * views it touches.
     */
    fun populate(pass: Pass?, activePass: Pass?, futurePass: Pass?, listener: OnPassOperationListener?, lastClicked: Boolean?) {
        mCurrentPass = pass
        mFuturePass = futurePass
        mActivePass = activePass
        passOperationListener = listener
        initPassTitle()
        // Prices are shown as whole numbers; toInt() drops any fraction instead of rounding.
        txPassPrice.text = context.getString(R.string.pass_price_format, symbol, mCurrentPass?.price?.toInt())
        txPassOriginalPrice.text = context.getString(R.string.pass_price_format, symbol, mCurrentPass?.originPrice?.toInt())
        // OR-ing the flag is idempotent, so repeated populate calls keep a single strike-through.
        txPassOriginalPrice.paintFlags = txPassOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        val str = NeuronUtils.formatTripLength(context, mCurrentPass?.freeMinutes!!)
        if (mCurrentPass != null && mCurrentPass!!.isUnlimited)
            txPassDesc.text = context.getString(R.string.format_pass_desc_unlimited, str)
        else txPassDesc.text = context.getString(R.string.format_pass_desc_limited, mCurrentPass?.dailyLimit, str)
        // The renew or expiry line is shown only when no future pass is queued behind this active
        // one.
        if (mCurrentPass != null && mCurrentPass!!.isActive) {

            rootActive.visibility = View.VISIBLE
            if (mFuturePass != null)
                txRenewOrExpires.visibility = View.GONE
            else {
                val str = mCurrentPass?.getRenewOrExpirDate(context)
                txRenewOrExpires.text = str
                txRenewOrExpires.visibility = View.VISIBLE
            }
        } else rootActive.visibility = View.GONE



        // The expand toggle is attached only when the attribute allows it and the pass is not
        // deactivated; otherwise the cell is also made non-clickable.
        if (expandOnClick && mCurrentPass != null && mCurrentPass!!.isDeactivate.not())
            passCardCellView.setOnClickListener(defaultClickListener)
        else {
            passCardCellView.setOnClickListener(null)
            passCardCellView.isClickable = false
        }



        // Deactivated passes show the extra notice under the description, so the description's
        // bottom margin is dropped, and the card uses the gray background.
        if (mCurrentPass != null && mCurrentPass!!.isDeactivate) {

            txDeactivateForRenew.visibility = View.VISIBLE
            var layoutParams = txPassDesc.layoutParams as RelativeLayout.LayoutParams
            layoutParams.bottomMargin = 0
            txPassDesc.layoutParams = layoutParams
            passCardContainerView.background = context.resources.getDrawable(R.drawable.bg_rates_subscription_gray)
        } else {

            val layoutParams = txPassDesc.layoutParams as RelativeLayout.LayoutParams
            layoutParams.bottomMargin = context.resources.getDimension(R.dimen.space_middle).toInt()
            txPassDesc.layoutParams = layoutParams
            txDeactivateForRenew.visibility = View.GONE
            passCardContainerView.background = context.resources.getDrawable(R.drawable.bg_rates_subscription_white)
        }

        // Check if [OutlineProvider] is possible
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // A null lastClicked is treated like false, giving no outline and no elevation.
            if (lastClicked == true) {
                passCardContainerView.outlineProvider = TweakableOutlineProvider(
                        resources.getDimensionPixelOffset(R.dimen.button_radius).toFloat(),
                        1.0f, 1.0f,
                        0, 0);
                passCardContainerView.elevation = 4f
            } else {
                passCardContainerView.outlineProvider = null
                passCardContainerView.elevation = 0f
            }
        }

        // The future-start label appears only when this card is the queued future pass, and it
        // shows how long remains on the active pass.
        val pId = mCurrentPass?.id
        if (mFuturePass != null && pId == mFuturePass?.id) {
            txPassFutureSubscribe.visibility = View.VISIBLE

            txPassFutureSubscribe.text = context.getString(R.string.label_later_start,
                    mActivePass?.getRemainingText(context))
        } else {
            txPassFutureSubscribe.visibility = View.GONE
        }
        // A tap on the whole card reports the pass given to this call; a tap on the cell goes
        // through defaultClickListener, which reports mCurrentPass.
        setOnClickListener { passOperationListener?.onPassCellClicked(pass) }
    }

    /**
     * Builds "<title> <duration in brackets>" and styles only the bracketed part: for a title of
     * "Monthly", start is 8 and the span runs to the end of the text.
     */
    private fun initPassTitle() {
        val title = mCurrentPass?.title + " "
        val d = context.getString(R.string.format_bracket, NeuronUtils.formatPassDurationTime(context, mCurrentPass?.duration!!))
        val sb = StringBuilder()
        sb.append(title).append(d)
        val tsp = TextAppearanceSpan(context, R.style.TextAppearance_Semibold_Black_Normal)
        val ssb = SpannableStringBuilder(sb)
        val start = title.length
        val end = start + d.length
        // With SPAN_EXCLUSIVE_INCLUSIVE, text typed right at the end of the span would also take
        // the semibold style.
        ssb.setSpan(tsp, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        txPassName.text = ssb
    }

    /**
     * The expand or collapse runs before the listener call, so the listener sees the new
     * expandedState.
     */
    private val defaultClickListener = OnClickListener { v ->
        if (this@PassCardExpandableView.isExpanded()) {
            collapse()
        } else {
            expand()
        }
        if (passOperationListener != null) {
            passOperationListener?.onPassCellClicked(mCurrentPass)
        }
    }


    /**
     * Fills views found by id inside the inflated detail layout; these ids exist only after
     * setInnerView has inflated the stub.
     */
    private fun showInnerView() {
        if (mCurrentPass != null) {
            val str = NeuronUtils.formatTripLength(context, mCurrentPass?.freeMinutes!!)
            val currentCountry = CountryMgr.getInstance().currentCountry
            val passFee: TextView = findViewById(R.id.tx_pass_fare)
            passFee.text = context.getString(R.string.label_pass_fare, currentCountry?.currencySymbol, mCurrentPass!!.price)
            if (mCurrentPass!!.isUnlimited) {
                val passRule: TextView = findViewById(R.id.tx_pass_rule)
                passRule.text = context.getString(R.string.format_desc_pass_rule_unlimited,
                        str, currentCountry?.currencySymbol, currentCountry?.unitFee, str)
                val unlockingFee: TextView = findViewById(R.id.tx_pass_unlocking)
                val baseFee = currentCountry?.baseFee?.roundToInt()
                unlockingFee.text = context.getString(R.string.desc_unlocking_fee, currentCountry?.currencySymbol, baseFee)
            } else {

                val passRule: TextView = findViewById(R.id.tx_pass_rule)
                passRule.text = context.getString(R.string.format_desc_pass_rule_limited,
                        mCurrentPass!!.dailyLimit, str,
                        currentCountry?.currencySymbol, currentCountry?.unitFee,
                        str, mCurrentPass!!.dailyLimit)
                val unlockingFee: TextView = findViewById(R.id.tx_pass_unlocking)
                val baseFee = currentCountry?.baseFee?.roundToInt()
                unlockingFee.text = context.getString(R.string.format_standard_charge, currentCountry?.currencySymbol, baseFee,
                        currentCountry?.currencySymbol, currentCountry?.unitFee, mCurrentPass!!.dailyLimit)

            }
            // A duration of 1 uses the fixed 24-hour text; any other duration is formatted by
            // NeuronUtils.
            if (mCurrentPass!!.duration == 1) {
                val maxCredit: TextView = findViewById(R.id.tx_pass_valid)
                maxCredit.text = context.getString(R.string.pass_desc_valid_24_hours, 24)
            } else {
                val maxCredit: TextView = findViewById(R.id.tx_pass_valid)
                maxCredit.text = context.getString(R.string.format_pass_valid_day, NeuronUtils.formatPassDurationTime(context, mCurrentPass!!.duration!!))
            }
        }

        // For an active pass, the three subscribe actions are hidden, and the single operation
        // button toggles between cancel-auto-renew and auto-renew based on subscribe. The button
        // is hidden for day passes or when a future pass is queued.
        if (mCurrentPass != null && mCurrentPass!!.isActive) {
            findViewById<TextView>(R.id.tx_subscribe).visibility = View.GONE
            findViewById<TextView>(R.id.tx_upgrade_subscribe).visibility = View.GONE
            findViewById<TextView>(R.id.tx_cancel_subscribe).visibility = View.GONE

            findViewById<TextView>(R.id.tx_pass_operation).text = if (mCurrentPass?.subscribe == true) {
                context.getString(R.string.label_cancel_auto_renew)
            } else {
                context.getString(R.string.label_auto_renew)
            }
            if (mCurrentPass != null && mCurrentPass!!.isDayPass.not() && mFuturePass == null) {
                findViewById<TextView>(R.id.tx_pass_operation).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tx_pass_operation).setOnClickListener {
                    passOperationListener?.onActivePassClicked(mCurrentPass)
                }
            } else {
                findViewById<TextView>(R.id.tx_pass_operation).visibility = View.GONE
            }
        } else {
            // For an inactive pass the choice is made in this order: a future pass can be
            // cancelled; with no future pass but an active one it offers an upgrade; with neither
            // it offers subscribing; any other case shows no action.
            if (mCurrentPass != null && mCurrentPass!!.isFuturePass) {
                findViewById<TextView>(R.id.tx_cancel_subscribe).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tx_upgrade_subscribe).visibility = View.GONE
                findViewById<TextView>(R.id.tx_subscribe).visibility = View.GONE
            } else if (mFuturePass == null && mActivePass != null) {
                findViewById<TextView>(R.id.tx_upgrade_subscribe).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tx_subscribe).visibility = View.GONE
                findViewById<TextView>(R.id.tx_cancel_subscribe).visibility = View.GONE
            } else if (mFuturePass == null && mActivePass == null) {
                findViewById<TextView>(R.id.tx_subscribe).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tx_upgrade_subscribe).visibility = View.GONE
                findViewById<TextView>(R.id.tx_cancel_subscribe).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tx_subscribe).visibility = View.GONE
                findViewById<TextView>(R.id.tx_upgrade_subscribe).visibility = View.GONE
                findViewById<TextView>(R.id.tx_cancel_subscribe).visibility = View.GONE
            }
            findViewById<TextView>(R.id.tx_pass_operation).visibility = View.GONE
        }

        // Click handlers are set again on every call, replacing the earlier ones, so they never
        // stack up.
        findViewById<TextView>(R.id.tx_upgrade_subscribe).setOnClickListener {
            passOperationListener?.let {
                it.onChangeSubscriptionClicked(mCurrentPass)
            }
        }

        findViewById<TextView>(R.id.tx_subscribe).setOnClickListener {
            passOperationListener?.let {
                it.onPassSubscribeClicked(mCurrentPass)
            }
        }

        // The cancel action reports the queued future pass, not the pass shown on this card.
        findViewById<TextView>(R.id.tx_cancel_subscribe).setOnClickListener {

            passOperationListener?.let {
                it.onCancelSubscriptionClicked(mFuturePass)
            }
        }
    }


    /**
     * Reports the card layout and the new expanded state once an expand or collapse animation has
     * finished.
     */
    interface OnExpandedListener {
        fun onExpandChanged(v: View?, isExpanded: Boolean)
    }
}
