/*
 * Bottom sheet that tells the user about a pass's daily trip limit and the fees that apply, then
 * reports the choice to a listener. newInstance stores the pass in the arguments, and initView
 * reads it back to fill the texts.
 */
package com.zensarix.business.view.fragment

import android.os.Bundle
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.hhyu.neuron.R
import com.zensarix.business.model.Pass
import com.zensarix.business.util.CountryMgr

import kotlin.math.roundToInt

class PassLimitedDialog : BaseBottomSheetDialog() {

    companion object {
        private const val PARAM_PASS = "pass"
        fun newInstance(pass: Pass?): PassLimitedDialog {
            val args = Bundle()
            args.putParcelable(PARAM_PASS, pass)
            val fragment = PassLimitedDialog()
            fragment.arguments = args
            return fragment
        }
    }

    @BindView(R.id.pass_dialog_title)
    lateinit var txTitle: TextView

    @BindView(R.id.pass_dialog_content)
    lateinit var txContent: TextView

    /**
     * Read once, when the dialog object is created.
     */
    private val country = CountryMgr.getInstance().currentCountry
    var listener: PassLimitedListener? = null

    override fun initView(savedInstanceState: Bundle?) {
        // The cast throws if no pass was stored in the arguments.
        val pass = arguments?.getParcelable<Pass>(PARAM_PASS) as Pass
        txTitle.text = getString(R.string.format_pass_limited_dialog_title, pass.dailyLimit)
        // The base fee is rounded to a whole number, while the unit fee is passed as it is.
        txContent.text = getString(
            R.string.format_pass_limited_dialog_content, pass.dailyLimit,
            country?.currencySymbol, country?.baseFee?.roundToInt(), country?.currencySymbol,
            country?.unitFee
        )
    }

    @OnClick(R.id.cancel)
    fun onCancelClicked() {
        // The sheet closes before the listener runs; with a null listener it only closes.
        dismiss()
        listener?.onCancel()
    }

    @OnClick(R.id.add_code)
    fun onAddClicked() {
        dismiss()
        listener?.onConfirm()
    }

    override fun getLayoutResId() = R.layout.dialog_pass_limit_trip
}
