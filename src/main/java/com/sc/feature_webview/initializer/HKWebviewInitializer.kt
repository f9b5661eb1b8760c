/*
 * Plugs the country webview screens into startup: it supplies no dependency-injection definitions,
 * and when the navigation host is mounted it inflates nav_country_webview with the host
 * controller's own inflater and passes the result to graph.s.
 */
package com.sc.feature_webview.initializer

import android.content.Context
import androidx.annotation.Keep
import androidx.navigation.NavGraph
import app.format2.NavigationHost
import com.sc.core_starter.initializer.Initializer
import com.sc.feature_webview.R
import di.DefinitionRegistry
import org.koin.core.b_2

@Keep
class HKWebviewInitializer : Initializer {
    /**
     * Empty list: this feature contributes no Koin definitions of its own.
     */
    override fun beforeKoinInitialize(context: Context): List<DefinitionRegistry> =
        emptyList()

    override fun onKoinLoaded(context: Context, koin: b_2) {
        super.onKoinLoaded(context, koin)
    }

    override fun onMountNavHost(
        context: Context?,
        navigationHost: NavigationHost,
        graph: NavGraph
    ) {
        val navigationGraph: NavGraph = navigationHost.navController.navInflater.inflate(
            R.navigation.nav_country_webview
        )
        graph.s(navigationGraph)
    }


    override fun isEnabled(): Boolean = true

    override fun priority(): Int = 10000
}
