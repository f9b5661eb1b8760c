/*
 * Keeps the checker's set of active networks in step with system network callbacks and publishes
 * whether any remain to the checker's connectionState. When none remain, it writes a debug log and
 * sends a marker text to the analytics logger through setScreenName.
 */
package connectivity

import android.net.ConnectivityManager
import android.net.Network
import com.sc.core_logger.Logger

class ConnectivityCallback(private val checker: ConnectivityChecker) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        checker.activeNetworks.add(network)
        // After an add, the set holds at least one network, so flag is true here and the logging
        // branch does not run.
        val flag = checker.activeNetworks.size > 0
        if(!flag){
            Logger.debug("Poor internet happens on ConnectivityChecker.getNetworkCallback().onAvailable", null)
            checker.firebaseManager.setScreenName("Poor internet happens on ConnectivityChecker.getNetworkCallback().onAvailable")
        }
        checker.connectionState.value = flag
    }

    override fun onLost(network: Network) {
        checker.activeNetworks.remove(network)
        val flag = checker.activeNetworks.size > 0
        if(!flag){
            Logger.debug("Poor internet happens on ConnectivityChecker.getNetworkCallback().onLost", null)
            checker.firebaseManager.setScreenName("Poor internet happens on ConnectivityChecker.getNetworkCallback().onLost")
        }
        checker.connectionState.value = flag
    }

    override fun onUnavailable() {
        // onUnavailable carries no network, so the set is cleared only when the system reports no
        // active network at all.
        if (checker.connectivityManager.activeNetwork == null) {
            checker.activeNetworks.clear()
        }
        val flag = checker.activeNetworks.size > 0
        if(!flag){
            Logger.debug("Poor internet happens on ConnectivityChecker.getNetworkCallback().onUnavailable", null)
            checker.firebaseManager.setScreenName("Poor internet happens on ConnectivityChecker.getNetworkCallback().onUnavailable")
        }
        checker.connectionState.value = flag
    }
}
