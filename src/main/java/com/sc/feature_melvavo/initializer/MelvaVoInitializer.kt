/*
 * Plugs the soft-token feature into app startup: it supplies the router, soft-token and OTP
 * definition registries before Koin starts, keeps the default behaviour once Koin has loaded, and
 * hands the soft-token navigation graph to the host graph when the nav host mounts.
 */
package com.sc.feature_melvavo.initializer

import android.content.Context
import androidx.annotation.Keep
import androidx.navigation.NavGraph
import com.sc.connectivity.di.routerEmptyModule
import com.sc.core_starter.initializer.Initializer
import com.sc.feature_melvavo.R
import com.sc.feature_melvavo.di.melvaVoModule
import com.sc.feature_melvavo.otp.di.otpModule
import androidx.navigation.NavHost
import org.koin.core.KoinApplication
import org.koin.core.module.Module

@Keep
class MelvaVoInitializer : Initializer {
    override fun beforeKoinInitialize(context: Context): List<Module> =
        listOf(
            routerEmptyModule,
            melvaVoModule,
            otpModule
        )

    override fun onKoinLoaded(context: Context, koin: KoinApplication) =
        super.onKoinLoaded(context, koin)

    override fun onMountNavHost(
        context: Context?,
        navigationHost: NavHost,
        graph: NavGraph
    ) {
        // Inflates nav_melvavo with the host controller's own inflater and adds the result to
        // graph as a nested graph.
        graph.addDestination(navigationHost.navController.navInflater.inflate(R.navigation.nav_melvavo))
    }

    /**
     * Always enabled, with a fixed priority of 10000.
     */
    override fun isEnabled(): Boolean = true

    override fun priority(): Int = 10000
}
