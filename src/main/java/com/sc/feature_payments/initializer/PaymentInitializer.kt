/*
 * Plugs the payments feature into app startup. It hands over its Koin module before Koin is
 * initialized. Later it inflates the payments navigation resource and adds it to the host graph
 * when the nav host is mounted.
 */
package com.sc.feature_payments.initializer

import android.content.Context
import androidx.annotation.Keep
import androidx.navigation.NavGraph
import com.sc.core_starter.initializer.Initializer
import com.sc.feature_payments.R
import com.sc.feature_payments.di.paymentsModule
import androidx.navigation.NavHost

@Keep
class PaymentInitializer : com.sc.core_starter.initializer.Initializer {
    override fun beforeKoinInitialize(context: Context) = listOf(paymentsModule)

    override fun onMountNavHost(context: Context?, host: NavHost, graph: NavGraph) {
        // Mount the feature nav graph into the host graph
        graph.addDestination(host.navController.navInflater.inflate(R.navigation.nav_payments))
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun priority(): Int {
        return 10000
    }

}
