/*
 * Keeps the rider list in a MutableStateFlow that is refilled from the API whenever riderFlow is
 * collected. Successful add and delete calls update that list in place. Each rider gets a matching
 * background and accent color from two nine-entry palettes. Colors are picked by position counted
 * from the oldest end, so a newly added rider's colors follow on from the existing ones.
 */
package com.zensarix.business.repository

import com.zensarix.business.model.Rider
import com.zensarix.business.model.unwrap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import com.zensarix.business.network.RetrofitManager
import okhttp3.MultipartBody

@Singleton
class RiderRepositoryImpl @Inject constructor(
    private val retrofitMgr: RetrofitManager
) : RiderRepository {
    companion object {
        private val backgroundColors = listOf(
            "#FFF1F0",
            "#FFF0F6",
            "#F9F0FF",
            "#F0F5FF",
            "#E6F4FF",
            "#D9FCF6",
            "#E7FFD8",
            "#FFF7E6",
            "#FFF2E8"
        )

        /**
         * Read with the same index as backgroundColors, so it must be at least as long as that
         * list.
         */
        private val accentColors = listOf(
            "#FF4D4F",
            "#F759AB",
            "#9254DE",
            "#597EF7",
            "#4096FF",
            "#35CDC7",
            "#72D737",
            "#FFA638",
            "#FF7A45"
        )
    }

    /**
     * A failed request gives an empty list rather than an error.
     */
    private suspend fun fetchRiders(): List<Rider> {
        return retrofitMgr.apiService.getRiders()
            .unwrap()
            .getOrElse { listOf() }
            .let {
                val lastIndex = it.size - 1
                // With 3 riders, lastIndex is 2: index 0 gets palette entry 2 and index 2 gets
                // entry 0, so the last rider always gets the first entry.
                it.mapIndexed { index, rider ->
                    // Palette index is counted from the end of the list
                    val colorIndex = (lastIndex - index) % backgroundColors.size
                    rider.copy(
                        avatarColor = backgroundColors[colorIndex],
                        acronymColor = accentColors[colorIndex]
                    )
                }
            }
    }

    private val riderState = MutableStateFlow(listOf<Rider>())
    override val riderFlow: Flow<List<Rider>>
        get() = flow<List<Rider>> {
            riderState.update { fetchRiders() }
            emitAll(riderState)
        }.map { remoteRiders ->
            listOf(Rider.accountHolder()) + remoteRiders
        }

    private fun addRiderToState(rider: Rider) {
        riderState.update { riders ->
            val newBackgroundColor =
                backgroundColors[(riders.size) % backgroundColors.size]
            val newAccentColor =
                accentColors[(riders.size) % accentColors.size]
            listOf(
                rider.copy(
                    avatarColor = newBackgroundColor,
                    acronymColor = newAccentColor
                )
            ) + riders
        }
    }

    /**
     * State changes only on success; a failed Result is returned as it came.
     */
    override suspend fun addRider(rider: Rider): Result<Rider> =
        retrofitMgr.apiService.addRider(rider)
            .unwrap()
            .onSuccess(::addRiderToState)

    override suspend fun addRiderByDrivingLicense(
        file: MultipartBody.Part,
        email: MultipartBody.Part?
    ): Result<Rider> =
        retrofitMgr.apiService.addRiderByDrivingLicense(file, email)
            .unwrap()
            .onSuccess(::addRiderToState)

    override suspend fun deleteRider(id: Long): Result<Boolean> =
        retrofitMgr.apiService.deleteRider(id)
            .unwrap()
            .onSuccess {
                // Removes every rider with this id; the returned Boolean is not checked.
                riderState.update { it.filter { it.id != id } }
            }
}
