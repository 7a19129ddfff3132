// Stand-in for react-native-keychain's KeychainModule (com.oblador.keychain): reads the generic
// password that module stores for a service, from its shared preferences ("RN_KEYCHAIN"), where
// values sit under "<service>:p". Entries the module encrypted with the Android keystore cannot be read back here.
package com.oblador.keychain

import android.content.Context

class KeychainModule(private val context: Context) {

    /**
     * The stored password of [service] ("" is the module's default service), or null when none.
     */
    fun getGenericPassword(service: String): String? {
        val key = service.ifEmpty { DEFAULT_SERVICE }
        return context.getSharedPreferences(KEYCHAIN_DATA, Context.MODE_PRIVATE).getString("$key:p", null)
    }

    companion object {
        const val KEYCHAIN_DATA = "RN_KEYCHAIN"
        const val DEFAULT_SERVICE = "RN_KEYCHAIN_DEFAULT_ALIAS"
    }
}
