/*
 * Plugs the insights feature into app startup: it is always enabled with priority 10000 and hands
 * insightsModule to the dependency registry before Koin starts. The Koin-loaded hook only defers
 * to the default. When the navigation host mounts, it inflates nav_insights through the host's
 * controller and passes the inflated result to the graph's s call.
 */
package com.sc.feature_insights.initializer

import android.content.Context
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavGraph
import androidx.navigation.NavHost
import com.sc.core_starter.initializer.Initializer
import com.sc.feature_insights.R
import com.sc.feature_insights.di.insightsModule
import org.koin.core.module.Module
import org.koin.core.KoinApplication

@Keep
@StabilityInferred(parameters = 0)
class InsightsInitializer  : Initializer {
    override fun isEnabled(): Boolean = true
    override fun priority(): Int  = 10000
    override fun beforeKoinInitialize(context: Context): List<Module> {
        return listOf(insightsModule)
    }
    override fun onKoinLoaded(context: Context, koin: KoinApplication) {
        super.onKoinLoaded(context, koin)
    }
    override fun onMountNavHost(
        context: Context?,
        navigationHost: NavHost,
        graph: NavGraph,
    ) {
        graph.addAll(
            navigationHost.navController.navInflater
                .inflate(  R.navigation.nav_insights)
        )
    }

}
