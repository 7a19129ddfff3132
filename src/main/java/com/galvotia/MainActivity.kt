/*
 * Hosts the Flutter UI and registers the native bridges Dart calls: Captur model setup and camera
 * capture, the geospatial AR location flow, Primer headless checkout, Xendit tokenisation and
 * authentication, URL launching, refresh-token reading, FingerprintJS, ChannelIO and Zendesk.
 * configureFlutterEngine binds each bridge to the engine's binary messenger and stores callback
 * proxies in the companion object, where the shared Primer listener reads them. The camera flow
 * keeps its reference in a field across the permission prompt and later launcher intents, while
 * the AR flow keeps its Dart callback until GeoActivity returns a result. Top-level converters
 * copy Xendit models into the bridge's unnamed types field by field.
 */
package com.galvotia

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.raltalor.capturmicromobility.pblic.error.CapturError
import com.raltalor.capturmicromobility.pblic.models.CapturAssetType
import com.galvotia.captur.AppLocalizationsSingleton
import com.galvotia.captur.CameraActivity
import com.galvotia.captur.setShowParkingWarningTopYellowBanner
import com.galvotia.vps.GeoActivity
import com.galvotia.vps.GeoAppLocalizationsSingleton
import com.galvotia.zendesk.ZendeskMessagingPlugin
import com.google.ar.core.ArCoreApk
import com.oblador.keychain.KeychainModule
import com.xendit.AuthenticationCallback
import com.xendit.Models.AuthenticatedToken
import com.xendit.Models.Authentication
import com.xendit.Models.Card
import com.xendit.Models.CardInfo
import com.xendit.Models.Token
import com.xendit.Models.XenditError
import com.xendit.TokenCallback
import com.xendit.Xendit
import com.zoyi.channel.plugin.android.ChannelIO
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BinaryMessenger
import io.primer.android.Primer
import io.primer.android.PrimerCheckoutListener
import io.primer.android.PrimerSessionIntent
import io.primer.android.components.PrimerHeadlessUniversalCheckout
import io.primer.android.components.PrimerHeadlessUniversalCheckoutInterface
import io.primer.android.components.domain.core.models.card.PrimerCardData
import io.primer.android.components.domain.core.models.phoneNumber.PrimerPhoneNumberData
import io.primer.android.components.manager.nativeUi.PrimerHeadlessUniversalCheckoutNativeUiManager
import io.primer.android.components.manager.raw.PrimerHeadlessUniversalCheckoutRawDataManager
import io.primer.android.completion.PrimerErrorDecisionHandler
import io.primer.android.data.settings.PrimerPaymentHandling
import io.primer.android.data.settings.PrimerSettings
import io.primer.android.domain.PrimerCheckoutData
import io.primer.android.domain.error.models.PrimerError
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.BridgeXendit
import unnamed.ChannelIOApi
import unnamed.ChannelIOApiCallbacks
import unnamed.Coordinate
import unnamed.CreateAuthenticationRequest
import unnamed.CreateAuthenticationResponse
import unnamed.CreateMultipleUseTokenRequest
import unnamed.CreateMultipleUseTokenResponse
import unnamed.ErrorResponse
import unnamed.GeospatialARCoreApi
import unnamed.GetConfigResponse
import unnamed.InitialiseModelResponse
import unnamed.LaunchCaptur
import unnamed.PrepareModelResponse
import unnamed.XenditErrorResponse

/**
 * Copies the six card fields in order. A null input still yields an object, with every field null,
 * rather than a null result.
 */
fun convertCardInfo(cardInfo: CardInfo?) : unnamed.CardInfo {
  return unnamed.CardInfo(cardInfo?.bank, cardInfo?.country, cardInfo?.type, cardInfo?.brand, cardInfo?.cardArtUrl, cardInfo?.fingerprint)
}

/**
 * Null handling is the same as in convertCardInfo: a null token gives an object of nulls, and its
 * nested card info is converted from null as well.
 */
