/*
 * Reports internet reachability using the active network's capabilities.
 */
package app.platform2

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.annotation.RequiresPermission
import androidx.core.content.getSystemService

object NetworkStatus {
    @RequiresPermission(allOf = ["android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE"])
    fun hasInternetAccess(): Boolean {
        val connectivityManager = AppContext.application.getSystemService<ConnectivityManager>()
        // Only a network with both INTERNET and VALIDATED returns true. A missing
        // ConnectivityManager, no active network or no capabilities each give null, which the ==
        // true comparison turns into false.
        return connectivityManager?.run { run { getNetworkCapabilities(activeNetwork)?.run { hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) } } } == true
    }
}
