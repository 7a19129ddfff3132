package com.zensarix.business.db

import android.content.Context
import com.zensarix.business.repository.GpsTrackingRepository
import com.zensarix.business.repository.MapRecordTrackingRepository
import com.zensarix.business.repository.UserTrackingRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/**
 * The tracking repositories for code that Hilt does not inject, such as the plain sync workers.
 * They are the app's singletons, taken from Hilt's application component.
 */
object DatabaseProvider {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface TrackingRepositories {
        fun gpsTrackingRepository(): GpsTrackingRepository

        fun userTrackingRepository(): UserTrackingRepository

        fun mapRecordTrackingRepository(): MapRecordTrackingRepository
    }

    private fun repositories(context: Context): TrackingRepositories =
        EntryPointAccessors.fromApplication(context.applicationContext, TrackingRepositories::class.java)

    /** The GPS fixes recorded during trips. */
    fun tripRecorder(context: Context): GpsTrackingRepository = repositories(context).gpsTrackingRepository()

    fun userTrackingRepository(context: Context): UserTrackingRepository = repositories(context).userTrackingRepository()

    fun mapRecordRepository(context: Context): MapRecordTrackingRepository = repositories(context).mapRecordTrackingRepository()
}
