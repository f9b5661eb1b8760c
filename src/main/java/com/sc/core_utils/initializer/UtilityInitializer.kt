/*
 * Plugs the utility module into app startup: it supplies utilityModule before Koin starts, keeps
 * the default Koin-loaded and nav-host hooks, and is always enabled.
 */
package com.sc.core_utils.initializer

import android.content.Context
import androidx.navigation.NavGraph
import app.format2.NavigationHost
import com.sc.core_starter.initializer.Initializer
import com.sc.core_utils.di.utilityModule
import di.DefinitionRegistry
import org.koin.core.b_2

class UtilityInitializer : Initializer {
    override fun beforeKoinInitialize(context: Context): List<DefinitionRegistry> =
        listOf(utilityModule)

    override fun onKoinLoaded(context: Context, koin: b_2) =
        super.onKoinLoaded(context, koin)

    override fun onMountNavHost(context: Context?, navHost: NavigationHost, graph: NavGraph) {
        super.onMountNavHost(context, navHost, graph)
    }

    override fun isEnabled(): Boolean = true

    /**
     * Returns a constant priority for the startup sequence to order by.
     */
    override fun priority(): Int = 10000
}
