package com.galvotia.zendesk

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger

/**
 * Flutter plugin for Zendesk messaging; MainActivity adds it to the engine, which attaches it to
 * the engine's messenger.
 */
class ZendeskMessagingPlugin : FlutterPlugin {
    var binaryMessenger: BinaryMessenger? = null
        private set

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        binaryMessenger = binding.binaryMessenger
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        binaryMessenger = null
    }
}
