/*
 * Hosts the secure web view screen. It inflates the web view navigation graph and makes the
 * fragment destination its start, so the graph always opens on that fragment. The launching
 * intent's extras go to that fragment as its arguments, and a destination-change listener is then
 * attached.
 */
package com.sc.securewebview

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import androidx.navigation.findNavController
import crypto.StringLookup
import app.webbridge2.NavDestinationListener

class SecureWebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_secure_webview)
        val navController: NavController = findNavController(R.id.secure_webview_fragment)
        val navInflater: NavInflater = navController.navInflater
        val graph: NavGraph = navInflater.inflate(R.navigation.nav_secure_webview)
        graph.setStartDestination(R.id.secureWebViewFragment)
        StringBuilder().append(StringLookup.lookup(30172)).append(intent.extras)

        // The start destination is set before the graph is attached, so these extras reach the
        // fragment as the arguments it reads in onViewCreated.
        navController.setGraph(graph, intent.extras)
        navController.addOnDestinationChangedListener(NavDestinationListener())
    }
}
