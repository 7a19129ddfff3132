/*
 * Debug screen for picking the current city from the city names in the app settings. A
 * single-choice fragment shows the names and hands the pick to the view model. Any later emission
 * of the view model's status closes the screen with an OK result. Before closing, it posts a city
 * update event if a city is now configured.
 */
package com.zensarix.business.ui.debug

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.hhyu.neuron.R
import com.zensarix.business.event.CityUpdateEvent
import com.zensarix.business.extension.observe
import com.zensarix.business.util.AppSettings2
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import com.zensarix.business.view.fragment.SingleChoiceFragment
import com.zensarix.business.viewmodels.CountryViewModel
import com.zensarix.business.viewmodels.NeuronViewModel
import databinding.ActivityDebugBinding
import org.greenrobot.eventbus.EventBus

class CityListActivity : NeuronViewModelBaseActivity() {

  companion object {
    fun createIntent(context: Context): Intent {
      return Intent(context, CityListActivity::class.java)
    }
  }

  private val layoutResId = R.layout.activity_debug

  private val binding: ActivityDebugBinding by lazy {
    ActivityDebugBinding.bind(findViewById(R.id.root)).also { it.lifecycleOwner = this }
  }

  private val viewModel: CountryViewModel by viewModels()

  /**
   * Exposes the single view model to the base activity as a one-item list.
   */
  override val viewModels: List<NeuronViewModel> get() {
    return listOf(viewModel)
  }

  override fun getScreenName(): String {
    return "city_screen"
  }

  override fun getLayoutId(): Int {
    return layoutResId
  }

  override fun init() {
    setupWindow()
    setSupportActionBar(binding.toolbar)
    observeViewModel()

    // Cities without a name are dropped, and a null city list gives an empty choice list.
    val cityList = AppSettings2.getInstance().cities?.mapNotNull { it.name } ?: emptyList()
    val currentCity = CityConfigMgr.instance.city?.name
    val fragment = SingleChoiceFragment.newInstance(cityList, currentCity)
    // The chosen name goes to updateCity, and the outcome comes back through statusLiveData.
    fragment.choiceListener = { viewModel.updateCity(it) }

    supportFragmentManager.beginTransaction()
      .replace(R.id.container, fragment)
      .commit()
  }

  private fun observeViewModel() {
    observe(viewModel.statusLiveData, ::finishWithCitySelected)
    observe(viewModel.errors) { handleApiError(it) }
  }

  /**
   * The emitted value is ignored, so any status update finishes the activity.
   */
  private fun finishWithCitySelected(any: Any?) {
    // The event is posted only when a city is set, so listeners hear of no change when no city is
    // configured.
    if (CityConfigMgr.instance.city != null) {
      val event = CityUpdateEvent
      EventBus.getDefault().post(event)
    }
    setResult(RESULT_OK)
    finish()
  }
}
