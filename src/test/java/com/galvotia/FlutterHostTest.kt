/*
 * Robolectric tests that play the Dart side of MainActivity's platform channels: they send
 * Pigeon-encoded calls through the activity's BinaryMessenger and check the decoded replies.
 * Before each test, setUp starts a local HttpServer on a free port that serves the model, config
 * and log-level paths. It points CapturNetworkModule.baseUrl at that server, builds MainActivity
 * and initialises the SDK over LaunchCaptur.initialiseSDK, and tearDown undoes the base URL and
 * stops the server. A city name in the config request body decides which server behaviour a
 * prepareModel call meets. The camera tests build CameraViewModel directly and read what reaches
 * ListenCaptur.sendDecision through decisionsSentToFlutter.
 */
package com.galvotia

import android.Manifest
import android.content.Context
import android.graphics.Rect
import android.media.Image
import android.os.Looper
import android.provider.Settings
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import com.galvotia.captur.CameraActivity
import com.galvotia.captur.CameraViewModel
import com.galvotia.vps.GeoActivity
import com.raltalor.capturmicromobility.network.module.CapturNetworkModule
import com.raltalor.capturmicromobility.pblic.CapturCameraManager
import com.raltalor.capturmicromobility.pblic.error.CapturError
import com.raltalor.capturmicromobility.storage.CapturStorage
import com.sun.net.httpserver.HttpServer
import com.zensarix.business.view.activity.AppStartTest
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.BootConfiguration
import unnamed.BootResult
import unnamed.CapturFlutterOutput
import unnamed.Coordinate
import unnamed.CreateMultipleUseTokenRequest
import unnamed.CreateMultipleUseTokenResponse
import unnamed.GetConfigResponse
import unnamed.PigeonCodec
import unnamed.PrepareModelResponse
import unnamed.XenditCard
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Plays the Dart side: sends one Pigeon call through [messenger] and waits for its reply. */
fun callFlutterApi(messenger: BinaryMessenger, channel: String, vararg args: Any?, codec: MessageCodec<Any?> = PigeonCodec): List<Any?> {
    // The reply callback can run after send returns, so the latch turns the call into a blocking
    // one, and reply is read only once the latch has opened.
    val latch = CountDownLatch(1)
    var reply: List<Any?>? = null
    // The channel name is the Pigeon prefix plus the given "Api.method" string, so
    // "LaunchCaptur.prepareModel" becomes "dev.flutter.pigeon.LaunchCaptur.prepareModel". All
    // arguments go as one list; with no varargs that list is empty.
    BasicMessageChannel(messenger, "dev.flutter.pigeon.$channel", codec).send(args.toList()) {
        @Suppress("UNCHECKED_CAST")
        reply = it as List<Any?>?
        latch.countDown()
    }
    // With no reply within 20 seconds, check throws IllegalStateException naming the channel
    // instead of hanging the test. A null reply passes here and then fails at reply!! with a
    // NullPointerException.
    check(latch.await(20, TimeUnit.SECONDS)) { "no reply on $channel" }
    // Callers read the host method's return value at index 0 of this list.
    return reply!!
}

