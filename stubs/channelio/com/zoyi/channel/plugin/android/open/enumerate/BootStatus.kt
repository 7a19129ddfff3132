// Stand-in for the Channel.io Android plugin (com.zoyi.channel.plugin.android): only the calls the
// Flutter host makes. A plain in-process stand-in: boot succeeds once the plugin is initialised and
// a plugin key is given; chats and the messenger have no screen here.
package com.zoyi.channel.plugin.android.open.enumerate

enum class BootStatus { SUCCESS, NOT_INITIALIZED, NETWORK_TIMEOUT, NOT_AVAILABLE_VERSION, SERVICE_UNDER_CONSTRUCTION, REQUIRE_PAYMENT, ACCESS_DENIED, UNKNOWN_ERROR }
