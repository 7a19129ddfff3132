package com.zensarix.business.decode

import android.util.Base64
import com.zensarix.business.security.Secrets
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Decrypts the vehicle secrets the server sends (Base64 of AES/ECB/PKCS5 ciphertext) with the
 * Bluetooth key that Secrets hands out. Null or undecryptable input gives null.
 */
object AesDecoder {

    fun decrypt(encrypted: String?): String? {
        if (encrypted.isNullOrEmpty()) return null
        return try {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(Secrets.getBtAesKey().toByteArray(), "AES"))
            String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)))
        } catch (e: Exception) {
            null
        }
    }
}
