/*
 * Wraps the system ConnectivityManager and exposes connection state as LiveData that starts as
 * true. updateState sets it from a one-off check of the active network, while a
 * ConnectivityCallback, held in callback, changes activeNetworks and connectionState on network
 * events.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.analytics.AnalyticsLogger
import androidx.lifecycle.MutableLiveData
import com.sc.core_logger.Logger

class ConnectivityChecker(context: Context, val firebaseManager: AnalyticsLogger) {

    val connectionState: MutableLiveData<Boolean> = MutableLiveData(true)
    val connectivityManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetworks: HashSet<Network?> = HashSet()
    var callback : ConnectivityCallback? = null

    fun isNetworkAvailable() : Boolean {
        val nwCapa = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // Counts as available only if the active network has validated internet access; no active
        // network or no capabilities gives false.
        val isNetworkAvailable = nwCapa?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false
        if(!isNetworkAvailable){
            Logger.debug("Poor internet happens on ConnectivityChecker.isNetworkAvailable()", null)
            firebaseManager.setScreenName("Poor internet happens on ConnectivityChecker.isNetworkAvailable()")
        }
        return isNetworkAvailable
    }

    fun updateState() {
        // value is set directly, so this must run on the main thread.
        connectionState.value = isNetworkAvailable()
    }
}
