/*
 * Plugs the country webview screens into startup: it supplies no dependency-injection definitions,
 * and when the navigation host is mounted it inflates nav_country_webview with the host
 * controller's own inflater and adds the result to graph as a nested destination.
 */
package com.sc.feature_webview.initializer

import android.content.Context
import androidx.annotation.Keep
import androidx.navigation.NavGraph
import androidx.navigation.NavHost
import com.sc.core_starter.initializer.Initializer
import com.sc.feature_webview.R
import org.koin.core.module.Module
import org.koin.core.KoinApplication

@Keep
class HKWebviewInitializer : Initializer {
    /**
     * Empty list: this feature contributes no Koin definitions of its own.
     */
    override fun beforeKoinInitialize(context: Context): List<Module> =
        emptyList()

    override fun onKoinLoaded(context: Context, koin: KoinApplication) {
        super.onKoinLoaded(context, koin)
    }

    override fun onMountNavHost(
        context: Context?,
        navigationHost: NavHost,
        graph: NavGraph
    ) {
        val navigationGraph: NavGraph = navigationHost.navController.navInflater.inflate(
            R.navigation.nav_country_webview
        )
        graph.addDestination(navigationGraph)
    }


    override fun isEnabled(): Boolean = true

    override fun priority(): Int = 10000
}
