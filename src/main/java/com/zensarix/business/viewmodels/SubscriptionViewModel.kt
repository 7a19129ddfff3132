package com.zensarix.business.viewmodels

import com.hhyu.neuron.R
import com.zensarix.business.model.CampaignData
import com.zensarix.business.model.PassBenefit
import com.zensarix.business.model.PassFare
import com.zensarix.business.model.PassInfo
import com.zensarix.business.model.toCampaignFare
import com.zensarix.business.ui.pass.PassRepository
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.ResourceManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SubscriptionViewModel @Inject constructor(
    private val repository: PassRepository,
    private val resourceManager: ResourceManager
) : NeuronViewModel() {

    val passInfo = NeuronSingleLiveData<PassInfo>()

    fun fetchPassList() {
        launchWithLoading {
            // On failure nothing is posted to passInfo; the error goes to emitError instead.
            repository.getPassList().onSuccess { result ->
                passInfo.postValue(result)
            }.onFailure {
                emitError(it)
            }
        }
    }

    /** What passes give, as the rates screen lists them: riding time, a discount and a flat rate. */
    fun getBenefits(): List<PassBenefit> = listOf(
        PassBenefit(
            R.drawable.pass_duration,
            resourceManager.getString(R.string.unlimited_riding_time),
            resourceManager.getString(R.string.minutes_per_day)
        ),
        PassBenefit(
            R.drawable.pass_discount,
            resourceManager.getString(R.string.label_price_discount),
            resourceManager.getString(R.string.off_ride_time)
        ),
        PassBenefit(
            R.drawable.pass_dollar,
            resourceManager.getString(R.string.flat_rate_pricing),
            resourceManager.getString(R.string.flat_rate_is_applied_to_the_trip)
        )
    )

    /**
     * The ride fares of the current city for each vehicle type it supports: a running campaign's
     * fees, else the city's own; null for a type the city does not offer.
     */
    fun getRideFare(): PassFare {
        val config = CityConfigMgr.getInstance()
        return PassFare(
            scooterFare = if (config.supportsScooter()) (config.findCampaign("SCOOTER") ?: CampaignData()).toCampaignFare() else null,
            ebikeFare = if (config.supportsEbike()) (config.findCampaign("EBIKE") ?: CampaignData()).toCampaignFare() else null
        )
    }
}
