package com.zensarix.business.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.hhyu.neuron.R

/**
 * Tells why a permission is needed, with a button that asks for it again.
 */
class PermissionDialog : AppDialog() {

    private var retryListener: (() -> Unit)? = null

    /** True while the dialog is on screen. */
    val isShown: Boolean
        get() = dialog?.isShowing == true

    override fun getLayoutId(): Int = R.layout.dialog_permission

    override fun initView(bundle: Bundle?) {
        val view = requireView()
        view.findViewById<TextView>(R.id.tv_permission_message).text = arguments?.getString(PARAM_MESSAGE)
        view.findViewById<View>(R.id.btn_permission_retry).setOnClickListener { retryListener?.invoke() }
    }

    fun setOnRetryListener(listener: () -> Unit) {
        retryListener = listener
    }

    companion object {
        private const val PARAM_MESSAGE = "message"

        fun newInstance(message: String): PermissionDialog =
            PermissionDialog().apply { arguments = Bundle().apply { putString(PARAM_MESSAGE, message) } }
    }
}
