package com.galvotia

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Example of the engine's part: starts the Flutter host under Robolectric, sends
 * LaunchCaptur.initialiseSDK and prepareModel through its messenger and prints the replies.
 * prepareModel reaches the Captur API at the `captur_base_url` setting (this machine).
 * Run: mvn test -Dtest=FlutterHostExample
 */
@RunWith(RobolectricTestRunner::class)
class FlutterHostExample {
    @Test
    fun run() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val messenger = activity.getBinaryMessenger()!!
        println("initialiseSDK -> " + callFlutterApi(messenger, "LaunchCaptur.initialiseSDK", "api-key", mapOf<String, String>(), false))
        println("prepareModel -> " + callFlutterApi(messenger, "LaunchCaptur.prepareModel", "Seoul", "eScooter", 37.5665, 126.978))
    }
}
