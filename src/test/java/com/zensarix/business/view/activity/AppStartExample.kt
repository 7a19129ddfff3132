package com.zensarix.business.view.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.zensarix.business.stub.server.StubBackend
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start under Robolectric, its host here: App's start-up against the stand-in backend on
 * this machine (the debug enforced host), the launcher SplashActivity, then the screen it opens.
 * Prints that screen and saves a screenshot of it to target/app-start.png.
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
            // Firebase starts from the google-services config, which is not in the tree: a local one for the login page's link check
            FirebaseApp.initializeApp(
                RuntimeEnvironment.getApplication(),
                FirebaseOptions.Builder().setApplicationId("1:0:android:0").setProjectId("stand-in").setApiKey("stand-in").build()
            )

            val next = AppStartTest.launcherNextScreen()
            val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<android.app.Activity>, next)
                .setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            println("The start reached " + screen.javaClass.name)

            val root: View = screen.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val out = File("target/app-start.png")
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: " + out.absolutePath)
        } finally {
            backend.stop()
        }
    }
}
