/*
 * Plugs the profile feature into app startup by handing over its dependency modules before Koin
 * starts and merging its navigation graph into the host graph.
 */
package com.sc.feature_profile.initializer

import android.content.Context
import androidx.annotation.Keep
import androidx.navigation.NavGraph
import androidx.navigation.NavHost
import com.sc.core_starter.initializer.Initializer
import com.sc.feature_profile.R
import com.sc.feature_profile.di.countryProfileModule
import com.sc.feature_profile.di.profileModule
import org.koin.core.module.Module

@Keep
class ProfileInitializer: Initializer {
    override fun beforeKoinInitialize(context: Context): List<Module> {
        return listOf(profileModule, countryProfileModule)
    }

    override fun onMountNavHost(context: Context?, navigationHost: NavHost, graph: NavGraph) {
        // Inflates the profile graph with the host's own inflater and adds it to the shared graph,
        // so that its destinations can be reached.
        val profileGraph = navigationHost.navController.navInflater.inflate(R.navigation.nav_profile)
        graph.addDestination(profileGraph)
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun priority(): Int {
        return 10000
    }
}
