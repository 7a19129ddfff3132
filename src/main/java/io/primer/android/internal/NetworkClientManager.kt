/*
 * Holds a shared OkHttp client, a weak-keyed cache, and a main-thread coroutine scope where one
 * failed child leaves the others running.
 */
package io.primer.android.internal

import java.util.WeakHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import okhttp3.OkHttpClient

internal class NetworkClientManager(val okHttpClient: OkHttpClient) {
  val cache = WeakHashMap<Any, Any?>()
  val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
}
