/*
 * Supplies the default ViewModel creation extras of the fragment's host activity; requireActivity
 * throws when the fragment is detached.
 */
package io.primer.android.internal

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class FragmentViewModelExtras(private val fragment: Fragment) :
  () -> CreationExtras {
  override fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
}
