package constraints.tracker

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.constraints.NetworkState
import common.Logger
import network.ActiveNetworkApi
import network.NetworkCapabilitiesApi

/**
 * Log tag of the network state tracker.
 */
val tag: String = Logger.tagWithPrefix("NetworkStateTracker")

/**
 * Reads the state of the active network. A [SecurityException] while checking
 * validation is logged and the network then counts as not validated.
 */
fun activeNetworkState(manager: ConnectivityManager): NetworkState {
    val info = manager.activeNetworkInfo
    val isConnected = info != null && info.isConnected
    // Stays false if the capability lookup throws or returns null, so a failed check never reports
    // a validated network.
    var isValidated = false

    try {
        val network = ActiveNetworkApi.get(manager)
        val capabilities = NetworkCapabilitiesApi.get(manager, network)
        isValidated = capabilities != null &&
            NetworkCapabilitiesApi.has(capabilities, NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    } catch (e: SecurityException) {
        Logger.get().warning(tag, "Unable to validate active network", e)
    }
    val isMetered = manager.isActiveNetworkMetered
    // With no active network info, both isConnected and isNotRoaming are false.
    val isNotRoaming = info != null && !info.isRoaming
    return NetworkState(isConnected, isValidated, isMetered, isNotRoaming)
}
