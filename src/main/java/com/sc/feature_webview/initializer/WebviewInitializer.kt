/*
 * Registers the general web feature at startup: it contributes cordovaModule to the
 * dependency-injection definitions and, when the navigation host is mounted, inflates nav_web with
 * the host controller's inflater and passes that graph to graph.s.
 */
package com.sc.feature_webview.initializer

import android.content.Context
import androidx.annotation.Keep
import androidx.navigation.NavGraph
import app.format2.NavigationHost
import com.sc.core_starter.initializer.Initializer
import com.sc.feature_webview.R
import com.sc.feature_webview.di.cordovaModule
import di.DefinitionRegistry
import org.koin.core.b_2

@Keep
class WebviewInitializer : Initializer {
    /**
     * Unlike HKWebviewInitializer, this feature does supply a definition list, here holding just
     * cordovaModule.
     */
    override fun beforeKoinInitialize(context: Context): List<DefinitionRegistry> =
        listOf(cordovaModule)

    override fun onKoinLoaded(context: Context, koin: b_2) {
        super.onKoinLoaded(context, koin)
    }

    override fun onMountNavHost(
        context: Context?,
        navigationHost: NavigationHost,
        graph: NavGraph
    ) {
        navigationHost.navController.navInflater.inflate(
            R.navigation.nav_web
        ).let {
            graph.s(it)
        }
    }


    override fun isEnabled(): Boolean = true

    override fun priority(): Int = 10000
}
