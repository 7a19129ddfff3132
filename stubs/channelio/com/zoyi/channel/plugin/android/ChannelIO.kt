// Stand-in for the Channel.io Android plugin (com.zoyi.channel.plugin.android): only the calls the
// Flutter host makes. A plain in-process stand-in: boot succeeds once the plugin is initialised and
// a plugin key is given; chats and the messenger have no screen here.
package com.zoyi.channel.plugin.android

import android.app.Activity
import android.app.Application
import com.zoyi.channel.plugin.android.open.config.BootConfig
import com.zoyi.channel.plugin.android.open.enumerate.BootStatus
import com.zoyi.channel.plugin.android.open.model.User

object ChannelIO {
    private var application: Application? = null
    private var user: User? = null
    private val trackedEvents = mutableListOf<String>()
    var isChannelButtonShown = false
        private set

    @JvmStatic
    fun initialize(application: Application) {
        this.application = application
    }

    @JvmStatic
    fun boot(bootConfig: BootConfig, callback: BootCallback?) {
        val status = when {
            application == null -> BootStatus.NOT_INITIALIZED
            bootConfig.pluginKey.isBlank() -> BootStatus.ACCESS_DENIED
            else -> BootStatus.SUCCESS
        }
        user = if (status == BootStatus.SUCCESS) User(bootConfig.memberId, bootConfig.profile) else null
        callback?.onComplete(status, user)
    }

    @JvmStatic
    fun shutdown() {
        user = null
        isChannelButtonShown = false
    }

    @JvmStatic
    fun sleep() {
        isChannelButtonShown = false
    }

    @JvmStatic
    fun track(eventName: String) {
        if (user != null) trackedEvents.add(eventName)
    }

    @JvmStatic
    fun showChannelButton() {
        isChannelButtonShown = user != null
    }

    @JvmStatic
    fun showMessenger(activity: Activity?) {
    }

    @JvmStatic
    fun openChat(activity: Activity?, chatId: String?, message: String?) {
    }
}

fun interface BootCallback {
    fun onComplete(bootStatus: BootStatus, user: User?)
}
