/*
 * Shows a single-choice list of the stored country names with the current country's name passed
 * in, and sends the picked index to CountryViewModel.updateCountry. Any emission of the view
 * model's status LiveData then posts a CountryUpdateEvent on the default EventBus, sets RESULT_OK
 * and finishes the activity. Errors from the view model go to the two-argument handleApiError with
 * a null second argument. init wires the toolbar and observers before the fragment is added, so a
 * choice always has a listener waiting for its result.
 */
package com.zensarix.business.ui.debug

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.hhyu.neuron.R
import com.zensarix.business.event.CountryUpdateEvent
import com.zensarix.business.extension.observe
import com.zensarix.business.model.ApiError
import com.zensarix.business.util.AppSettings2
import com.zensarix.business.util.CountryMgr
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import com.zensarix.business.view.fragment.SingleChoiceFragment
import com.zensarix.business.viewmodels.CountryViewModel
import com.zensarix.business.viewmodels.NeuronViewModel
import databinding.ActivityDebugBinding
import org.greenrobot.eventbus.EventBus

class CountryListActivity : NeuronViewModelBaseActivity() {

	private val layoutId = R.layout.activity_debug
	@get:JvmName("bindingValue")
	private val binding by lazy {
		ActivityDebugBinding.bind(findViewById(R.id.root)).apply {
			lifecycleOwner = this@CountryListActivity
		}
	}
	@get:JvmName("viewModelValue")
	private val viewModel by viewModels<CountryViewModel>()

	private fun getBinding() = binding

	/**
	 * The base class gets just this one view model.
	 */
	override val viewModels: List<NeuronViewModel> get() = listOf(viewModel)

	private fun getViewModel() = viewModel

	override fun getLayoutId() = layoutId

	override fun getScreenName() = "country_screen"

	override fun init() {
		setupWindow()
		this.setSupportActionBar(getBinding().toolbar)
		observeViewModel()
		setupSingleChoiceFragment()
	}

	private fun observeViewModel() {
		observe(getViewModel().statusLiveData, ::finishWithUpdate)
		observe(getViewModel().errors, ::handleApiError)
	}

	private fun handleApiError(apiError: ApiError) {
		handleApiError(apiError, null)
	}

	/**
	 * The status value is ignored: any emission, whatever it holds, closes the screen.
	 */
	private fun finishWithUpdate(status: Any?) {
		EventBus.getDefault().post(CountryUpdateEvent())
		setResult(Activity.RESULT_OK)
		finish()
	}

	private fun setupSingleChoiceFragment() {
		// When no countries are stored the list is empty; the current country's name may be null.
		startFragment(
			SingleChoiceFragment.newInstance(
				SharedPreferenceMgr.getInstance().getCountries()?.map { it.name } ?: listOf(),
				CountryMgr.instance.currentCountry?.name
			)
		)
	}

	private fun startFragment(fragment: SingleChoiceFragment) {
		// The index is a position in the mapped name list, so it follows the order of
		// getCountries().
		fragment.choiceListener = { index -> getViewModel().updateCountry(index) }
		supportFragmentManager.beginTransaction().apply {
			replace(R.id.container, fragment)
			commit()
		}
	}

	companion object Launcher {
		fun createIntent(context: Context) = Intent(context, CountryListActivity::class.java)
	}
}
