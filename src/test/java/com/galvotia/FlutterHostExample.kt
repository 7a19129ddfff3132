package com.galvotia

import com.raltalor.capturmicromobility.network.module.CapturNetworkModule
import com.zensarix.business.stub.server.CapturServer
import com.zensarix.business.stub.server.StubBackend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Example of the engine's part: starts the Flutter host under Robolectric, sends
 * LaunchCaptur.initialiseSDK and prepareModel through its messenger and prints the replies.
 * prepareModel reaches the parking-photo SDK's stand-in server on this machine.
 * Run: mvn test -Dtest=FlutterHostExample
 */
@RunWith(RobolectricTestRunner::class)
class FlutterHostExample {
    @Test
    fun run() {
        val backend = StubBackend()
        CapturServer(backend)
        backend.start(0)
        CapturNetworkModule.baseUrl = backend.baseUrl + "/"
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val messenger = activity.getBinaryMessenger()!!
            println("initialiseSDK -> " + callFlutterApi(messenger, "LaunchCaptur.initialiseSDK", "api-key", mapOf<String, String>(), false))
            println("prepareModel -> " + callFlutterApi(messenger, "LaunchCaptur.prepareModel", "Seoul", "eScooter", 37.5665, 126.978))
        } finally {
            CapturNetworkModule.baseUrl = null
            backend.stop()
        }
    }
}
