/*
 * Plugs the ember feature into startup: its Koin module is handed over for loading, and its
 * webview navigation graph resource is passed through the host into the nav graph.
 */
package com.sc.feature_ember.initializer

import android.content.Context
import androidx.annotation.Keep
import androidx.navigation.NavGraph
import com.sc.core_starter.initializer.Initializer
import com.sc.feature_ember.R
import com.sc.feature_ember.di.emberModule
import org.koin.core.module.Module
import androidx.navigation.NavHost

@Keep
class EmberInitializer : Initializer {

    override fun beforeKoinInitialize(context: Context): List<Module> {
        return listOf(emberModule)
    }

    override fun onMountNavHost(context: Context?, navigationHost: NavHost, navGraph: NavGraph) {
        navGraph.addDestination(navigationHost.navController.navInflater.inflate(R.navigation.nav_ember_webview))
    }

    override fun isEnabled(): Boolean = true
    /**
     * Fixed values: always enabled, with priority 1000000.
     */
    override fun priority(): Int = 1000000
}
