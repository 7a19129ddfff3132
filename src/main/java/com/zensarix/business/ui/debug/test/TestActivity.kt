/*
 * Hosts TestFragment in a single container and shares a TestViewModel with it through the
 * activity's view-model store. A back press pops the fragment back stack if it has entries and
 * otherwise finishes the activity.
 */
package com.zensarix.business.ui.debug.test

import android.content.Context
import android.content.Intent
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.fragment.app.commit
import com.hhyu.neuron.R
import com.zensarix.business.viewmodels.NeuronViewModel
import databinding.ActivityContainerBinding

class TestActivity : BaseTestActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_container
    
    private val binding: ActivityContainerBinding by lazy { 
        ActivityContainerBinding.bind(findViewById(R.id.root)).apply {
            lifecycleOwner = this@TestActivity
        }
    }

    private val viewModel: TestViewModel by viewModels()

    override fun getViewModels(): List<NeuronViewModel> {
        return listOf(viewModel)
    }

    override fun initBackPressedCallback() {
        // This callback stays enabled, so it handles every back press.
        onBackPressedDispatcher.addCallback {
            goBack()
        }
    }

    private fun goBack() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun init() {
        setStatusBarColor(R.color.color_faf4ee)
        binding.container.setBackgroundResource(R.color.color_faf4ee)

        // After recreation the fragment manager restores the existing fragment, so this check
        // prevents a second copy from being added.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            supportFragmentManager.commit {
                add(R.id.container, TestFragment.newInstance())
            }
        }
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, TestActivity::class.java)
        }
    }
}
