/*
 * Loads the evidence types and concession info for the current city, and submits evidence forms
 * and new-type requests for it. Each method reads the city code from CityConfigMgr, runs the
 * repository call inside launchWithLoading, and sends the success value to one LiveData and a
 * failure to emitError.
 */
package com.zensarix.business.viewmodels

import com.zensarix.business.model.EvidenceResponse
import com.zensarix.business.model.EvidenceType
import com.zensarix.business.repository.EvidenceRepository
import com.zensarix.business.util.CityConfigMgr
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * work for Evidence
 *
 */
@HiltViewModel
class EvidenceViewModel @Inject constructor(
    private val repository: EvidenceRepository
): NeuronViewModel() {

    val evidenceTypes = NeuronLiveData<List<EvidenceType>>()
    /**
     * Holds whatever the submission returns, typed Any because nothing here reads it.
     */
    val newEvidenceTypeResult = NeuronLiveData<Any>()
    val concessionInfo = NeuronLiveData<EvidenceResponse>()
    val evidenceFormResult = NeuronLiveData<Any>()

    fun loadCitySupportEvidenceTypes() {
        // Without a city code no request is made and no error is emitted, so observers see nothing
        // at all.
        val cityCode = CityConfigMgr.getInstance().getCityCode() ?: return
        launchWithLoading {
            repository.getCitySupportEvidenceType(cityCode).fold({
                evidenceTypes.value = it
            }, { ex ->
                emitError(ex)
            })
        }
    }

    fun loadConcessionInfo() {
        val cityCode = CityConfigMgr.getInstance().getCityCode() ?: return
        launchWithLoading {
            repository.getConcessionInfo(cityCode).fold({ response ->
                response?.let {
                    concessionInfo.value = it
                }
            }, { ex ->
                emitError(ex)
            })
        }
    }

    /**
     * The imageIds are passed on as given, and this method does not check whether the list is
     * empty.
     */
    fun reportEvidenceForm(fullName: String, typeName: String, imageIds: List<String>) {
        val cityCode = CityConfigMgr.getInstance().getCityCode() ?: return
        launchWithLoading {
            repository.reportEvidenceForm(cityCode, fullName, typeName, imageIds).fold({
                evidenceFormResult.value = it
            }, { ex ->
                emitError(ex)
            })
        }
    }

    fun reportNewEvidenceType(fullName: String, type: String) {
        // This early return works the same way as the one in loadCitySupportEvidenceTypes.
        val cityCode = CityConfigMgr.getInstance().getCityCode() ?: return
        launchWithLoading {
            repository.postNewEvidenceType(cityCode, fullName, type).fold({
                newEvidenceTypeResult.value = it
            }, { ex ->
                emitError(ex)
            })
        }
    }
}
