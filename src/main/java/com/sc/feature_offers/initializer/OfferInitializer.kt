/*
 * Registers the offers feature with the starter's initializer framework without adding any
 * dependency definitions. Its Koin-loaded and nav-host-mount callbacks only defer to the
 * Initializer defaults, and it always reports itself enabled with a fixed priority.
 */
package com.sc.feature_offers.initializer

import android.content.Context
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavGraph
import androidx.navigation.NavHost
import com.sc.core_starter.initializer.Initializer
import org.koin.core.KoinApplication
import org.koin.core.module.Module

@StabilityInferred(parameters = 0)
@Keep
class OfferInitializer : Initializer {

    /**
     * An empty list means this feature contributes no definition registries before Koin starts.
     */
    override fun beforeKoinInitialize(context: Context): List<Module> = emptyList()

    /**
     * Any work here comes solely from the interface's default implementation.
     */
    override fun onKoinLoaded(context: Context, koin: KoinApplication) {
        super.onKoinLoaded(context, koin)
    }

    override fun onMountNavHost(context: Context?, navigationHost: NavHost, graph: NavGraph) {
        super.onMountNavHost(context, navigationHost, graph)
    }

    override fun priority(): Int = 10000

    /**
     * Unconditionally true, so this initializer is never skipped.
     */
    override fun isEnabled(): Boolean = true
}
