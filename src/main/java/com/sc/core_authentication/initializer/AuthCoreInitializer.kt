/*
 * Plugs the authentication module into startup by giving the startup sequence the auth and secure
 * registries to load before Koin starts.
 */
package com.sc.core_authentication.initializer

import android.content.Context
import androidx.annotation.Keep
import androidx.navigation.NavGraph
import app.format2.NavigationHost
import com.sc.core_authentication.di.authModule
import com.sc.core_authentication.di.secureModule
import com.sc.core_starter.initializer.Initializer
import di.DefinitionRegistry
import org.koin.core.b_2

@Keep
class AuthCoreInitializer : Initializer {
    override fun beforeKoinInitialize(context: Context): List<DefinitionRegistry> = listOf(
        authModule, secureModule
    )

    /**
     * The Koin-loaded and nav-host hooks only defer to the interface defaults.
     */
    override fun onKoinLoaded(context: Context, koin: b_2) {
        super.onKoinLoaded(context, koin)
    }

    override fun onMountNavHost(context: Context?, navHost: NavigationHost, graph: NavGraph) {
        super.onMountNavHost(context, navHost, graph)
    }

    /**
     * Always enabled, so this initializer is never skipped.
     */
    override fun isEnabled(): Boolean = true
    override fun priority(): Int = 1000000
}
