// Stand-in for the Flutter embedding's FlutterPlugin and plugin registry
// (io.flutter.embedding.engine.plugins): a plugin added to an engine is attached to its messenger
// and detached when the engine goes.
package io.flutter.embedding.engine.plugins

import android.content.Context
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BinaryMessenger

interface FlutterPlugin {
    fun onAttachedToEngine(binding: FlutterPluginBinding)

    fun onDetachedFromEngine(binding: FlutterPluginBinding)

    class FlutterPluginBinding(
        val applicationContext: Context,
        val flutterEngine: FlutterEngine,
        val binaryMessenger: BinaryMessenger
    )
}

class PluginRegistry(private val applicationContext: Context, private val engine: FlutterEngine) {
    private val plugins = linkedMapOf<Class<out FlutterPlugin>, FlutterPlugin>()

    private val binding
        get() = FlutterPlugin.FlutterPluginBinding(applicationContext, engine, engine.dartExecutor.binaryMessenger)

    fun add(plugin: FlutterPlugin) {
        if (plugins.containsKey(plugin.javaClass)) return
        plugins[plugin.javaClass] = plugin
        plugin.onAttachedToEngine(binding)
    }

    fun has(pluginClass: Class<out FlutterPlugin>): Boolean = plugins.containsKey(pluginClass)

    fun removeAll() {
        plugins.values.forEach { it.onDetachedFromEngine(binding) }
        plugins.clear()
    }
}
