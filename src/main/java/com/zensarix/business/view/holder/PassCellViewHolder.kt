/*
 * Fills a RecyclerView cell from a Pass and picks one of four layouts: starts tomorrow, active
 * with a used-minutes bar, future with a cancel link, or buy now. bind() first stores the pass,
 * listener and compact flag, then fills the title, price, organization, save-up and expiry texts,
 * and then chooses the layout. The click handlers are set once in init and read the stored fields
 * when tapped, so they act on whichever pass was bound last. The private Pass extensions at the
 * end supply the discount, price strings and renewability that the bind steps use.
 */
package com.zensarix.business.view.holder

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.ui.listener.PassActionListener
import com.zensarix.business.model.Pass
import com.zensarix.business.util.AppUtils
import com.zensarix.business.extension.setOnSingleClickListener
import com.zensarix.business.view.component.DialogHelper

class PassCellViewHolder(
    itemView: View
) : BasePassCellViewHolder(itemView) {
    /**
     * Set from the item view in init; the disable-renew dialog casts it to Activity.
     */
    private val context: Context

    @BindView(R.id.pass_root_view)
    lateinit var passRootView: View

    @BindView(R.id.tx_pass_title)
    lateinit var txPassTitle: TextView

    @BindView(R.id.tx_org_type)
    lateinit var txOrgType: TextView

    @BindView(R.id.future_pass_view)
    lateinit var futurePassView: View

    @BindView(R.id.tx_future_cancel)
    lateinit var txFutureCancel: TextView

    @BindView(R.id.pass_progress_view)
    lateinit var passProgressView: View

    @BindView(R.id.tx_future_starts)
    lateinit var txFutureStarts: TextView

    @BindView(R.id.tx_pass_origin_price)
    lateinit var txPassOriginPrice: TextView

    @BindView(R.id.tx_pass_discount_price)
    lateinit var txPassDiscountPrice: TextView

    @BindView(R.id.tx_pass_day)
    lateinit var txPassDay: TextView

    @BindView(R.id.tx_pass_save_up)
    lateinit var txPassSaveUp: TextView

    @BindView(R.id.btn_buy_now)
    lateinit var btnBuyNow: TextView

    @BindView(R.id.tx_pass_expires)
    lateinit var txPassExpires: TextView

    @BindView(R.id.pass_active_view)
    lateinit var passActiveView: View

    @BindView(R.id.pb_free_minutes)
    lateinit var pbFreeMinutes: ProgressBar

    @BindView(R.id.tx_free_minutes)
    lateinit var txFreeMinutes: TextView

    @BindView(R.id.auto_renew_view)
    lateinit var autoRenewView: View

    @BindView(R.id.iv_pass_auto_renew)
    lateinit var ivPassAutoRenew: ImageView

    /**
     * These three stay null or false until the first bind() and are read by click handlers at tap
     * time, not at registration.
     */
    private var pass: Pass? = null
    private var listener: PassActionListener? = null
    private var compact = false

    init {
        // Must run before bindClickListeners, because the handlers attach to the lateinit views
        // that this call fills in.
        ButterKnife.bind(this, itemView)
        context = itemView.context
        bindClickListeners()
    }

    private fun bindClickListeners() {
        ivPassAutoRenew.setOnSingleClickListener {
            onAutoRenewClicked()
        }

        txFutureCancel.setOnSingleClickListener {
            listener?.onCancelFuturePass(pass)
        }

        passRootView.setOnSingleClickListener {
            onPassRootClicked()
        }
    }

    /**
     * The icon's selected state stands for renewal being on. Turning it off is immediate for a
     * future pass and goes through a confirm dialog otherwise. Turning it on only logs the event
     * and notifies the listener, leaving the icon unselected until a rebind shows the new
     * subscribe value.
     */
    private fun onAutoRenewClicked() {
        val pass = pass
        if (ivPassAutoRenew.isSelected) {
            if (pass?.isFuturePass == true) {
                disableRenewPass()
            } else {
                DialogHelper.showDisableAutoRenewDialog(context as Activity, pass) {
                    disableRenewPass()
                }
            }
        } else {
            AnalyticsTracker2.getInstance().logEvent("f_pass_subscribe")
            listener?.onAutoRenewChanged(true, pass?.isFuturePass == true)
        }
    }
    
    /**
     * Unselects the icon before reporting, so the cell shows the change at once; the second
     * argument tells the listener whether the pass is a future one.
     */
    private fun disableRenewPass() {
        ivPassAutoRenew.isSelected = false
        listener?.onAutoRenewChanged(false, pass?.isFuturePass == true)
    }

    /**
     * Only a pass that is neither active nor future starts a purchase; taps on other cells do
     * nothing here. A pass with duration 30 is tracked with pass_type "30d".
     */
    private fun onPassRootClicked() {
        pass?.let { p ->
            if ((!p.isActivePass && !p.isFuturePass)) {
                AnalyticsTracker2.getInstance().logEvent("click_subscription_buy_now")
                AnalyticsTracker2.trackEvent(
                    "Payment RatesPasses BuyNow Clicked",
                    listOf("pass_type" to "${pass?.duration}d")
                )

                listener?.onBuyNow(p)
            }
        }
    }

    /**
     * The bar's max is the free minutes and its progress the used minutes, so 15 used of 60 fills
     * a quarter.
     */
    private fun bindActivePass(pass: Pass) {
        // progress bar
        txFreeMinutes.text = context.getString(
            R.string.label_free_mintues_progress,
            pass.usedMinutes, pass.freeMinutes
        )
        pbFreeMinutes.max = pass.freeMinutes
        pbFreeMinutes.progress = pass.usedMinutes

        ivPassAutoRenew.isSelected = pass.subscribe

        // Auto-renew is hidden in compact mode or when the pass is not sellable, even if it could
        // renew.
        autoRenewView.visibility = if (
            pass.canAutoRenew() && pass.sellable && !compact
        ) View.VISIBLE else View.GONE

        passActiveView.visibility = View.VISIBLE
        passProgressView.visibility = View.VISIBLE

        btnBuyNow.visibility = View.GONE
        futurePassView.visibility = View.GONE
    }

    /**
     * Unlike the active layout, auto-renew here ignores sellable and compact, and the icon follows
     * futureSubscribe instead of subscribe.
     */
    private fun bindFuturePass(pass: Pass) {
        val days = pass.futurePassStartDays
        txFutureStarts.text = context.getString(
            R.string.label_future_pass_start,
            AppUtils.formatDays(context, days)
        )

        autoRenewView.visibility = if (pass.canAutoRenew()) View.VISIBLE else View.GONE
        ivPassAutoRenew.isSelected = pass.futureSubscribe
        txFutureCancel.visibility = View.VISIBLE

        futurePassView.visibility = View.VISIBLE

        passActiveView.visibility = View.GONE
        passProgressView.visibility = View.GONE
        btnBuyNow.visibility = View.GONE
    }

    /**
     * Hides every state view, including auto-renew, so a recycled cell keeps no controls from a
     * previous pass.
     */
    private fun bindBuyNowState() {
        passActiveView.visibility = View.GONE
        passProgressView.visibility = View.GONE
        futurePassView.visibility = View.GONE
        autoRenewView.visibility = View.GONE

        btnBuyNow.visibility = View.VISIBLE
    }

    private fun bindOrganization(pass: Pass) {
        txOrgType.text = pass.getOrganizationDisplayText()
        // Shown only when discount is non-null, that is, when the pass is discounted.
        txOrgType.visibility = if (pass.discount != null) View.VISIBLE else View.GONE
    }

    /**
     * OR-ing the flag keeps other paint flags and is harmless when a recycled cell already has
     * strike-through.
     */
    private fun bindOriginPrice(pass: Pass) {
        txPassOriginPrice.paintFlags =
            (txPassOriginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
        txPassOriginPrice.text =
            context.getString(R.string.label_pass_value, pass.originPerPrice)
        txPassOriginPrice.visibility =
            if (pass.isShowOriginPerPrice) View.VISIBLE else View.GONE

        val discount = pass.discount
        // A discount of 0 hides the day label; a null discount (not discounted) or any nonzero
        // value shows it.
        txPassDay.visibility = when (discount) {
            0 -> View.GONE
            else -> View.VISIBLE
        }

        // Either a zero discount or a 0.0 price shows the free label; otherwise the formatted
        // per-day purchase price is shown.
        txPassDiscountPrice.text =
            if (pass.discount == 0 || pass.price == 0.0)
                context.getString(R.string.label_free) else pass.discountPerPrice
    }

    /**
     * Save-up text shows only for a non-discounted pass with a non-empty description. The text is
     * set even when it is hidden.
     */
    private fun bindSaveUp(pass: Pass) {
        val description = pass.description
        txPassSaveUp.visibility =
            if (description != null && description.isNotEmpty() && pass.discount == null) {
                View.VISIBLE
            } else {
                View.GONE
            }

        txPassSaveUp.text = pass.description
    }

    /**
     * The same remaining days feed both wordings; subscribe only chooses between the renews and
     * the expires string.
     */
    private fun bindExpires(pass: Pass) {
        val remains = pass.remainDays
        val text = if (pass.subscribe) {
            context.getString(R.string.label_pass_renew, AppUtils.formatDays(context,
                remains
            ))
        } else {
            context.getString(R.string.label_pass_expires, AppUtils.formatDays(context, remains))
        }

        txPassExpires.text = text
    }

    /**
     * Shared texts are bound before the layout branch, and each branch sets the visibility of the
     * main state views.
     */
    fun bind(pass: Pass, compact: Boolean, listener: PassActionListener?) {
        this.pass = pass
        this.listener = listener
        this.compact = compact

        txPassTitle.text = pass.displayTitle

        // origin price
        bindOriginPrice(pass)

        // organization
        bindOrganization(pass)

        // save up
        bindSaveUp(pass)

        // expires
        bindExpires(pass)

        // The order sets priority: a pass that is active and also starts tomorrow shows the
        // starts-tomorrow layout.
        if (pass.isStartTomorrow) {
            bindStartsTomorrow(pass)
        } else if (pass.isActivePass || pass.isActiveSoldOut) {
            bindActivePass(pass)
        }
        else if (pass.isFuturePass) {
            bindFuturePass(pass)
        }
        else {
            bindBuyNowState()
        }
    }

    /**
     * Reuses the future-pass view but hides the cancel link, and the icon follows subscribe rather
     * than futureSubscribe.
     */
    private fun bindStartsTomorrow(pass: Pass) {
        txFutureStarts.text = context.getString(R.string.label_starts_in_one_day)
        txFutureStarts.visibility = View.VISIBLE
        futurePassView.visibility = View.VISIBLE
        autoRenewView.visibility = if (!pass.canAutoRenew()) View.GONE else View.VISIBLE

        txFutureCancel.visibility = View.GONE
        passActiveView.visibility = View.GONE
        passProgressView.visibility = View.GONE
        btnBuyNow.visibility = View.GONE

        ivPassAutoRenew.isSelected = pass.subscribe
    }
}

/** Renewal can be switched on for renewable passes; a day pass never renews. */
private fun Pass.canAutoRenew(): Boolean = renewable == true && !isDayPass

/** The percentage off for a discounted pass; null when the pass has no discount. */
private val Pass.discount: Int?
    get() = if (isDiscounted) discountOff else null

private fun Pass.getOrganizationDisplayText(): String? = organizationType

/** The undiscounted price per day, shown struck through. */
private val Pass.originPerPrice: String
    get() = AppUtils.formatPrice(originPricePerDay)

/**
 * With an origin price of 10 and a purchase price of 8 the struck price shows; equal prices hide
 * it.
 */
private val Pass.isShowOriginPerPrice: Boolean
    get() = originPrice > purchasePrice

/**
 * Formats the per-day purchase price shown next to the struck original.
 */
private val Pass.discountPerPrice: String
    get() = AppUtils.formatPrice(purchasePricePerDay)
