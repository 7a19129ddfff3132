/*
 * Card that shows one owned pass: price, title, expiry or renewal date and free ride time with its
 * daily limit. Each constructor inflates the layout and binds the text views. populate fills them
 * from a MyPass. setRightActionListener shows the action text with a listener or hides it.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.hhyu.neuron.R
import com.zensarix.business.model.MyPass
import com.zensarix.business.util.CountryMgr
import com.zensarix.business.util.DateUtils
import com.zensarix.business.util.NeuronUtils

class PassCardView : LinearLayout {
    @BindView(R.id.tx_card_pass_amount)
    lateinit var txAmount: TextView

    @BindView(R.id.tx_card_pass_title)
    lateinit var txTitle: TextView

    @BindView(R.id.tx_card_pass_expire)
    lateinit var txExpireTime: TextView

    @BindView(R.id.tx_card_pass_max_free)
    lateinit var txFreeHours: TextView

    @BindView(R.id.tx_card_pass_action)
    lateinit var txPassAction: TextView

    /**
     * Read once at construction; the price uses this symbol even if the current country changes
     * later.
     */
    private val symbol: String = CountryMgr.getInstance().currencySymbol

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_pass_card, this)
        ButterKnife.bind(this)
    }

    fun setRightActionListener(onClickListener: View.OnClickListener?) {
        // A null listener both hides the action and clears any earlier listener, so a reused card
        // keeps no stale handler.
        if (onClickListener == null) {
            txPassAction.visibility = GONE
            txPassAction.setOnClickListener(null)
        } else {
            txPassAction.visibility = VISIBLE
            txPassAction.setOnClickListener(onClickListener)
        }
    }

    fun populate(myPass: MyPass) {
        // The pass, validTime and freeMinutes are required; a null one throws here.
        val pass = myPass.pass!!
        txTitle.text = pass.title
        txAmount.text = context.getString(
            R.string.pass_price_format,
            symbol,
            pass.price?.toInt()
        )
        val end = DateUtils.formatDate(myPass.validTime!!, DateUtils.DATE_FORMAT_DAY_PASS)
        // A null subscribe flag counts as not subscribed and shows the expiry text.
        txExpireTime.text = if (myPass.subscribe == true) {
            context.getString(R.string.format_renew_on, end)
        } else {
            context.getString(R.string.format_expire_date, end)
        }
        val duration = NeuronUtils.formatTripLength(context, pass.freeMinutes!!)
        // Unlimited passes show only the duration; dailyLimit is used for limited ones alone.
        txFreeHours.text = if (pass.isUnlimited) {
            context.getString(R.string.format_pass_desc_unlimited, duration)
        } else {
            context.getString(R.string.format_pass_desc_limited, pass.dailyLimit, duration)
        }
    }
}
