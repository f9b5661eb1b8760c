/*
 * Registers the general web feature at startup: it contributes cordovaModule to the
 * dependency-injection definitions and, when the navigation host is mounted, inflates nav_web with
 * the host controller's inflater and adds that graph to graph as a nested destination.
 */
package com.sc.feature_webview.initializer

import android.content.Context
import androidx.annotation.Keep
import androidx.navigation.NavGraph
import androidx.navigation.NavHost
import com.sc.core_starter.initializer.Initializer
import com.sc.feature_webview.R
import com.sc.feature_webview.di.cordovaModule
import org.koin.core.module.Module
import org.koin.core.KoinApplication

@Keep
class WebviewInitializer : Initializer {
    /**
     * Unlike HKWebviewInitializer, this feature does supply a definition list, here holding just
     * cordovaModule.
     */
    override fun beforeKoinInitialize(context: Context): List<Module> =
        listOf(cordovaModule)

    override fun onKoinLoaded(context: Context, koin: KoinApplication) {
        super.onKoinLoaded(context, koin)
    }

    override fun onMountNavHost(
        context: Context?,
        navigationHost: NavHost,
        graph: NavGraph
    ) {
        navigationHost.navController.navInflater.inflate(
            R.navigation.nav_web
        ).let {
            graph.addDestination(it)
        }
    }


    override fun isEnabled(): Boolean = true

    override fun priority(): Int = 10000
}
