/*
 * Supplies the authentication Koin modules before Koin starts, and adds the nav_authentication
 * navigation resource to the host graph when the nav host mounts. The initializer is always
 * enabled and reports a fixed priority.
 */
package com.sc.feature_authentication.initializer

import android.content.Context
import androidx.annotation.Keep
import androidx.navigation.NavGraph
import com.sc.core_starter.initializer.Initializer
import com.sc.feature_authentication.di.authenticationModule
import com.sc.feature_authentication.di.countryAuthenticationModule
import androidx.navigation.NavHost
import org.koin.core.module.Module

@Keep
internal class AuthenticationInitializer : Initializer {
    override fun beforeKoinInitialize(context: Context): List<Module> {
        return listOf(authenticationModule, countryAuthenticationModule)
    }

    override fun onMountNavHost(
        context: Context?,
        navHost: NavHost,
        graph: NavGraph,
    ) {
        // The nav_authentication graph is inflated by navHost's controller and added to graph as a
        // nested graph.
        graph.addDestination(
            navHost.navController.navInflater.inflate(
                com.sc.retail.authentication.ui.authentication.R.navigation.nav_authentication,
            ),
        )
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun priority(): Int {
        // A constant that ranks this initializer among the others.
        return 1000000
    }
}
