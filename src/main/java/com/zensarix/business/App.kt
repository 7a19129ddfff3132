package com.zensarix.business

import android.app.Application
import android.location.Location
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.zensarix.business.analytics.AnalyticsMgr
import com.zensarix.business.model.Position
import com.zensarix.business.model.Trip
import com.zensarix.business.model.User
import com.zensarix.business.network.RetrofitMgr
import com.zensarix.business.util.CountryMgr
import com.zensarix.business.util.RemoteConfigMgr
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.StripeManager
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

/**
 * The application: runs the start-up that the app's singletons require.
 */
@HiltAndroidApp(Application::class)
class App : Hilt_App(), Configuration.Provider {

    /** Creates the workers that take injected dependencies (@HiltWorker). */
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        super.onCreate()
        instance = this
        SharedPreferenceMgr.initialize(this)
        CountryMgr.init(this)
        RetrofitMgr.init(SharedPreferenceMgr.getInstance().getServerHost())
        AnalyticsMgr.init(this)
        RemoteConfigMgr.init()
        StripeManager.init(this)
        Fresco.initialize(this)
    }

    private var user: User? = null

    /** The signed-in rider, or null once signed out. */
    fun setUser(user: User?) {
        this.user = user
    }

    /** The signed-in rider's record with their settings; null while nobody is signed in. */
    fun getUserSetting(): User? = user

    private var location: Location? = null

    /** Keeps the rider's latest location, which requests then carry in their headers. */
    fun updateLocation(location: Location) {
        this.location = location
    }

    fun lastLocation(): Location? = location

    fun getLastLocation(): Location? = location

    /** The rider's latest position on the map, as the map last reported it. */
    var userPosition: Position? = null
        private set

    fun updateUserPosition(position: Position) {
        userPosition = position
    }

    /** Whether the rider has accepted the convenience fee for parking outside a station. */
    var isConvenienceFeeConfirmed: Boolean = false

    /** The trip the older home screen is running, null when none. */
    var pendingTrip: Trip? = null

    /** Forgets the older home screen's trip and its fee confirmation. */
    fun clearCurrentTrip() {
        pendingTrip = null
        isConvenienceFeeConfirmed = false
    }

    private var googleSignInClient: GoogleSignInClient? = null

    /** The Google sign-in client of the last social login, kept so that logging out signs out of it. */
    fun getGoogleSignInClient(): GoogleSignInClient? = googleSignInClient

    fun setGoogleSignInClient(client: GoogleSignInClient?) {
        googleSignInClient = client
    }

    companion object {
        @JvmStatic
        lateinit var instance: App
            private set

        /** The running application, or null before onCreate has run. */
        @JvmName("instanceOrNull")
        fun getInstance(): App? = if (::instance.isInitialized) instance else null
    }
}
