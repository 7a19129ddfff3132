/*
 * Shows a dialog that lists debug features by name. Subclasses supply a title and a map from label
 * to action. The map is built once, on first use. Its keys fill the list, and tapping a label
 * dismisses the dialog and then runs that label's action.
 */
package com.zensarix.business.ui.debug

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.hhyu.neuron.R
import com.zensarix.business.view.fragment.BaseDialogFragment
import databinding.DialogDebugUiBinding

abstract class BaseDebugUIDialog : BaseDialogFragment() {

  private val layoutResId: Int = R.layout.dialog_debug_ui

  /**
   * Binds to the view that is already inflated, so it must not be read before the view exists.
   */
  private val binding: DialogDebugUiBinding by lazy {
    DialogDebugUiBinding.bind(requireView()).apply {
      lifecycleOwner = this@BaseDebugUIDialog.viewLifecycleOwner
    }
  }

  abstract val title: String

  private val features: Map<String, () -> Unit> by lazy { buildFeatures() }

  abstract fun buildFeatures(): Map<String, () -> Unit>

  private val featureAdapter: DebugFeatureAdapter by lazy {
    DebugFeatureAdapter().apply {
      // Dismisses first, then looks up the label; a label with no entry in the map does nothing.
      clickListener = { feature ->
        dismiss()
        features[feature]?.invoke()
      }
    }
  }

  override fun getLayoutResId(): Int {
    return layoutResId
  }

  override fun initView(savedInstanceState: Bundle?) {
    binding.title.text = title
    setupRecyclerView()
  }

  private fun setupRecyclerView() {
    val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
    ContextCompat.getDrawable(requireContext(), R.drawable.bg_divider).also {
      dividerItemDecoration.setDrawable(it!!)
    }
    binding.recyclerView.addItemDecoration(dividerItemDecoration)
    binding.recyclerView.setHasFixedSize(true)
    binding.recyclerView.adapter = featureAdapter
    // Labels appear in the map's own iteration order.
    featureAdapter.submitList(features.keys.toList())
  }
}
