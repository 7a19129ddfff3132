// Stand-in for the Flutter engine (io.flutter.embedding.engine.FlutterEngine): holds the in-process
// DartExecutor (see there) and the registry of plugins attached to it. No Dart code runs.
package io.flutter.embedding.engine

import android.content.Context
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.plugins.PluginRegistry

class FlutterEngine(context: Context) {
    val dartExecutor = DartExecutor()

    val plugins = PluginRegistry(context.applicationContext, this)

    fun destroy() {
        plugins.removeAll()
    }
}
