/*
 * Bottom sheet that offers a pass subscription, with a free-days title for new users, and reports
 * the user's choice to a listener. newInstance puts the pass into the fragment arguments. initView
 * reads the pass back to build the title and the HTML-formatted content.
 */
package com.zensarix.business.view.fragment

import android.os.Bundle
import android.text.Html
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.hhyu.neuron.R
import com.zensarix.business.model.Pass
import com.zensarix.business.util.CountryMgr
import com.zensarix.business.util.NeuronUtils

class PassPromotionDialog : BaseBottomSheetDialog() {

    companion object {
        private const val PARAM_PASS = "pass"
        fun newInstance(pass: Pass?): PassPromotionDialog {
            val args = Bundle()
            args.putParcelable(PARAM_PASS, pass)
            val fragment = PassPromotionDialog()
            fragment.arguments = args
            return fragment
        }
    }

    @BindView(R.id.pass_dialog_title)
    lateinit var txTitle: TextView

    @BindView(R.id.pass_dialog_content)
    lateinit var txContent: TextView

    /**
     * Captured once, when the dialog object is created.
     */
    private val currencySymbol = CountryMgr.getInstance().currencySymbol
    var listener: PassPromotionListener? = null

    override fun initView(savedInstanceState: Bundle?) {
        val pass = arguments?.getParcelable<Pass>(PARAM_PASS) as Pass
        // The free-days title is used only when promotion is above 0 and newToUser is true. For
        // example, promotion 7 with newToUser null or false, or promotion 0, falls back to the
        // subscribe-now title.
        val promotion =
                pass.promotion?.takeIf { it > 0 && pass.newToUser == true }?.let {
                    getString(
                            R.string.format_pass_promotion_dialog_title,
                            NeuronUtils.formatPassPromotionFreeDays(context!!, pass.promotion)
                    )
                } ?: getString(R.string.title_subscribe_now)
        txTitle.text = promotion
        // Html.fromHtml renders the markup in the formatted resource string; duration must be
        // non-null or the !! throws.
        txContent.text = Html.fromHtml(
            getString(
                R.string.format_pass_promotion_dialog_content, pass.title,
                currencySymbol,
                pass.price?.toInt(),
                NeuronUtils.formatPassPromotionPerPeriod(context!!, pass.duration),
                NeuronUtils.formatDayQuantity(context!!, pass.duration!!)
            )
        )
    }

    @OnClick(R.id.action_cancel)
    fun onCancelClicked() {
        dismiss()
        listener?.onCancel()
    }

    @OnClick(R.id.action_confirm)
    fun onAddClicked() {
        // Closes first, then tells the listener, if one is set.
        dismiss()
        listener?.onConfirm()
    }

    override fun getLayoutResId() = R.layout.dialog_pass_promotion
}
