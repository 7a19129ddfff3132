package com.zensarix.business

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

/**
 * The application: runs the start-up that the app's singletons require.
 */
@HiltAndroidApp(Application::class)
class App : Hilt_App() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        @JvmStatic
        lateinit var instance: App
            private set
    }
}