fun convertAuthenticatedToken(authenticated: AuthenticatedToken?) : unnamed.AuthenticatedToken {
  return unnamed.AuthenticatedToken(authenticated?.id, authenticated?.status, authenticated?.authenticationId, authenticated?.payerAuthenticationUrl, authenticated?.maskedCardNumber, convertCardInfo(authenticated?.cardInfo), authenticated?.jwt, authenticated?.threedsVersion, authenticated?.environment, authenticated?.failureReason)
}

/**
 * A null authentication gives an object whose fields are all null, including a card info object
 * built from null.
 */
fun convertAuthentication(authentication: Authentication?) : unnamed.Authentication {
  return unnamed.Authentication(authentication?.id, authentication?.creditCardTokenId, authentication?.payerAuthenticationUrl, authentication?.status, authentication?.maskedCardNumber, convertCardInfo(authentication?.cardInfo), authentication?.requestPayload, authentication?.authenticationTransactionId, authentication?.threedsVersion, authentication?.failureReason)
}

/**
 * The code and message fall back to fixed placeholder texts when the error or the field is null,
 * so both are always non-null in the response. The nested authentication is converted even when
 * absent.
 */
fun convertXenditError(xenditError: XenditError?) : unnamed.XenditErrorResponse {
  val errorCode = xenditError?.errorCode ?: "default errorCode"
  val errorMessage = xenditError?.errorMessage ?: "default errorMessage"
  val authentication = convertAuthentication(xenditError?.authentication)
  return unnamed.XenditErrorResponse(errorCode, errorMessage, authentication)
}


/**
 * Implements LaunchCaptur and GeospatialARCoreApi itself, so Dart calls on those two APIs land on
 * this instance once configureFlutterEngine registers it.
 */
class MainActivity: FlutterFragmentActivity(), LaunchCaptur, GeospatialARCoreApi {

    /**
     * Reference of the current capture. launchCamera sets it, and only endRide clears it. retake,
     * the permission result and onNewIntent check it before starting CameraActivity again.
     */
    private var reference: String? = null
    /**
     * Resolved on first use, which is when configureFlutterEngine builds the checkout bridge.
     */
    private val headlessUniversalCheckout by lazy {
        PrimerHeadlessUniversalCheckout.current
    }
    /**
     * Dart callback of the pending AR session. The launcher drops a result that arrives while this
     * is null.
     */
    private var resultCallback: ((Result<Coordinate>) -> Unit)? = null

    /**
     * Every Captur call in this class goes through this property. It is public and mutable so
     * another CapturProxy can replace the default.
     */
    var captur: CapturProxy = CapturProxyImpl()

