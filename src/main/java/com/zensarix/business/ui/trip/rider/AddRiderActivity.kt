/*
 * Hosts the add-rider screen in a container activity: it sets a light status bar and the toolbar,
 * then places either the UK or the default add-rider fragment, depending on app settings. It also
 * shows and hides a loading dialog on request. RiderViewModel is the only entry in the viewModels
 * list given to the base activity.
 */
package com.zensarix.business.ui.trip.rider

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.hhyu.neuron.R
import com.zensarix.business.util.AppSettings2
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import com.zensarix.business.view.fragment.LoadingDotDialog
import com.zensarix.business.viewmodels.NeuronViewModel
import databinding.ActivityContainerBinding

class AddRiderActivity : NeuronViewModelBaseActivity() {
    companion object {
        /**
         * Carries no extras.
         */
        fun newIntent(context: Context) : Intent{
            return Intent(context, AddRiderActivity::class.java)
        }

    }
    override fun getLayoutResId(): Int =
        R.layout.activity_container

    private var loadingDialog: LoadingDotDialog? = null

    override fun showLoading() {
        // Any earlier dialog is dismissed first, so repeated calls never stack dialogs and only
        // the newest is tracked.
        hideLoading()
        loadingDialog = LoadingDotDialog.FACTORY.create()
        loadingDialog?.show(supportFragmentManager, "LoadingDotDialog")
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Because this is lazy, it must first be used after the layout from getLayoutResId is in
     * place, as happens in init.
     */
    private val binding: ActivityContainerBinding by lazy {
        ActivityContainerBinding.bind(findViewById(R.id.root)).apply {
            lifecycleOwner = this@AddRiderActivity
        }
    }

    private val viewModel by viewModels<RiderViewModel>()
    override val viewModels: List<NeuronViewModel>
        get() = listOf(viewModel)

    override fun getScreenName(): String {
        return "GroupRide AddRider Viewed"
    }

    override fun init() {
        initLightStatusBar(R.color.white)
        setSupportActionBar(binding.toolbar)

        // The fragment is chosen on each init, and replace swaps out anything already in the
        // container.
        val fragment = if(AppSettings2.getInstance().isUk()) {
            AddRiderUKFragment.newInstance()
        }
        else{
            AddRiderFragment.newInstance()
        }
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commit()
    }
}