@RunWith(RobolectricTestRunner::class)
class FlutterHostTest {
    /**
     * 64 bytes, all zero except the ASCII bytes of "TFL3" copied to indices 4 to 7. /model.tflite
     * serves it whole, and /cut.tflite serves only its first 32 bytes.
     */
    private val model = ByteArray(64).also { "TFL3".toByteArray().copyInto(it, 4) }
    /**
     * Lowercase hex MD5 of model: each of the 16 digest bytes is formatted with %02x, giving 32
     * characters. The Seoul and Daegu configs announce this value.
     */
    private val md5 = MessageDigest.getInstance("MD5").digest(model).joinToString("") { "%02x".format(it) }
    private lateinit var server: HttpServer
    private lateinit var activity: MainActivity
    private lateinit var messenger: BinaryMessenger

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which is read back through server.address.port.
        // A backlog of 0 takes the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // One context at "/" catches every path. The body is read up front because the config
        // branch looks for a city name in it.
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            // Built per request from the bound port, so the model URLs in the config point back at
            // this same server.
            val base = "http://127.0.0.1:${server.address.port}"
            val answer = when (exchange.requestURI.path) {
                "/model.tflite" -> model
                "/cut.tflite" -> {
                    // Half the model, then the connection drops.
                    exchange.sendResponseHeaders(200, 0)
                    // A response length of 0 in sendResponseHeaders selects chunked encoding. Only
                    // 32 of the 64 model bytes are written before the handler gives up.
                    exchange.responseBody.write(model, 0, 32)
                    exchange.responseBody.flush()
                    // Throwing ends the handler before the chunked stream is finished, so the
                    // client gets a partial body and no complete response. It also skips the
                    // shared sendResponseHeaders below.
                    throw IOException("connection dropped")
                }
                "/sdk/v2/config/core" -> {
                    // Busan's configuration announces a checksum the served model does not have;
                    // Daegu's model download breaks off halfway.
                    val city = listOf("Busan", "Daegu").firstOrNull { it in body } ?: "Seoul"
                    // Example: a body naming Daegu gets the real md5 but the cut URL. A body
                    // naming no listed city is treated as Seoul and gets the full model with the
                    // matching checksum. The city also goes into modelSlug, which names the stored
                    // file slug-<city>.tflite.
                    val checksum = if (city == "Busan") "0".repeat(32) else md5
                    val modelUrl = if (city == "Daegu") "$base/cut.tflite" else "$base/model.tflite"
                    """{"message":"ok","data":{"verifier":"max","modelEtag":"etag-$city","modelUrl":"$modelUrl",
                        "modelPrefix":"p","modelSlug":"slug-$city","modelChecksums":{"md5":"$checksum","crc32c":"c"},
                        "locationName":"$city"}}""".toByteArray()
                }
                "/sdk/v2/config/by-coordinates" -> """{"message":"ok","data":{"decisionType":"max","decisionMap":{},
                    "decisionArray":[{"title":"Well parked","reasonCode":"good","description":"Thanks",
                    "conditions":["parking_status==parked"],"decisionValue":"goodParking","orderNumber":1}]}}""".toByteArray()
                "/sdk/v2/log-level" -> """{"level":255}""".toByteArray()
                else -> "{}".toByteArray()
            }
            // A fixed length from answer.size is used for every path except the cut one, which has
            // already sent its own headers.
            exchange.sendResponseHeaders(200, answer.size.toLong())
            // use closes the response body, which completes the exchange.
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        // The trailing slash is kept so relative paths such as sdk/v2/config/core resolve under
        // the server root. It is set before the activity is built, and tearDown resets it to null.
        CapturNetworkModule.baseUrl = "http://127.0.0.1:${server.address.port}/"
        // setup() takes the activity through create, start and resume.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The !! fails setUp if the activity exposes no messenger.
        messenger = activity.getBinaryMessenger()!!
        // initialiseSDK gets an API key, an empty map and false, and must answer [true]. So every
        // test starts with the SDK initialised.
        assertEquals(listOf(true), callFlutterApi(messenger, "LaunchCaptur.initialiseSDK", "api-key", mapOf<String, String>(), false))
    }

    @After
    fun tearDown() {
        CapturNetworkModule.baseUrl = null
        // stop(0) closes the server without waiting for open exchanges.
        server.stop(0)
    }

    /**
     * Arguments are the city, the vehicle type "eScooter", latitude 37.5 and longitude 127.0. The
     * city must reach the config request body for setUp's handler to choose its behaviour.
     */
    private fun prepareModel(city: String) =
        callFlutterApi(messenger, "LaunchCaptur.prepareModel", city, "eScooter", 37.5, 127.0)[0] as PrepareModelResponse

    /** Answers the Flutter side's decision channel as the engine would; the result reads the last decision sent. */
    private fun decisionsSentToFlutter(): () -> CapturFlutterOutput? {
        // This variable is shared by the message handler below and by the returned lambda.
        var sent: CapturFlutterOutput? = null
        // Registering a handler on the messenger catches what the host sends toward Flutter on
        // this channel. Each message overwrites sent, so only the last one is kept.
        BasicMessageChannel(messenger, "dev.flutter.pigeon.ListenCaptur.sendDecision", PigeonCodec)
            .setMessageHandler { message, reply ->
                sent = (message as List<*>)[0] as CapturFlutterOutput
                // listOf(null) is a successful reply with no value; without a reply the host's
                // send callback would never fire.
                reply.reply(listOf(null))
            }
        // The lambda reads sent when called, so callers can poll it after triggering the host.
        return { sent }
    }

    @Test
    fun prepareModelDownloadsAndChecksTheModel() {
        // Busan's announced checksum does not match the served model, so preparing fails with the
        // fixed message below.
        val bad = prepareModel("Busan")
        assertEquals(false, bad.status)
        assertEquals("Failed to download the model or the model is unavailable", bad.error?.errorMessage)

        // Seoul's checksum matches, so preparing succeeds and the model lands in filesDir under
        // the slug from the config.
        assertEquals(PrepareModelResponse(true, null), prepareModel("Seoul"))
        assertTrue(File(activity.filesDir, "slug-Seoul.tflite").readBytes().contentEquals(model))
    }

    @Test
    fun brokenModelDownloadLeavesNoModelFile() {
        // Daegu's download stops after 32 bytes. The expected result is a false status and no
        // partial slug-Daegu.tflite left behind.
        assertEquals(false, prepareModel("Daegu").status)
        assertFalse(File(activity.filesDir, "slug-Daegu.tflite").exists())
    }

    @Test
    fun getConfigsStoresTheServerConfig() {
        // The Seoul model is prepared first. getConfigs is then called with a null first argument,
        // the vehicle type and coordinates, and the single "Well parked" decision from the
        // by-coordinates answer must end up in CapturStorage.
        prepareModel("Seoul")
        val reply = callFlutterApi(messenger, "LaunchCaptur.getConfigs", null, "eScooter", 37.5, 127.0)
        assertEquals(GetConfigResponse(true, null), reply[0])
        assertEquals("Well parked", CapturStorage.getCapturClientConfigurationResponse()!!.data.decisionArray[0].title)
    }

    @Test
    fun xenditTokenReportsTheServiceError() {
        // A public key plus card number, expiry month, expiry year and CVC. The expected reply
        // carries an error code and no token id.
        val request = CreateMultipleUseTokenRequest("xnd_public", XenditCard("4000000000001091", "12", "2030", "123"))
        val reply = callFlutterApi(messenger, "BridgeXendit.createMultipleUseToken", request)[0] as CreateMultipleUseTokenResponse
        assertEquals("SERVER_ERROR", reply.error?.errorCode)
        assertEquals(null, reply.id)
    }

    @Test
    fun channelIoBootReturnsItsStatus() {
        // Plugin key, member id and a profile map. The expected BootResult has status SUCCESS and
        // echoes the member id back.
        val reply = callFlutterApi(messenger, "ChannelIOApi.boot", BootConfiguration("plugin-key", "member-7", mapOf("name" to "Kim")))
        assertEquals(BootResult("SUCCESS", "member-7"), reply[0])
    }

    @Test
    fun fingerprintJsReturnsTheDeviceId() {
        // ANDROID_ID is set through Robolectric's settings provider. The reply must carry this
        // value as both deviceId and androidId, with the other two fields empty.
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")
        // Reads the DeviceId record as its list of fields: deviceId, androidId, gsfId, mediaDrmId.
        val fields = object : StandardMessageCodec() {
            // 128.toByte() is -128 as a Kotlin Byte, and the comparison is Byte to Byte. For that
            // tag the override reads the next value, the record's field list, instead of failing
            // on an unknown type.
            override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? =
                if (type == 128.toByte()) readValue(buffer) else super.readValueOfType(type, buffer)
        }
        // codec is passed by name after the vararg, so no arguments are sent.
        val reply = callFlutterApi(messenger, "FingerprintJS.getDeviceId", codec = fields)
        assertEquals(listOf("a1b2c3d4", "a1b2c3d4", "", ""), reply[0])
    }

    @Test
    fun launchCameraOpensTheCamera() {
        // The camera permission is granted to the application before launchCamera is called.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        callFlutterApi(messenger, "LaunchCaptur.launchCamera", "ride-42")
        // nextStartedActivity pops the most recent intent that Robolectric recorded for this
        // activity.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CameraActivity::class.java.name, started.component?.className)
        assertEquals("ride-42", started.getStringExtra("reference"))
        // The messenger extra is a key into BinaryMessengerManager. The identity check (===)
        // requires the very same messenger object the host activity uses.
        assertTrue(BinaryMessengerManager.get(started.getStringExtra("messenger")!!) === messenger)
        // CameraActivity is built from the recorded intent, and it must not finish itself straight
        // away.
        assertFalse(Robolectric.buildActivity(CameraActivity::class.java, started).setup().get().isFinishing)
    }

    @Test
    fun cameraErrorIsSentToFlutter() {
        val sent = decisionsSentToFlutter()
        // The view model gets the host's messenger, which is where decisionsSentToFlutter is
        // listening.
        val viewModel = CameraViewModel(CapturCameraManager("ride-42"), messenger)
        viewModel.capturDidGenerateError(CapturError(CapturError.ErrorType.MODEL_VERIFICATION_FAILED, "no frame"))
        // startsWith allows extra text after the error type and message.
        assertTrue(sent()!!.erro!!.startsWith("error: MODEL_VERIFICATION_FAILED no frame"))
        assertEquals(true, viewModel.backPress.value)
    }

    @Test
    fun frameBeforeThePreparedModelSendsAnError() {
        val sent = decisionsSentToFlutter()
        val manager = CapturCameraManager("ride-42")
        val viewModel = CameraViewModel(manager, messenger)
        // This latch opens when the frame's close() is called.
        val closed = CountDownLatch(1)
        // The camera's frame: verification stops at the missing configuration and reads none of it.
        val frame = object : ImageProxy {
            override fun close() = closed.countDown()
            override fun getCropRect(): Rect = TODO()
            override fun setCropRect(rect: Rect?): Unit = TODO()
            override fun getFormat(): Int = TODO()
            override fun getHeight(): Int = TODO()
            override fun getWidth(): Int = TODO()
            override fun getPlanes(): Array<ImageProxy.PlaneProxy> = TODO()
            override fun getImageInfo(): ImageInfo = TODO()
            override fun getImage(): Image? = TODO()
        }
        // No model was prepared in this test, so there is no configuration for the frame to be
        // checked against.
        manager.runPredictions(frame)
        // Polls for up to 10 seconds. Each round sleeps 20 ms and then idles the main looper, so
        // work posted from another thread to the main thread, such as the decision send, gets to
        // run.
        val deadline = System.currentTimeMillis() + 10_000
        while (sent() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(sent()!!.erro!!.startsWith("error: MODEL_VERIFICATION_FAILED"))
        assertEquals(true, viewModel.backPress.value)
        // The frame is released, so the camera delivers the next one.
        assertTrue(closed.await(5, TimeUnit.SECONDS))
    }

    @Test
    fun geospatialSessionReturnsTheDevicesFix() {
        // This sets the location that the reply below is expected to carry.
        AppStartTest.locateTheDeviceAt(-33.8690, 151.2089)
        var reply: List<*>? = null
        // This call is sent directly rather than through callFlutterApi, because its reply comes
        // only after GeoActivity's result is handed back, which the test does itself. The
        // arguments are a key, 10L, 30L, false and an empty map.
        BasicMessageChannel(messenger, "dev.flutter.pigeon.GeospatialARCoreApi.startGeospatialARCoreSession", PigeonCodec)
            .send(listOf("ar-key", 10L, 30L, false, mapOf<String, String>())) { reply = it as List<*> }
        // The host starts GeoActivity for a result, and the test builds that activity from the
        // recorded intent.
        val request = shadowOf(activity).nextStartedActivityForResult
        val geo = Robolectric.buildActivity(GeoActivity::class.java, request.intent).setup().get()
        // the GL thread's frame, which Robolectric doesn't run
        geo.onDrawFrame(null)
        // GeoActivity's result code and intent are handed to MainActivity as the system would
        // deliver them. The expected Coordinate holds latitude, longitude, 0.0 and 5.0.
        shadowOf(activity).receiveResult(request.intent, shadowOf(geo).resultCode, shadowOf(geo).resultIntent)
        assertEquals(listOf(Coordinate(-33.8690, 151.2089, 0.0, 5.0)), reply)
    }

    @Test
    fun primerCheckoutStartAnswersWithThePaymentMethods() {
        // Writes BridgePrimerSettings as the Primer codec does: type 133, then its fields.
        val settings = object : StandardMessageCodec() {
            // Only BridgePrimerSettings gets the custom encoding; every other value goes through
            // the standard encoding.
            override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
                if (value !is PrimerMessage.BridgePrimerSettings) return super.writeValue(stream, value)
                // The type byte 133 is written first, then the settings' field list through
                // super.writeValue, so nested values use standard encoding.
                stream.write(133)
                super.writeValue(stream, value.toList())
            }
        }
        // Payment handling is set to MANUAL. The expected reply is a one-element list holding an
        // empty list of payment methods.
        val config = PrimerMessage.BridgePrimerSettings().apply { paymentHandling = PrimerMessage.BridgePaymentHandleMethod.MANUAL }
        val reply = callFlutterApi(messenger, "BridgeHeadlessUniversalCheckout.startWithClientToken", "client-token", config, codec = settings)
        assertEquals(listOf(emptyList<String>()), reply)
    }

    @Test
    fun keychainReaderReturnsTheStoredRefreshToken() {
        // commit() writes synchronously, so the value is stored before the channel call. It goes
        // in the "RN_KEYCHAIN" preferences under "RN_KEYCHAIN_DEFAULT_ALIAS:p".
        activity.getSharedPreferences("RN_KEYCHAIN", Context.MODE_PRIVATE).edit()
            .putString("RN_KEYCHAIN_DEFAULT_ALIAS:p", "refresh-1").commit()
        // This channel is read with the plain StandardMessageCodec, and its reply is the stored
        // token itself.
        assertEquals(listOf("refresh-1"), callFlutterApi(messenger, "BridgeRNRefreshTokenReader.getRefreshToken", codec = StandardMessageCodec.INSTANCE))
    }

    @Test
    fun arIsSupported() {
        // Under Robolectric, the expected reply is [true].
        assertEquals(listOf(true), callFlutterApi(messenger, "GeospatialARCoreApi.isARSupported"))
    }
}