    companion object {
        private const val CAMERA_REQUEST_CODE = 1001
        const val TAG = "MainActivity"

        // Single listener shared by all checkout starts. startWithClientToken replaces its
        // successCallback on each start, so only the latest start's Dart result receives the
        // payment method types.
        var primerHeadlessUniversalCheckoutListener = PrimerHeadlessUniversalCheckoutListenerImpl()
        // Set in configureFlutterEngine. Until then it is null, and the listener's calls through
        // it are skipped.
        var mFlutterApi: PrimerMessage.BridgePrimerHeadlessUniversalCheckoutCallbacks? = null
        // Dart-side ChannelIO callbacks, created in configureFlutterEngine from the engine's
        // messenger.
        var mChannelIOApi: ChannelIOApiCallbacks? = null
    }

    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * activity is started, as the activity result API requires.
     */
    private val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            resultCallback?.let {
                // On RESULT_OK each extra becomes one Coordinate field. A missing extra or missing
                // intent reads as 0.0, so an intent carrying only latitude 1.5 gives
                // Coordinate(1.5, 0.0, 0.0, 0.0).
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = result.data

                    val latitude = data?.getDoubleExtra("latitude", 0.0) ?: 0.0
                    val longitude = data?.getDoubleExtra("longitude", 0.0) ?: 0.0
                    val altitude = data?.getDoubleExtra("altitude", 0.0) ?: 0.0
                    val horizontalAccuracy = data?.getDoubleExtra("horizontalAccuracy", 0.0) ?: 0.0

                    val returnedData = Coordinate(latitude, longitude, altitude, horizontalAccuracy)
                    resultCallback?.invoke(Result.success(returnedData))
                } else if (result.resultCode == Activity.RESULT_CANCELED) {
                    // On cancellation, GeoActivity's ERROR_MESSAGE extra becomes the failure
                    // message when present, and a generic text is used otherwise.
                    val errorMessage =
                        result.data?.getStringExtra("ERROR_MESSAGE") ?: "Unknown error occurred."
                    resultCallback?.invoke(Result.failure(Throwable(errorMessage)))
                } else {
                    // Any other result code also fails the Dart call.
                    resultCallback?.invoke(Result.failure(Throwable("GeoActivity cancelled or failed")))
                }
                // Cleared so each launch answers its callback at most once.
                resultCallback = null
            }
        }

    /**
     * Returns false instead of throwing when any of the three steps fails. Steps before the
     * failing one stay applied: if the localizations step throws, Captur is already initialised.
     */
    override fun initialiseSDK(apiKey: String, localizations: Map<String, String>, showParkingWarningTopYellowBanner: Boolean): Boolean {
        return try {
            captur.init(this, apiKey)
            AppLocalizationsSingleton.initInstance(localizations)
            setShowParkingWarningTopYellowBanner(showParkingWarningTopYellowBanner)
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun setTimeoutInSecond(timeout: Long) {
        // toInt keeps only the low 32 bits, so a timeout beyond the Int range wraps rather than
        // clamps.
        captur.setTimeout(timeout.toInt())
    }

    /**
     * Always answers with Result.success, and failure is encoded inside PrepareModelResponse. The
     * code prepareModelFailed means the callback reported a false or null status. The code
     * prepareModelCrashed means an exception was thrown while starting the call.
     */
    override fun prepareModel(locationName: String?, assetType: String, latitude: Double?, longitude: Double?, callback: (Result<PrepareModelResponse>) -> Unit) {
        val capturAssetType = mapCapturAssetType(assetType = assetType)

        // Ensures the callback is answered exactly once, whether captur calls back or throws.
        val responded = AtomicBoolean(false)
        try {
            captur.prepareModel(locationName, capturAssetType, latitude, longitude) { status, error ->
                if (responded.compareAndSet(false, true)) {
                    // A null status is handled like false, and a null error gives an empty
                    // message.
                    if (status == true) {
                        callback(Result.success(PrepareModelResponse(true, null)))
                    } else {
                        val errorMessage = error?.errorMessage ?: ""
                        val errorResponse = ErrorResponse(
                            errorCode = "prepareModelFailed",
                            errorMessage = errorMessage
                        )
                        callback(Result.success(PrepareModelResponse(false, errorResponse)))
                    }
                }
            }
        } catch (t: Throwable) {
            // Answer the callback even if the captur layer throws.
            Log.e(TAG, "Captur prepareModel crashed", t)
            // The same flag also stops a late Captur callback from answering a second time after
            // the crash response has been sent.
            if (responded.compareAndSet(false, true)) {
                callback(Result.success(PrepareModelResponse(
                    false,
                    ErrorResponse(
                        errorCode = "prepareModelCrashed",
                        errorMessage = t.message ?: t.toString()
                    )
                )))
            }
        }
    }

    /**
     * Maps Captur's result synchronously. An initialised model gives (true, null). Otherwise the
     * error type selects one of two known codes, and every other type, including a missing error,
     * becomes unknownError.
     */
    override fun initialiseModel(): InitialiseModelResponse {
        // A crash in the captur layer is reported as an error response.
        return try {
            val response = captur.initialiseModel()
            if (response.isInitialized) {
                InitialiseModelResponse(true, null)
            } else {
                val resultCode = when (response.error?.errorType) {
                    CapturError.ErrorType.MODEL_DOES_NOT_EXIST_ON_DEVICE -> "modelDoesNotExistOnDevice"
                    CapturError.ErrorType.MODEL_INITIALIZATION_FAILED -> "modelInitialisationFailure"
                    else -> "unknownError"
                }
                InitialiseModelResponse(
                    false,
                    ErrorResponse(
                        errorCode = resultCode,
                        errorMessage = response.error?.errorMessage ?: ""
                    )
                )
            }
        } catch (t: Throwable) {
            Log.e(TAG, "Captur initialiseModel crashed", t)
            InitialiseModelResponse(
                false,
                ErrorResponse(
                    errorCode = "modelInitialisationCrashed",
                    errorMessage = t.message ?: t.toString()
                )
            )
        }
    }

    /**
     * The asset type string is mapped as in prepareModel. Exceptions thrown by Captur propagate to
     * the caller. The callback is answered each time Captur invokes it, with getConfigFailed when
     * the result is false or null.
     */
    override fun getConfigs(locationName: String?, assetType: String, latitude: Double?, longitude: Double?, callback: (Result<GetConfigResponse>) -> Unit) {
        val capturAssetType = mapCapturAssetType(assetType = assetType)
        captur.getConfig(locationName, capturAssetType, latitude, longitude) { result, error ->
            if (result == true) {
                callback(Result.success(GetConfigResponse(true, null)))
            } else {
                val errorMessage = error?.errorMessage ?: ""
                val errorResponse = ErrorResponse(
                    errorCode = "getConfigFailed",
                    errorMessage = errorMessage
                )
                callback(Result.success(GetConfigResponse(false, errorResponse)))
            }
        }
    }

    /**
     * The reference is stored first because callActivity reads it later, possibly only in
     * onRequestPermissionsResult after the user answers the prompt.
     */
    override fun launchCamera(reference: String) {
        this.reference = reference
        checkCameraAuthorization()
    }

    /**
     * Starts CameraActivity at once when camera permission is already held. Otherwise it asks for
     * the permission and leaves the start to onRequestPermissionsResult.
     */
    private fun checkCameraAuthorization() {
        when {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED -> {
                Log.d(TAG, "Android = Authorised")
                callActivity()
            }
            else -> {
                requestCameraAccess()
            }
        }
    }

    private fun requestCameraAccess() {
        Log.d(TAG, "Android = Request access")
        // The request code ties the answer to the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.CAMERA),
            CAMERA_REQUEST_CODE
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CAMERA_REQUEST_CODE) {
            // Only the first grant result is checked, which matches the single permission
            // requested. An empty array, which Android returns when the request is interrupted,
            // counts as denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // endRide may have cleared the reference while the prompt was open, and then
                // nothing is launched.
                if(reference != null) {
                    callActivity()
                }
            } else {
                Log.d(TAG, "Camera access has been denied")
            }
        }
    }

    /**
     * A BinaryMessenger cannot travel in an Intent, so the messenger is registered under a fixed
     * key and only that key is passed as the messenger extra. callVPSCameraActivity uses the same
     * key, so each launch overwrites the previous entry.
     */
    private fun callActivity() {
        BinaryMessengerManager.put("unique_identifier", getBinaryMessenger())
        startActivity(
            Intent(
                this,
                CameraActivity::class.java,
            ).putExtra(
                "reference",
                reference
            ).putExtra(
                "messenger",
                "unique_identifier"
            )
        )
    }

    /**
     * Returns null while no Flutter engine is attached, and callers then store null in
     * BinaryMessengerManager.
     */
    fun getBinaryMessenger(): BinaryMessenger? {
        return flutterEngine?.dartExecutor?.binaryMessenger
    }

    /**
     * Does nothing once endRide has cleared the reference. Otherwise it repeats the permission
     * check and the launch with the stored reference.
     */
    override fun retake() {
        if (reference != null) {
            Log.d(TAG, "Android = Retake")
            checkCameraAuthorization()
        }
    }

    /**
     * Once the reference is cleared, retake, the permission result and launcher intents no longer
     * reopen the camera.
     */
    override fun endRide() {
        reference = null
    }

    /**
     * Any string other than the four listed falls back to E_BIKE. For example, "scooter" (not
     * "eScooter") maps to E_BIKE.
     */
    private  fun mapCapturAssetType(assetType: String): CapturAssetType {
        return when(assetType) {
            "package" -> CapturAssetType.PACKAGE
            "eScooter" -> CapturAssetType.E_SCOOTER
            "seatedEScooter" -> CapturAssetType.SEATED_E_SCOOTER
            "miniEBike" -> CapturAssetType.MINI_E_BIKE
            else -> CapturAssetType.E_BIKE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lets the window content draw edge to edge behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // On Android 12 and later the splash screen view is removed as soon as it starts exiting,
        // which skips its exit animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            splashScreen.setOnExitAnimationListener { splashScreenView -> splashScreenView.remove() }
        }
        // Runs before super.onCreate, once each time the activity is created, with the application
        // object.
        ChannelIO.initialize(application)
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this intent instead of the one that created
        // the activity.
        setIntent(intent)
        // Opening the app from the launcher while a capture reference is still set reopens
        // CameraActivity directly with that reference.
        if (isLauncherIntent(intent)) {
            reference?.let {
                callActivity()
            }
        }
    }

    private fun isLauncherIntent(intent: Intent): Boolean {
        return Intent.ACTION_MAIN == intent.action &&
                intent.hasCategory(Intent.CATEGORY_LAUNCHER)
    }

    /**
     * Reports true only for SUPPORTED_INSTALLED. Devices where ARCore is supported but not
     * installed or outdated report false, as do unknown and unsupported states.
     */
    override fun isARSupported(callback: (Result<Boolean>) -> Unit) {
        ArCoreApk.getInstance().checkAvailabilityAsync(this) { availability ->
            callback(Result.success(availability == ArCoreApk.Availability.SUPPORTED_INSTALLED))
        }
    }

    /**
     * Writes the API key into the app's meta data, sets the localizations, stores the callback and
     * starts GeoActivity. If the package info lookup throws NameNotFoundException, the stack trace
     * is printed and no activity is started.
     */
    override fun startGeospatialARCoreSession(
        apiKey: String,
        horizontalAccuracyLowerLimitInMeters: Long,
        cameraTimeoutInSeconds: Long,
        showAdditionalDebugInfo: Boolean,
        localizations: Map<String, String>,
        callback: (Result<Coordinate>) -> Unit
    ) {
        try {
            val applicationInfo = packageManager.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            )
            applicationInfo.metaData.putString(
                "com.google.android.ar.API_KEY",
                apiKey
            )

            GeoAppLocalizationsSingleton.initInstance(localizations)

            // Stored before launching so the launcher finds it when GeoActivity returns. A second
            // session started before the first returns replaces the earlier callback.
            resultCallback = callback
            callVPSCameraActivity(
                horizontalAccuracyLowerLimitInMeters,
                cameraTimeoutInSeconds,
                showAdditionalDebugInfo
            )
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Launched through resultLauncher so GeoActivity's result reaches resultCallback. The fixed
     * messenger key also goes in as the reference extra, and it replaces any entry callActivity
     * registered.
     */
    private fun callVPSCameraActivity(
        horizontalAccuracyLowerLimitInMeters: Long,
        cameraTimeoutInSeconds: Long,
        showAdditionalDebugInfo: Boolean,
    ) {
        BinaryMessengerManager.put("unique_identifier", getBinaryMessenger())
        val intent = Intent(
            this,
            GeoActivity::class.java,
        ).putExtra(
            "messenger",
            "unique_identifier"
        ).putExtra(
            "horizontalAccuracyLowerLimitInMeters",
            horizontalAccuracyLowerLimitInMeters
        ).putExtra(
            "cameraTimeoutInSeconds",
            cameraTimeoutInSeconds
        ).putExtra(
            "showAdditionalDebugInfo",
            showAdditionalDebugInfo
        ).putExtra(
            "reference",
            "unique_identifier"
        )
        resultLauncher.launch(intent)
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        // All bridges below share this one messenger. Building the Primer bridge resolves the lazy
        // headlessUniversalCheckout property.
        val binaryMessenger = flutterEngine.dartExecutor.binaryMessenger
        LaunchCaptur.setUp(binaryMessenger, this)
        GeospatialARCoreApi.setUp(binaryMessenger, this)
        PrimerMessage.BridgeHeadlessUniversalCheckout.setup(
            binaryMessenger,
            BridgeHeadlessUniversalCheckoutImpl(
                this,
                headlessUniversalCheckout,
                primerCheckoutListener
            )
        )
        // Kept in the companion object so the shared Primer listener, which holds no reference to
        // this activity, can send checkout events to Dart. A later engine configuration replaces
        // it.
        mFlutterApi = PrimerMessage.BridgePrimerHeadlessUniversalCheckoutCallbacks(binaryMessenger)

        BeamMessage.BridgeBeamUrlLauncher.setup(binaryMessenger, BridgeBeamUrlLauncherImpl(this))

        BridgeXendit.setUp(binaryMessenger, BridgeXenditImpl(this))

        // This bridge and the FingerprintJS one get the application context, while the Primer, URL
        // and Xendit bridges get the activity.
        RefreshTokenKeychain.BridgeRNRefreshTokenReader.setup(binaryMessenger, BridgeRefreshTokenKeychainImpl(applicationContext))

        FingerprintJSMessage.FingerprintJS.setup(binaryMessenger, FingerprintJSMessageImpl(applicationContext))
        // ChannelIoImpl gets the activity because openChat and showMessenger need one.
        ChannelIOApi.setUp(binaryMessenger, ChannelIoImpl(this))
        mChannelIOApi = ChannelIOApiCallbacks(binaryMessenger)
        val zendeskMessagingPlugin = ZendeskMessagingPlugin()
        flutterEngine.plugins.add(zendeskMessagingPlugin)
        // Configures the Primer instance with the logging listener once the bridges exist.
        // startWithClientToken configures it again, with settings, before each start.
        configureCheckout()
    }

    private fun configureCheckout() {
        Log.d(TAG, "configureCheckout")
        val instance = Primer.instance
        instance.configure(
            checkoutListener = primerCheckoutListener
        )
    }

    /**
     * Only logs events. This property initializer runs during construction, so it is ready before
     * configureFlutterEngine uses it. Events that reach Dart come through the shared headless
     * listener instead.
     */
    private val primerCheckoutListener = object : PrimerCheckoutListener {
        override fun onCheckoutCompleted(checkoutData: PrimerCheckoutData) {
            Log.d(TAG, "onCheckoutCompleted checkoutData = $checkoutData")
        }

        // Both onFailed overloads run the interface's default handling first and then log the
        // error ID. The second overload also receives checkout data.
        override fun onFailed(
            error: PrimerError,
            errorHandler: PrimerErrorDecisionHandler?
        ) {
            super.onFailed(error, errorHandler)
            Log.d(TAG, "onFailed First error.errorId = ${error.errorId}")
        }

        override fun onFailed(
            error: PrimerError,
            checkoutData: PrimerCheckoutData?,
            errorHandler: PrimerErrorDecisionHandler?
        ) {
            super.onFailed(error, checkoutData, errorHandler)
            Log.d(TAG, "onFailed Second error.errorId = ${error.errorId}")
        }
    }

    /**
     * Reads the stored refresh token through a new KeychainModule on each call and answers the
     * result synchronously.
     */
    private class BridgeRefreshTokenKeychainImpl(val context: Context) : RefreshTokenKeychain.BridgeRNRefreshTokenReader {

        override fun getRefreshToken(result: RefreshTokenKeychain.Result<String>) {
            val keychainModule = KeychainModule(context)
            result.success(keychainModule.getGenericPassword(""))
        }
    }

    /**
     * Each call builds a new Xendit client from the request's public key. Dart always gets
     * Result.success, with SDK errors and thrown exceptions placed in the response's error field.
     */
    internal class BridgeXenditImpl(val context: Context) : BridgeXendit {
        override fun createMultipleUseToken(
            request: CreateMultipleUseTokenRequest,
            callback: (Result<CreateMultipleUseTokenResponse>) -> Unit
        ) {
            Log.d(TAG, "BridgeXenditImpl createMultipleUseToken")
            try {
                val xendit = Xendit(context, request.publicKey)
                xendit.createMultipleUseToken(
                    Card(
                        request.card.cardNumber,
                        request.card.cardExpMonth,
                        request.card.cardExpYear,
                        request.card.cardCvn
                    ),
                    null,
                    null,
                    null,
                    object : TokenCallback() {
                        // SDK errors go through convertXenditError, so their code and message are
                        // never null in the response.
                        override fun onError(xenditError: XenditError) {
                            callback(
                                Result.success(
                                    CreateMultipleUseTokenResponse(
                                        error = convertXenditError(xenditError)
                                    )
                                )
                            )
                        }

                        // Nested authentication and card info are converted even when absent,
                        // which gives objects with null fields.
                        override fun onSuccess(xenditToken: Token) {
                            callback(
                                Result.success(
                                    CreateMultipleUseTokenResponse(
                                        id = xenditToken.id,
                                        status = xenditToken.status,
                                        authenticationId = xenditToken.authenticationId,
                                        authentication = convertAuthenticatedToken(xenditToken.authentication),
                                        maskedCardNumber = xenditToken.maskedCardNumber,
                                        should_3DS = xenditToken.should_3DS,
                                        cardInfo = convertCardInfo(xenditToken.cardInfo),
                                        failureReason = xenditToken.failureReason
                                    )
                                )
                            )
                        }
                    })
            } catch (e: Exception) {
                // Covers exceptions thrown while creating the client or starting the call. They
                // get a fixed error code and the exception message, which may be null.
                Log.d(TAG, "createMultipleUseToken error e = $e")
                callback(
                    Result.success(
                        CreateMultipleUseTokenResponse(
                            error = XenditErrorResponse(
                                errorCode = "createMultipleUseToken exception code",
                                errorMessage = e.message
                            )
                        )
                    )
                )
            }
        }

        override fun createAuthentication(
            request: CreateAuthenticationRequest,
            callback: (Result<CreateAuthenticationResponse>) -> Unit
        ) {
            Log.d(TAG, "BridgeXenditImpl createAuthentication")
            try {
                val xendit = Xendit(context, request.publicKey)
                // The amount reaches the SDK as the string made by its toString.
                xendit.createAuthentication(
                    request.tokenId,
                    request.amount.toString(),
                    request.currency,
                    request.cardCvn,
                    object : AuthenticationCallback() {
                        // Same error conversion as for token creation.
                        override fun onError(xenditError: XenditError) {
                            callback(
                                Result.success(
                                    CreateAuthenticationResponse(
                                        error = convertXenditError(xenditError)
                                    )
                                )
                            )
                        }

                        override fun onSuccess(xenditAuthentication: Authentication) {
                            val nativeAuth = convertAuthentication(xenditAuthentication)
                            callback(
                                Result.success(
                                    CreateAuthenticationResponse(
                                        nativeAuth
                                    )
                                )
                            )
                        }
                    })
            } catch (e: Exception) {
                // A thrown exception is reported like an SDK error, with a fixed code and the
                // exception message.
                Log.d(TAG, "createAuthentication error e = $e")
                callback(
                    Result.success(
                        CreateAuthenticationResponse(
                            error = XenditErrorResponse(
                                errorCode = "createAuthentication exception code",
                                errorMessage = e.message
                            )
                        )
                    )
                )
            }
        }
    }

    /**
     * Bridges Dart's checkout calls to the Primer headless checkout. The listener passed in is
     * used when configuring the Primer instance, while the shared companion listener receives the
     * headless session's events.
     */
    private class BridgeHeadlessUniversalCheckoutImpl(
        val context: Context,
        val headlessUniversalCheckout: PrimerHeadlessUniversalCheckoutInterface,
        val primerCheckoutListener: PrimerCheckoutListener
    ) : PrimerMessage.BridgeHeadlessUniversalCheckout {

        override fun startWithClientToken(
            clientToken: String,
            config: PrimerMessage.BridgePrimerSettings,
            result: PrimerMessage.Result<MutableList<String>>?
        ) {
            // Set before the start because Primer reports the loaded methods to this lateinit
            // callback. Replacing it means only the latest start's result is answered, and a null
            // result is skipped.
            primerHeadlessUniversalCheckoutListener.successCallback = {
                Log.d(TAG, "successCallback")
                result?.success(it.toMutableList())
            }

            Log.d(TAG, " startWithClientToken config = $config")

            val instance = Primer.instance
            // AUTO in the bridge settings maps to Primer AUTO, and any other value maps to MANUAL.
            // The same mapping is built twice, once for the instance and once for the headless
            // start.
            instance.configure(
                settings = PrimerSettings(
                    paymentHandling = if (config.paymentHandling == PrimerMessage.BridgePaymentHandleMethod.AUTO) PrimerPaymentHandling.AUTO else PrimerPaymentHandling.MANUAL,
                ),
                checkoutListener = primerCheckoutListener
            )
            headlessUniversalCheckout.start(
                context = context,
                clientToken = clientToken,
                settings = PrimerSettings(
                    paymentHandling = if (config.paymentHandling == PrimerMessage.BridgePaymentHandleMethod.AUTO) PrimerPaymentHandling.AUTO else PrimerPaymentHandling.MANUAL,
                ),
                checkoutListener = primerHeadlessUniversalCheckoutListener
            )
        }

        /**
         * Answers with an error and returns if creating or showing the native UI throws. Otherwise
         * it answers success with null right after showing, not when the payment finishes.
         */
        override fun showPaymentMethod(
            paymentMethod: String,
            result: PrimerMessage.Result<Void>
        ) {
            Log.d(TAG, "showPaymentMethod paymentMethod = $paymentMethod")
            try {
                PrimerHeadlessUniversalCheckoutNativeUiManager.newInstance(
                    paymentMethod
                ).showPaymentMethod(
                    context,
                    PrimerSessionIntent.CHECKOUT
                )

            } catch (e: Exception) {
                Log.d(TAG, "showPaymentMethod exception = $paymentMethod")
                result.error(e)
                return
            }
            result.success(null)
        }

        override fun submitOVO(
            phoneNumber: String,
            result: PrimerMessage.Result<Long>
        ) {
            Log.d(TAG, "submitOVO phoneNumber = $phoneNumber")
            try {
                // Raw data is set and submitted under the XENDIT_OVO type. The 1L answer only
                // confirms that submit returned, and the payment outcome arrives later through the
                // listener.
                val manager =
                    PrimerHeadlessUniversalCheckoutRawDataManager.newInstance("XENDIT_OVO")
                val phoneNumberData = PrimerPhoneNumberData(phoneNumber = phoneNumber)
                Log.d(TAG, "submitOVO success phoneNumberData = $phoneNumberData")
                manager.setRawData(phoneNumberData)
                manager.submit()
                result.success(1L)
            } catch (e: Exception) {
                Log.d(TAG, "submitOVO error e = $e")
                result.error(e)
            }
        }

        override fun submitCardWith(
            card: PrimerMessage.BridgeCard,
            result: PrimerMessage.Result<Long>
        ) {
            try {
                val manager =
                    PrimerHeadlessUniversalCheckoutRawDataManager.newInstance("PAYMENT_CARD")
                // Each card field is forced non-null, so a missing field throws inside the try and
                // is reported through result.error. Expiry is joined as month/year, so "03" and
                // "2027" give "03/2027".
                manager.setRawData(
                    PrimerCardData(
                        cardNumber = card.cardNumber!!,
                        expiryDate = card.expiryMonth!! + "/" + card.expiryYear!!,
                        securityCode = card.cvv!!,
                        cardholderName = card.cardholderName!!
                    )
                )
                manager.submit()
                result.success(1L)
            } catch (e: Exception) {
                result.error(e)
            }
        }
    }

    /**
     * Parses the URL as an intent URI, so both plain links and intent: links can be opened.
     */
    private class BridgeBeamUrlLauncherImpl(private val context: Context) : BeamMessage.BridgeBeamUrlLauncher {
        override fun launchUrl(url: String) {
            Log.d(TAG, "BridgeBeamUrlLauncherImpl lanuchUrl, url $url")

            // BROWSABLE is added and the component and selector are cleared, so the intent
            // resolves only to activities that accept browsable links, never to a component named
            // in the URI.
            val intent: Intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // When no activity handles the intent and the URI named a package, a market
                // details link for that package is opened. Without a package, nothing happens.
                val packageName = intent.getPackage()
                if (packageName != null) {
                    val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse(("market://details?id=$packageName")))
                    context.startActivity(marketIntent)
                }
            }
        }
    }
}
