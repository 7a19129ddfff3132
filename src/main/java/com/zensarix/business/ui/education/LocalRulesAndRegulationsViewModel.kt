/*
 * Fetches the rules for the current city through the repository and publishes them as single-shot
 * live data. Failures go to emitError.
 */
package com.zensarix.business.ui.education

import com.zensarix.business.repository.NeuronRepository
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.viewmodels.NeuronSingleLiveData
import com.zensarix.business.viewmodels.NeuronViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LocalRulesAndRegulationsViewModel @Inject constructor(
    private val neuronRepository: NeuronRepository
) : NeuronViewModel() {

    /**
     * Holds only non-null rule strings, because nulls are dropped before posting.
     */
    val cityRules = NeuronSingleLiveData<List<String>>()

    fun loadCityRules() {
        launchWithLoading {
            // The city code is read at call time, so a later call fetches the rules for whatever
            // city is then current.
            neuronRepository.getCityRules(CityConfigMgr.getInstance().getCityCode())
                .onSuccess { rules ->
                    cityRules.postValue(rules.filterNotNull())
                }.onFailure {
                    emitError(it)
                }
        }
    }
}
