/*
 * Mounts the starter navigation graph and lets every enabled registered initializer adjust it
 * before the graph goes to the controller. The override inflates R.navigation.nav_starter and
 * calls onMountNavHost in the registry's sorted order. When the graph has no start destination, it looks for a
 * destination that accepts the parsed URI. It needs InitializerRegistry.instance to be set
 * already; the lateinit property throws if it is not.
 */
package com.sc.core_starter

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import eqwhbtf.an_2

class SCModulesNavHostFragment : NavHostFragment() {
    override fun onCreateNavController(navController: NavController) {
        super.onCreateNavController(navController)

        val graph: NavGraph = navController.navInflater.inflate(R.navigation.nav_starter)

        val initializerRegistry: InitializerRegistry = InitializerRegistry.instance
        for (initializer in initializerRegistry.initializers) {
            if (initializer.isEnabled()) {
                initializer.onMountNavHost(getContext(), this, graph)
            }
        }
        // Without a start destination, start at the first destination matching the deep link
        if (graph.startDestinationId == 0) {
            val uri = an_2.a(41557)
            val parsedDeepLink = Uri.parse(uri)
            var matchingDestId = -1
            loop2@ for (internalNavigator in graph) {
                if (internalNavigator.hasDeepLink(parsedDeepLink)) {
                    matchingDestId = internalNavigator.id
                    break@loop2
                }
            }
            // If no destination accepts the URI, matchingDestId stays -1 and that value is passed
            // on.
            graph.setStartDestination(matchingDestId)
        }
        navController.setGraph(graph, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
