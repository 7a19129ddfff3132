/*
 * Wires the repository interfaces to their implementations in Hilt's singleton component and
 * supplies what those implementations are built from. The abstract @Binds methods map each
 * interface to its class. The companion's @Provides methods hand out the API client and the
 * settings and preference managers through their getInstance calls, along with the Room database
 * and its DAOs.
 */
package com.zensarix.business.repository

import android.content.Context
import com.zensarix.business.db.NeuronAppDataBase
import com.zensarix.business.db.dao.MapRecordDao
import com.zensarix.business.db.dao.TrackingEventDao
import com.zensarix.business.db.dao.TrackingEventDaoImpl
import com.zensarix.business.db.dao.UserGpsDao
import com.zensarix.business.network.RetrofitManager
import com.zensarix.business.ui.pass.PassRepository
import com.zensarix.business.ui.pass.PassRepositoryImpl
import com.zensarix.business.util.AppSettings2
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.SharedPreferenceMgr
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/**
 * Hands the repositories to Hilt under their interfaces, with the API client, the preferences
 * and the Room DAOs they are built from.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {

    @Binds
    abstract fun bindAccountRepository(impl: AccountRepositoryImpl): AccountRepository

    @Binds
    abstract fun bindAuthRepository(impl: AuthRepositoryImpl): AuthRepository

    @Binds
    abstract fun bindDiscountRepository(impl: DiscountRepositoryImpl): DiscountRepository

    @Binds
    abstract fun bindEvidenceRepository(impl: EvidenceRepositoryImpl): EvidenceRepository

    @Binds
    abstract fun bindExploreCityRepository(impl: ExploreCityRepositoryImpl): ExploreCityRepository

    @Binds
    abstract fun bindFeedbackRepository(impl: FeedbackRepositoryImpl): FeedbackRepository

    @Binds
    abstract fun bindGpsTrackingRepository(impl: GpsTrackingRepositoryImpl): GpsTrackingRepository

    @Binds
    abstract fun bindMapRecordTrackingRepository(impl: MapRecordTrackingRepositoryImpl): MapRecordTrackingRepository

    @Binds
    abstract fun bindNeuronRepository(impl: NeuronRepositoryImpl): NeuronRepository

    @Binds
    abstract fun bindPaymentRepository(impl: PaymentRepositoryImpl): PaymentRepository

    /**
     * PassRepository and its implementation come from the ui.pass package rather than this one.
     */
    @Binds
    abstract fun bindPassRepository(impl: PassRepositoryImpl): PassRepository

    @Binds
    abstract fun bindPhotoManagerRepository(impl: PhotoManagerRepositoryImpl): PhotoManagerRepository

    @Binds
    abstract fun bindReactionTestRepository(impl: ReactionTestRepositoryImpl): ReactionTestRepository

    @Binds
    abstract fun bindRewardsRepository(impl: RewardsRepositoryImpl): RewardsRepository

    @Binds
    abstract fun bindRiderRepository(impl: RiderRepositoryImpl): RiderRepository

    @Binds
    abstract fun bindShopRedeemRepository(impl: ShopRedeemRepositoryImpl): ShopRedeemRepository

    @Binds
    abstract fun bindSurveyRepository(impl: SurveyRepositoryImpl): SurveyRepository


    @Binds
    abstract fun bindTripRepository(impl: TripRepositoryImpl): TripRepository

    @Binds
    abstract fun bindUserRepository(impl: UserRepositoryImpl): UserRepository

    @Binds
    abstract fun bindUserTrackingRepository(impl: UserTrackingRepositoryImpl): UserTrackingRepository

    @Binds
    abstract fun bindVehicleRepository(impl: VehicleRepositoryImpl): VehicleRepository

    companion object {
        /**
         * None of these providers are scoped, so Hilt calls them on every injection; whether the
         * same manager comes back each time rests on getInstance.
         */
        @Provides
        fun provideRetrofitManager(): RetrofitManager = RetrofitManager.getInstance()

        @Provides
        fun provideSharedPreferenceMgr(): SharedPreferenceMgr = SharedPreferenceMgr.getInstance()

        @Provides
        fun provideAppSettings(): AppSettings2 = AppSettings2.getInstance()

        @Provides
        fun provideCityConfigMgr(): CityConfigMgr = CityConfigMgr.getInstance()

        /**
         * Uses the application context, so the database is not tied to an activity's lifetime.
         * Like the other providers it runs per injection, and getDatabase decides whether an
         * instance is reused.
         */
        @Provides
        fun provideDatabase(@ApplicationContext context: Context): NeuronAppDataBase =
            NeuronAppDataBase.getDatabase(context)

        /**
         * Reads the DAO from the database object, so it relies on provideDatabase to resolve the
         * database.
         */
        @Provides
        fun provideUserGpsDao(database: NeuronAppDataBase): UserGpsDao = database.userGpsDao

        @Provides
        fun provideMapRecordDao(database: NeuronAppDataBase): MapRecordDao = database.mapRecordDao

        /**
         * Unlike the two DAOs above, this one is built here with the database passed in, so each
         * injection gets a new TrackingEventDaoImpl.
         */
        @Provides
        fun provideTrackingEventDao(database: NeuronAppDataBase): TrackingEventDao = TrackingEventDaoImpl(database)
    }
}
