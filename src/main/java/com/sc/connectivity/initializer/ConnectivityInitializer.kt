/*
 * Adds this module's two Koin definition registries before Koin starts. It hands the Koin-loaded
 * and nav-host steps to the shared Initializer defaults, and it is always enabled with priority
 * 100.
 */
package com.sc.connectivity.initializer

import android.content.Context
import androidx.annotation.Keep
import androidx.navigation.NavGraph
import androidx.navigation.NavHost
import com.sc.connectivity.di.countryRouterEmptyModule
import com.sc.connectivity.di.routerEmptyModule
import com.sc.core_starter.initializer.Initializer
import org.koin.core.KoinApplication
import org.koin.core.module.Module

@Keep
class ConnectivityInitializer : Initializer {

    /**
     * The list keeps this order, so routerEmptyModule comes before countryRouterEmptyModule.
     */
    override fun beforeKoinInitialize(context: Context): List<Module> {
        return listOf(routerEmptyModule, countryRouterEmptyModule)
    }

    override fun onKoinLoaded(context: Context, koin: KoinApplication) {
        super.onKoinLoaded(context, koin)
    }

    /**
     * The context argument is dropped here; only the host and graph go to the default.
     */
    override fun onMountNavHost(context: Context?, navigationHost: NavHost, graph: NavGraph) {
        super.onMountNavHost(null, navigationHost, graph)
    }

    override fun isEnabled() = true

    override fun priority() = 100
}
