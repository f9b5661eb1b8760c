/*
 * Plugs the notifications feature into app startup through the Initializer contract. Before Koin
 * starts it contributes the notification and country notification definition modules. Once Koin is
 * loaded it defers to the shared defaults. When the navigation host mounts, it inflates the
 * feature's graph and adds it to the host graph.
 */
package com.sc.feature_notifications.initializer

import android.content.Context
import androidx.annotation.Keep
import androidx.navigation.NavGraph
import com.sc.core_starter.initializer.Initializer
import com.sc.feature_notifications.R
import com.sc.feature_notifications.di.countryNotificationModule
import com.sc.feature_notifications.di.notificationModule
import androidx.navigation.NavHost
import org.koin.core.KoinApplication
import org.koin.core.module.Module

@Keep
class NotificationInitializer : Initializer {
    override fun beforeKoinInitialize(context: Context): List<Module> {
        return listOf(notificationModule, countryNotificationModule)
    }

    override fun onKoinLoaded(context: Context, koin: KoinApplication) {
        super.onKoinLoaded(context, koin)
    }

    /**
     * The context may be null and is not used here, because the graph is inflated with the host
     * controller's own inflater.
     */
    override fun onMountNavHost(context: Context?, navHost: NavHost, graph: NavGraph) {
        val navGraph = navHost.navController.navInflater
            .inflate(R.navigation.nav_notification)
        // Attach the feature's navigation graph to the host graph
        graph.addDestination(navGraph)
    }

    override fun priority(): Int {
        return 1000000
    }

    override fun isEnabled(): Boolean {
        return true
    }
}
