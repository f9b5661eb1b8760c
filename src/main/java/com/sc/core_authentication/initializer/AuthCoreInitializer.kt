/*
 * Plugs the authentication module into startup by giving the startup sequence the auth and secure
 * registries to load before Koin starts.
 */
package com.sc.core_authentication.initializer

import android.content.Context
import androidx.annotation.Keep
import androidx.navigation.NavGraph
import androidx.navigation.NavHost
import com.sc.core_authentication.di.authModule
import com.sc.core_authentication.di.secureModule
import com.sc.core_starter.initializer.Initializer
import org.koin.core.KoinApplication
import org.koin.core.module.Module

@Keep
class AuthCoreInitializer : Initializer {
    override fun beforeKoinInitialize(context: Context): List<Module> = listOf(
        authModule, secureModule
    )

    /**
     * The Koin-loaded and nav-host hooks only defer to the interface defaults.
     */
    override fun onKoinLoaded(context: Context, koin: KoinApplication) {
        super.onKoinLoaded(context, koin)
    }

    override fun onMountNavHost(context: Context?, navHost: NavHost, graph: NavGraph) {
        super.onMountNavHost(context, navHost, graph)
    }

    /**
     * Always enabled, so this initializer is never skipped.
     */
    override fun isEnabled(): Boolean = true
    override fun priority(): Int = 1000000
}
