/*
 * Plugs the utility module into app startup: it supplies utilityModule before Koin starts, keeps
 * the default Koin-loaded and nav-host hooks, and is always enabled.
 */
package com.sc.core_utils.initializer

import android.content.Context
import androidx.navigation.NavGraph
import androidx.navigation.NavHost
import com.sc.core_starter.initializer.Initializer
import com.sc.core_utils.di.utilityModule
import org.koin.core.KoinApplication
import org.koin.core.module.Module

class UtilityInitializer : Initializer {
    override fun beforeKoinInitialize(context: Context): List<Module> =
        listOf(utilityModule)

    override fun onKoinLoaded(context: Context, koin: KoinApplication) =
        super.onKoinLoaded(context, koin)

    override fun onMountNavHost(context: Context?, navHost: NavHost, graph: NavGraph) {
        super.onMountNavHost(context, navHost, graph)
    }

    override fun isEnabled(): Boolean = true

    /**
     * Returns a constant priority for the startup sequence to order by.
     */
    override fun priority(): Int = 10000
}
