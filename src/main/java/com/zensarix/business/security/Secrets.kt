/*
 * Loads the native library and calls initialize once, on first use of the object, and then exposes
 * string-returning native getters for service keys and ids.
 */
package com.zensarix.business.security

/**
 * JNI class for loading secrets from native code.
 */
object Secrets {
    /**
     * The library must be loaded before initialize, because external functions resolve only
     * against loaded native code.
     */
    init {
        System.loadLibrary("secrets")
        initialize()
    }

    external fun initialize()
    external fun getZendeskMessagingChannelId(): String
    external fun getStripeKey(): String
    external fun getRecaptchaKey(): String
    external fun getSegmentKey(): String
    external fun getClevertapAccountId(): String
    external fun getClevertapToken(): String
    external fun getRudderStackKey(): String
    external fun getHtk(): String
    external fun getMat(): String
    external fun getLeanplumAppId(): String
    external fun getLeanplumDevKey(): String
    external fun getLeanplumProKey(): String

    external fun getSpAesKey(): String
    external fun getBtAesKey(): String
}
