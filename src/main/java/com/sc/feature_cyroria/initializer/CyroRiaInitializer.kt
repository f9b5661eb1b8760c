/*
 * Plugs product discovery into app startup: it supplies its Koin module before Koin starts and,
 * once the navigation host is mounted, merges the feature's navigation graph into the host graph.
 */
package com.sc.feature_cyroria.initializer

import android.content.Context
import androidx.annotation.Keep
import androidx.navigation.NavGraph
import androidx.navigation.NavHost
import com.sc.core_starter.initializer.Initializer
import com.sc.feature_cyroria.R
import com.sc.feature_cyroria.di.cyroRiaModule
import org.koin.core.module.Module

/**
 * Registers the product discovery Koin module and navigation graph.
 */
@Keep
internal class CyroRiaInitializer : Initializer {

    override fun beforeKoinInitialize(context: Context): List<Module> {
        return listOf(cyroRiaModule)
    }

    override fun onMountNavHost(context: Context?, navigationHost: NavHost, graph: NavGraph) {
        // Inflates nav_cyroria with the host controller's inflater and adds all of its
        // destinations to the given graph.
        graph.addAll(
            navigationHost.navController.navInflater
                .inflate(R.navigation.nav_cyroria)
        )
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun priority(): Int {
        return 10000
    }
}
