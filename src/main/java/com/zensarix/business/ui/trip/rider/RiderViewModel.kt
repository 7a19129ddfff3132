/*
 * Supplies the rider screen with an ordered rider list plus add and delete actions. `riders`
 * combines the repository's rider flow with pending trips, marks each rider who has a pending trip
 * as having an unlocked vehicle, and orders the list. The list starts empty and is shared while
 * collected. Adding by licence compresses the photo and uploads it with the email as multipart
 * parts. Success on either add path is signalled through `addRiderSuccess`, and failures go to
 * `emitError`.
 */
package com.zensarix.business.ui.trip.rider

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.zensarix.business.model.PendingTrip
import com.zensarix.business.model.Photo
import com.zensarix.business.model.Rider
import com.zensarix.business.repository.RiderRepository
import com.zensarix.business.repository.TripRepository
import com.zensarix.business.util.CompressionSettings
import com.zensarix.business.viewmodels.NeuronSingleLiveData
import com.zensarix.business.viewmodels.NeuronViewModel
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import java.io.File
import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import okhttp3.MultipartBody

@HiltViewModel
class RiderViewModel @Inject constructor(
    private val riderRepository: RiderRepository,
    private val tripRepository: TripRepository,
    @ApplicationContext private val context: Context,
) : NeuronViewModel() {

    /**
     * `distinctUntilChanged` drops recomputations that produce an equal list. `WhileSubscribed`
     * stops collecting both sources when no one observes.
     */
    private val _ridersState: StateFlow<List<Rider>> =
        combine(riderRepository.riderFlow, tripRepository.getPendingTripFlow()) { riderList, pendingTrips ->
            sortRiders(riderList, pendingTrips)
        }.distinctUntilChanged()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), initialValue = emptyList())

    val riders: StateFlow<List<Rider>>
        get() = _ridersState

    val addRiderSuccess = NeuronSingleLiveData<Boolean>()

    // Account holder first, then riders with a pending trip in trip order, then everyone else.
    private fun sortRiders(riderList: List<Rider>, pendingTrips: List<PendingTrip>): List<Rider> =
        if (riderList.isEmpty()) {
            emptyList()
        } else {
            // `buildSet` keeps the order of first insertion and collapses duplicates. A trip with
            // a null rider id still takes a slot as -1L. For example, trips [7, null, 3] give {7,
            // -1, 3}, so rider 3 gets sort 2.
            buildSet {
                pendingTrips.forEach {
                    val riderId = it.riderId ?: -1L
                    add(riderId)
                }
            }.let { unlockedRiders ->
                riderList.map { rider ->
                    val sortId = unlockedRiders.indexOf(rider.id)
                    // The account holder always gets sort -1, even with a pending trip, so it
                    // comes first. Riders without a trip get `Int.MAX_VALUE`. `sortedWith` is
                    // stable, so those riders keep their repository order.
                    rider.copy(
                        hasUnlockedVehicle = sortId >= 0,
                        sort = when {
                            rider.isAccountHolder -> -1
                            sortId < 0 -> Int.MAX_VALUE
                            else -> sortId
                        },
                    )
                }.sortedWith(RiderComparator())
            }
        }

    fun addRiderByDrivingLicense(
        email: String,
        drivingLicense: Photo,
    ) = launchWithLoading {
        // Compresses the cropped image when one exists, otherwise the original file.
        val compressedImage = Compressor.compress(
            context,
            File(drivingLicense.crop ?: drivingLicense.path),
        ) {
            default()
            constraint(CompressionSettings.create(resize = true))
        }
        // If no file part can be built, the coroutine returns without posting success or an error.
        val licenseFrontSide = buildFilePart(compressedImage.path) ?: return@launchWithLoading
        // The compressed copy is only scheduled for removal when the JVM exits; it is not removed
        // right away.
        compressedImage.deleteOnExit()

        val emailPart = MultipartBody.Part.createFormData(
            "email",
            email,
        )

        riderRepository.addRiderByDrivingLicense(
            licenseFrontSide,
            emailPart,
        )
            .fold(
                onSuccess = {
                    addRiderSuccess.postValue(true)
                },
                onFailure = ::emitError,
            )
    }

    fun addRider(
        firstName: String?,
        lastName: String?,
        email: String?,
        driverLicense: String?,
        driverLicenseCountry: String?,
    ) = launchWithLoading {
        // Only the given fields are set; every other `Rider` property takes its default.
        Rider(
            firstName = firstName,
            lastName = lastName,
            driverLicense = driverLicense,
            driverLicenseCountry = driverLicenseCountry,
            email = email,
        ).run {
            riderRepository.addRider(this)
                .fold(
                    onSuccess = {
                        addRiderSuccess.postValue(true)
                    },
                    onFailure = ::emitError,
                )
        }
    }

    /**
     * Only a failure is reported; a successful delete emits nothing here.
     */
    fun deleteRider(rider: Rider) = launchWithLoading {
        riderRepository.deleteRider(rider.id)
            .onFailure(::emitError)
    }

    /**
     * Orders riders by ascending `sort`, so -1, then trip positions 0, 1 and so on, then
     * `Int.MAX_VALUE`.
     */
    private class RiderComparator : Comparator<Rider> {
        override fun compare(o1: Rider, o2: Rider): Int = compareValues(o1.sort, o2.sort)
    }
}
