/*
 * Registers the wealth feature with the startup initializer framework, supplying baseWealthModule
 * and wealthModule before Koin starts. Its Koin-loaded and nav-host hooks only defer to the
 * interface defaults.
 */
package com.sc.feature_wealth.initializer

import android.content.Context
import androidx.annotation.Keep
import androidx.navigation.NavGraph
import androidx.navigation.NavHost
import com.sc.core_starter.initializer.Initializer
import com.sc.feature_wealth.di.baseWealthModule
import com.sc.feature_wealth.di.wealthModule
import org.koin.core.KoinApplication
import org.koin.core.module.Module

@Keep
class WealthInitializer : Initializer {
    override fun beforeKoinInitialize(context: Context): List<Module> {
        return listOf(
            baseWealthModule,
            wealthModule
        )
    }

    override fun onKoinLoaded(context: Context, koin: KoinApplication) {
        super.onKoinLoaded(context, koin)
    }

    override fun onMountNavHost(context: Context?, navHost: NavHost, graph: NavGraph){
        super.onMountNavHost(context, navHost, graph)
    }

    /**
     * Returns true unconditionally, so the feature's modules are always contributed.
     */
    override fun isEnabled(): Boolean {
        return true
    }

    /**
     * A fixed value of 10000 that the framework uses to rank this initializer against others.
     */
    override fun priority(): Int {
        return 10000
    }
}
