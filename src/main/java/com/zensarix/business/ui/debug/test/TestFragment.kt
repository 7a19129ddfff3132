/*
 * Shows fragment_test and uses the host activity's TestViewModel. Inside TestActivity, that is the
 * same instance the activity exposes.
 */
package com.zensarix.business.ui.debug.test

import androidx.fragment.app.activityViewModels
import com.hhyu.neuron.R
import com.zensarix.business.viewmodels.NeuronViewModel

class TestFragment : BaseTestFragment() {

    override fun getLayoutResId(): Int = R.layout.fragment_test
    
    private val viewModel: TestViewModel by activityViewModels()

    override fun getViewModels(): List<NeuronViewModel> {
        return listOf(viewModel)
    }

    companion object {
        fun newInstance(): TestFragment {
            return TestFragment()
        }
    }
}
