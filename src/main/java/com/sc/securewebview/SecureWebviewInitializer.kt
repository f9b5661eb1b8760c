/*
 * Plugs the secure web view into an app's startup. It hands its Koin module over before Koin
 * starts and merges its navigation destinations into the host's graph when the nav host mounts.
 */
package com.sc.securewebview

import android.content.Context
import androidx.annotation.Keep
import androidx.navigation.NavGraph
import androidx.navigation.NavHost
import com.sc.core_starter.initializer.Initializer
import com.sc.securewebview.di.secureWebViewModule
import org.koin.core.module.Module

@Keep
class SecureWebviewInitializer : Initializer {

    override fun beforeKoinInitialize(context: Context): List<Module> {
        // Returned before Koin starts, so the fragment's injected bridge can be resolved later.
        return listOf(secureWebViewModule)
    }

    // Adds the secure webview destinations to the host's navigation graph
    override fun onMountNavHost(context: Context?, navHost: NavHost, graph: NavGraph) {
        // addAll moves every destination of the inflated graph into the host graph, so they become
        // reachable from the host.
        graph.addAll(navHost.navController.navInflater.inflate(R.navigation.nav_secure_webview))
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun priority(): Int {
        return 100
    }
}
