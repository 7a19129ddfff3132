// Stand-in for the Channel.io Android plugin (com.zoyi.channel.plugin.android): only the calls the
// Flutter host makes. A plain in-process stand-in: boot succeeds once the plugin is initialised and
// a plugin key is given; chats and the messenger have no screen here.
package com.zoyi.channel.plugin.android.open.model

class Profile private constructor() {
    var name: String? = null
    var email: String? = null
    var mobileNumber: String? = null
    var avatarUrl: String? = null
    val properties = mutableMapOf<String, Any>()

    fun setProperty(key: String, value: Any): Profile = apply { properties[key] = value }

    companion object {
        @JvmStatic
        fun create() = Profile()
    }
}

class User(val memberId: String?, val profile: Profile?)
