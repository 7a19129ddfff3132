/*
 * Every value is stored as text. The typed getters parse what read returns, and the typed putters
 * write toString through putString. The read path runs hashKey, then the plain getString, then
 * decrypt. Editor writes to a single underlying editor, so nothing is stored until its apply or
 * commit is called.
 */
package com.zensarix.business.util

import android.content.Context
import android.util.Base64
import com.zensarix.business.security.Secrets
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypted preferences: keys are stored as their SHA-256 hash and values AES-encrypted with the
 * key Secrets hands out, so this store can share its file with a plain one. A value that cannot
 * be decrypted reads as absent.
 */
class SecurePreferences(context: Context, name: String, mode: Int) {
    private val preferences = context.getSharedPreferences(name, mode)
    /**
     * The secret is hashed with SHA-256, so it always yields a 32-byte key and the cipher runs as
     * AES-256.
     */
    private val key = SecretKeySpec(sha256(Secrets.getSpAesKey()), "AES")

    fun getString(key: String, defValue: String?): String? = read(key) ?: defValue

    /**
     * toBooleanStrictOrNull accepts only exactly "true" or "false". Any other stored text returns
     * defValue.
     */
    fun getBoolean(key: String, defValue: Boolean): Boolean = read(key)?.toBooleanStrictOrNull() ?: defValue

    fun getInt(key: String, defValue: Int): Int = read(key)?.toIntOrNull() ?: defValue

    fun getLong(key: String, defValue: Long): Long = read(key)?.toLongOrNull() ?: defValue

    fun edit() = Editor()

    inner class Editor {
        private val editor = preferences.edit()

        fun putString(key: String, value: String?) = apply {
            // Putting a null value removes the entry instead of encrypting anything.
            if (value == null) editor.remove(hashKey(key)) else editor.putString(hashKey(key), encrypt(value))
        }

        fun putBoolean(key: String, value: Boolean) = putString(key, value.toString())

        fun putInt(key: String, value: Int) = putString(key, value.toString())

        fun putLong(key: String, value: Long) = putString(key, value.toString())

        fun remove(key: String) = apply { editor.remove(hashKey(key)) }

        fun apply() = editor.apply()

        fun commit() = editor.commit()
    }

    private fun read(key: String): String? =
        preferences.getString(hashKey(key), null)?.let { decrypt(it) }

    /**
     * The hash is deterministic, so the same key always finds the same stored entry.
     */
    private fun hashKey(key: String) = Base64.encodeToString(sha256(key), Base64.NO_WRAP)

    private fun encrypt(value: String): String {
        // A fresh random 16-byte IV is made for each write. Equal values are therefore stored as
        // different text.
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
        // The stored form is Base64 of the IV followed by the ciphertext. decrypt depends on this
        // layout.
        return Base64.encodeToString(iv + cipher.doFinal(value.toByteArray()), Base64.NO_WRAP)
    }

    private fun decrypt(stored: String): String? = try {
        val bytes = Base64.decode(stored, Base64.NO_WRAP)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(bytes, 0, 16))
        // The first 16 bytes are the IV and the rest is ciphertext. Short input, bad padding or
        // the wrong key throws, and the catch below turns that into null.
        String(cipher.doFinal(bytes, 16, bytes.size - 16))
    } catch (e: Exception) {
        null
    }

    private fun sha256(text: String) = MessageDigest.getInstance("SHA-256").digest(text.toByteArray())
}
