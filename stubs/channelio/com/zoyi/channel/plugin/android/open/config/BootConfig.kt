// Stand-in for the Channel.io Android plugin (com.zoyi.channel.plugin.android): only the calls the
// Flutter host makes. A plain in-process stand-in: boot succeeds once the plugin is initialised and
// a plugin key is given; chats and the messenger have no screen here.
package com.zoyi.channel.plugin.android.open.config

import com.zoyi.channel.plugin.android.open.model.Profile

class BootConfig private constructor(val pluginKey: String) {
    var memberId: String? = null
    var profile: Profile? = null

    companion object {
        @JvmStatic
        fun create(pluginKey: String) = BootConfig(pluginKey)
    }
}
