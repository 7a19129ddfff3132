/*
 * Serves the ChannelIOApi calls from Dart by turning them into ChannelIO calls. boot builds a
 * BootConfig from the plugin key and member ID, copies the optional profile map onto a Profile,
 * boots, and answers the callback once ChannelIO reports a status. openChat and showMessenger use
 * the activity given at construction. The remaining methods act on ChannelIO's global state.
 */
package com.galvotia

import android.app.Activity
import com.zoyi.channel.plugin.android.ChannelIO
import com.zoyi.channel.plugin.android.open.config.BootConfig
import com.zoyi.channel.plugin.android.open.enumerate.BootStatus
import com.zoyi.channel.plugin.android.open.model.Profile
import unnamed.BootConfiguration
import unnamed.BootResult
import unnamed.ChannelIOApi

class ChannelIoImpl(private val activity: Activity) : ChannelIOApi {

  override fun boot(
    config: BootConfiguration,
    callback: (Result<BootResult>) -> Unit
  ) {
    val bootConfig = BootConfig.create(config.pluginKey)
    bootConfig.memberId = config.memberId

    val profile = Profile.create()
    config.profile?.let { map ->
      // Set the predefined profile fields
      map["name"]?.let { profile.name = it }
      map["email"]?.let { profile.email = it }
      map["phone"]?.let { profile.mobileNumber = it }
      map["avatarUrl"]?.let { profile.avatarUrl = it }

      // Add any additional custom properties that are passed
      map.forEach { (key, value) ->
        if (value != null && key !in listOf("name", "email", "phone", "avatarUrl")) {
          profile.setProperty(key, value)
        }
      }
    }
    bootConfig.profile = profile

    ChannelIO.boot(bootConfig) { bootStatus, user ->
      if (bootStatus == BootStatus.SUCCESS) {
        // Only SUCCESS counts as success. toString is applied to the nullable member ID, so a null
        // user yields the text "null" as the member ID rather than a null.
        callback(Result.success(BootResult(bootStatus.toString(), user?.memberId.toString())))
      } else {
        callback(Result.failure(Exception("Boot failed with status: $bootStatus")))
      }
    }
  }

  override fun openChat(chatId: String?, message: String?) {
    ChannelIO.openChat( activity, chatId, message)
  }

  override fun sleep() {
    ChannelIO.sleep()
  }

  override fun shutdown() {
    ChannelIO.shutdown()
  }

  override fun showChannelButton() {
    ChannelIO.showChannelButton()
  }

  override fun showMessenger() {
    ChannelIO.showMessenger(activity)
  }

  override fun track(eventName: String) {
    ChannelIO.track(eventName)
  }
}
