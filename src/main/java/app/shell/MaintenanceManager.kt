/*
 * Contract for maintenance mode. It handles maintenance deep links through navigation, stores the
 * maintenance parameters, and reads screen data by key.
 */
package app.shell

import androidx.navigation.NavController
import com.sc.core_model.entities.MaintenanceScreenData
import com.sc.ui.MainActivity
import java.io.UnsupportedEncodingException

interface MaintenanceManager {
    /**
     * Callers must handle UnsupportedEncodingException. The Boolean tells whether the link was
     * handled.
     */
    @Throws(UnsupportedEncodingException::class)
    fun handleDeepLink(
        deepLink: String,
        navController: NavController,
        activity: MainActivity,
    ): Boolean

    /**
     * As an operator, lookups read as manager["key"], and null means there is no data for that
     * key.
     */
    operator fun get(param: String): MaintenanceScreenData?

    fun storeMaintenanceParams(params: Map<String, Any>)

    fun clear()
}
