/*
 * Bottom-sheet dialog that asks whether to cancel a pass subscription. newInstance stores the pass
 * in the fragment arguments, and initView reads it back to put its validTime, formatted by
 * DateUtils, into the message. Each of the two buttons dismisses the sheet before it notifies the
 * optional listener.
 */
package com.zensarix.business.view.fragment

import android.os.Bundle
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.hhyu.neuron.R
import com.zensarix.business.model.MyPass
import com.zensarix.business.util.DateUtils

class CancelSubscriptionDialog : BaseBottomSheetDialog() {

    @BindView(R.id.tx_pass_unsubscribe)
    lateinit var txPassUnsubscribe: TextView

    /**
     * Not kept in the arguments, so the caller must set it after construction. When it is null,
     * the buttons only dismiss.
     */
    var listener: CancelSubscriptionListener? = null

    override fun getLayoutResId(): Int {
        return R.layout.dialog_cancel_pass_subscription
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Requires a non-null MyPass argument with validTime set. If either is null, the cast or
        // the !! throws when the view is created.
        val myPass = arguments?.getParcelable<MyPass>(PARAM_MY_PASS) as MyPass
        val validTime = DateUtils.formatDate(myPass.validTime!!, DateUtils.DATE_FORMAT_DAY_PASS)
        txPassUnsubscribe.text = getString(R.string.format_cancel_subscribe_content, validTime)
    }

    @OnClick(R.id.action_cancel)
    fun onCancelClicked() {
        dismiss()
        listener?.onCancel()
    }

    @OnClick(R.id.action_stay)
    fun onStayClicked() {
        dismiss()
        listener?.onStay()
    }

    companion object {

        private const val PARAM_MY_PASS = "myPass"

        fun newInstance(myPass: MyPass?): CancelSubscriptionDialog {
            val args = Bundle()
            args.putParcelable(PARAM_MY_PASS, myPass)
            val fragment = CancelSubscriptionDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
