/*
 * Adds this module's two Koin definition registries before Koin starts. It hands the Koin-loaded
 * and nav-host steps to the shared Initializer defaults, and it is always enabled with priority
 * 100.
 */
package com.sc.connectivity.initializer

import android.content.Context
import androidx.annotation.Keep
import androidx.navigation.NavGraph
import app.format2.NavigationHost
import com.sc.connectivity.di.countryRouterEmptyModule
import com.sc.connectivity.di.routerModule
import com.sc.core_starter.initializer.Initializer
import di.DefinitionRegistry
import org.koin.core.b_2

@Keep
class ConnectivityInitializer : Initializer {

    /**
     * The list keeps this order, so routerModule comes before countryRouterEmptyModule.
     */
    override fun beforeKoinInitialize(context: Context): List<DefinitionRegistry> {
        return listOf(routerModule, countryRouterEmptyModule)
    }

    override fun onKoinLoaded(context: Context, koin: b_2) {
        Initializer.InitializerDefaults.onKoinLoaded(context, koin)
    }

    /**
     * The context argument is dropped here; only the host and graph go to the default.
     */
    override fun onMountNavHost(context: Context?, navigationHost: NavigationHost, graph: NavGraph) {
        Initializer.InitializerDefaults.onMountNavHost(navigationHost, graph)
    }

    override fun isEnabled() = true

    override fun priority() = 100
}
