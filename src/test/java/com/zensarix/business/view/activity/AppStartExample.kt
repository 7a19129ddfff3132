package com.zensarix.business.view.activity

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.zensarix.business.network.RetrofitMgr
import com.zensarix.business.network.request.LoginRequest
import com.zensarix.business.network.request.SendSMSRequest
import com.zensarix.business.stub.server.StubBackend
import com.zensarix.business.util.SharedPreferenceMgr
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start under Robolectric, its host here: App's start-up against the stand-in backend on
 * this machine (the debug enforced host), the launcher SplashActivity, then the screen it opens:
 * the login page with no stored session, the home screen with one. Prints each screen and saves a
 * screenshot of it to target/app-start.png and target/app-start-home.png.
 * Run: mvn test -Dtest=AppStartExample
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartExample {
    @Test
    fun run() {
        val backend = StubBackend()
        try {
            AppStartTest.startTheAppAgainst(backend)
            screenshot(AppStartTest.openScreen(AppStartTest.launcherNextScreen()), "target/app-start.png")

            // the rider signs in with the SMS code; the next start finds the stored session
            val api = RetrofitMgr.getInstance().neuronApi
            api.generateLoginSmsCode(SendSMSRequest("65", "81234567")).blockingFirst()
            SharedPreferenceMgr.getInstance().saveJwtToken(api.login(LoginRequest("81234567", backend.smsCode("81234567"), "device")).blockingFirst())
            AppStartTest.locateTheDeviceAt(1.2965, 103.8520)
            val home = AppStartTest.openScreen(AppStartTest.launcherNextScreen())
            AppStartTest.idleUntil { AppStartTest.vehiclesOnTheMap(home).isNotEmpty() }
            println("Vehicles on the map: " + AppStartTest.vehiclesOnTheMap(home))
            screenshot(home, "target/app-start-home.png")
        } finally {
            backend.stop()
        }
    }

    private fun screenshot(screen: Activity, path: String) {
        println("The start reached " + screen.javaClass.name)
        val root: View = screen.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File(path)
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + out.absolutePath)
    }
}
