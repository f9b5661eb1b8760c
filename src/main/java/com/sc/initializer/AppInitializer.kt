/*
 * Supplies the dependency-injection modules loaded at startup and sets the navigation graph's
 * start destination from the login deep link. beforeKoinInitialize returns the module list before
 * Koin starts. onKoinLoaded only delegates to the interface default. onMountNavHost runs once a
 * graph is available. The initializer is always enabled and reports a fixed priority of one
 * million.
 */
package com.sc.initializer

import android.content.Context
import androidx.annotation.Keep
import androidx.navigation.NavGraph
import com.sc.core_starter.initializer.Initializer
import com.sc.di.appModule
import com.sc.di.countryAppModule
import com.sc.di.countryNavigationModule
import com.sc.di.environmentModule
import com.sc.di.navigationModule
import com.sc.feature_deeplink.di.countryDeeplinkModule
import com.sc.feature_deeplink.di.deeplinkModule
import config.BuildFlags
import app.deeplink4.LoginDeepLink
import org.koin.core.module.Module
import app.localization.isProdOrStaging
import androidx.navigation.NavHost
import org.koin.core.KoinApplication
import app.platform.EnvironmentResolver

@Keep
class AppInitializer : Initializer {

    override fun beforeKoinInitialize(context: Context): List<Module> = buildList {
        addAll(
            listOf(
                appModule,
                navigationModule,
                countryAppModule,
                countryNavigationModule,
                deeplinkModule,
                countryDeeplinkModule
            )
        )
        // The environment module is added only outside production and staging, and only when the
        // build flags leave the environment unlocked.
        if (!EnvironmentResolver.getEnvironment().isProdOrStaging() && !BuildFlags.environmentLocked) {
            add(environmentModule)
        }
    }

    override fun onKoinLoaded(context: Context, koin: KoinApplication) =
        super.onKoinLoaded(context, koin)

    override fun onMountNavHost(
        context: Context?,
        navigationHost: NavHost,
        graph: NavGraph
    ) {
        val currentDeeplinkUri = LoginDeepLink.instance.buildUri(context!!)
        // Takes the first graph node whose deep links match the current URI; with no match, the
        // start destination is set to -1.
        val resolvedNodeDestinationId =
            graph.firstOrNull { wrappedNavDestination ->
                wrappedNavDestination.hasDeepLink(
                    currentDeeplinkUri
                )
            }?.id
                ?: -1
        graph.setStartDestination(resolvedNodeDestinationId)
    }

    override fun isEnabled(): Boolean = true

    override fun priority(): Int = 1_000_000

}
