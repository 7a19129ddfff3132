/*
 * Holds Flutter binary messengers by string key, so an activity started later can fetch one by
 * key.
 */
package com.galvotia

import io.flutter.plugin.common.BinaryMessenger

object BinaryMessengerManager {
    private val messengers = mutableMapOf<String, BinaryMessenger?>()
    fun put(key: String, messenger: BinaryMessenger?) {
        messengers[key] = messenger
    }

    fun get(key: String): BinaryMessenger? = messengers[key]
}
