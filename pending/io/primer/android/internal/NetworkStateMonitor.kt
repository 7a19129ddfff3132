/*
 * Reports connectivity through ConnectivityManager.activeNetworkInfo. It also listens for
 * CONNECTIVITY_ACTION broadcasts through a receiver bound to this monitor. startMonitoring must
 * run before stopMonitoring, because unregistering a receiver that is not registered throws
 * IllegalArgumentException.
 */
package io.primer.android.internal

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager

internal class NetworkStateMonitor(
    private val context: Context,
    private val connectivityManager: ConnectivityManager,
) : BaseNetworkMonitor() {
    private val receiver: NetworkChangeReceiver = NetworkChangeReceiver(this)

    override fun getCurrentState(): NetworkState {
        val networkInfo = connectivityManager.activeNetworkInfo
        // A null active network means there is no connection at all, so it maps to
        // UnavailableNetworkState.
        return if (networkInfo != null) AvailableNetworkState(networkInfo) else UnavailableNetworkState
    }

    override fun startMonitoring() {
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun stopMonitoring() {
        context.unregisterReceiver(receiver)
    }
}
