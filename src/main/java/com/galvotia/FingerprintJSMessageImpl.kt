package com.galvotia

import android.content.Context
import com.fingerprintjs.android.fingerprint.DeviceIdResult
import com.fingerprintjs.android.fingerprint.Fingerprinter
import com.fingerprintjs.android.fingerprint.FingerprinterFactory
import com.fingerprintjs.android.fingerprint.signal_providers.StabilityLevel
import com.fingerprintjs.android.fingerprint.tools.hashers.MurMur3x64x128Hasher
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Implementation of the FingerprintJSMessage.FingerprintJS interface
 * for communicating with the native Android FingerprintJS SDK.
 *
 * @param context The Android context.
 */
class FingerprintJSMessageImpl(context: Context) :
  FingerprintJSMessage.FingerprintJS {

  /**
   * Timeout for waiting for the fingerprinting result, in seconds.
   */
  private val timeoutSec: Long

  /**
   * Native FingerprintJS fingerprinter instance.
   */
  private val fingerprinter: Fingerprinter

  /**
   * Murmur hasher instance for hashing data.
   */
  private val hasher: MurMur3x64x128Hasher

  init {
    // Fingerprinting has timeout of 5 seconds
    this.timeoutSec = 5
    this.fingerprinter = FingerprinterFactory.create(context)
    this.hasher = MurMur3x64x128Hasher()
  }

  /**
   * Retrieves the device ID from the native FingerprintJS SDK.
   *
   * @param result The callback to return the device IDs.
   */
  override fun getDeviceId(result: FingerprintJSMessage.Result<FingerprintJSMessage.DeviceId>) {
    try {
      runBlocking {
        // The limit is in milliseconds, so 5 s becomes 5000 ms. runBlocking holds the calling
        // thread until this block finishes.
        val deviceIdResult = withTimeout(timeoutSec * 1000) {
          // This turns the SDK callback into a suspending result. The callback must fire once
          // only, because a second resume throws.
          suspendCancellableCoroutine<DeviceIdResult> { cont ->
            fingerprinter.getDeviceId(Fingerprinter.Version.V_5) {
              cont.resume(it)
            }
          }
        }
        result.success(
          FingerprintJSMessage.DeviceId.Builder()
            .setDeviceId(deviceIdResult.deviceId)
            .setAndroidId(deviceIdResult.androidId)
            .setGsfId(deviceIdResult.gsfId)
            .setMediaDrmId(deviceIdResult.mediaDrmId)
            .build())
      }
    } catch (t: Throwable) {
      // Any throwable, including a timeout cancellation, is passed to the callback instead of
      // reaching the caller.
      result.error(t)
    }
  }

  /**
   * Retrieves device fingerprints from the native FingerprintJS SDK.
   *
   * @param result The callback to return a map of the fingerprints.
   */
  override fun getDeviceFingerprints(
    result: FingerprintJSMessage.Result<Map<String, String>>
  ) {
    try {
      runBlocking {
        val allFingerprints = withTimeout(timeoutSec * 1000) {
          // All three requests start before the first await, so they run concurrently rather than
          // one after another.
          val faOpti = async {
            suspendCancellableCoroutine<Pair<String, String>> { cont ->
              fingerprinter.getFingerprint(Fingerprinter.Version.V_5,
                StabilityLevel.OPTIMAL,
                hasher) {
                cont.resume("fa5o" to it)
              }
            }
          }
          val faUniq = async {
            suspendCancellableCoroutine<Pair<String, String>> { cont ->
              fingerprinter.getFingerprint(Fingerprinter.Version.V_5,
                StabilityLevel.UNIQUE,
                hasher) {
                cont.resume("fa5u" to it)
              }
            }
          }
          val faStable = async {
            suspendCancellableCoroutine<Pair<String, String>> { cont ->
              fingerprinter.getFingerprint(Fingerprinter.Version.V_5,
                StabilityLevel.STABLE,
                hasher) {
                cont.resume("fa5s" to it)
              }
            }
          }
          // The keys fa5o, fa5u and fa5s are distinct, so the map always holds three entries.
          mutableMapOf(faOpti.await(), faUniq.await(), faStable.await())
        }
        result.success(allFingerprints)
      }
    } catch (t: Throwable) {
      // Any throwable, including a timeout cancellation, is passed to the callback instead of
      // reaching the caller.
      result.error(t)
    }
  }
}
