package com.zensarix.business.di

import com.zensarix.business.util.SharedPreferenceMgr
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The app's singletons that are built at start-up (App.onCreate) rather than by injection.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Provides
    fun sharedPreferenceMgr(): SharedPreferenceMgr = SharedPreferenceMgr.getInstance()
}
