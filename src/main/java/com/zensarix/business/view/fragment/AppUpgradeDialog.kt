/*
 * Shows an update prompt whose message and mandatory flag travel in the fragment arguments set by
 * the Factory, so they are restored with the fragment. initView reads them back, hides the later
 * button when the update is mandatory, and sends the other button to the context's openRate
 * extension.
 */
package com.zensarix.business.view.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.hhyu.neuron.R
import com.zensarix.business.extension.onClick
import com.zensarix.business.extension.openRate
import databinding.DialogAppUpgradeBinding

class AppUpgradeDialog : BaseDialogFragment2() {

  override val layoutResId: Int = R.layout.dialog_app_upgrade
  private val binding: DialogAppUpgradeBinding by lazy {
    DialogAppUpgradeBinding.bind(requireView()).apply { lifecycleOwner = viewLifecycleOwner }
  }

  var laterAction: (() -> Unit)? = null

  override fun initView(savedInstanceState: Bundle?) {
    // Back presses and outside taps cannot close it, and the now button never calls dismiss, so
    // the later button is the only way out.
    isCancelable = false

    with(binding) {
      txtMessage.text = arguments?.getString(PARAM_MESSAGE)
      // A missing key reads as false, so an instance built without the Factory behaves as
      // optional.
      val isMandatory = arguments?.getBoolean(PARAM_MANDATORY) ?: false
      if (isMandatory) {
        later.visibility = View.GONE
      } else {
        later.visibility = View.VISIBLE
      }
      later.onClick {
        // laterAction is a plain field and is not in the arguments, so a recreated dialog has it
        // null until the host sets it again.
        dismiss()
        laterAction?.invoke()
      }

      now.text = getString(if (isMandatory) R.string.label_update_now else R.string.label_update)
      now.onClick { requireContext().openRate() }
    }
  }

  companion object Factory {
    private const val PARAM_MANDATORY = "PARAM_MANDATORY"
    private const val PARAM_MESSAGE = "PARAM_MESSAGE"

    fun newInstance(mandatory: Boolean, message: String) = AppUpgradeDialog().apply {
      arguments = bundleOf(PARAM_MANDATORY to mandatory, PARAM_MESSAGE to message)
    }
  }
}
