/*
 * Supplies the authentication Koin modules before Koin starts, and adds the nav_authentication
 * navigation resource to the host graph when the nav host mounts. The initializer is always
 * enabled and reports a fixed priority.
 */
package com.sc.feature_authentication.initializer

import android.content.Context
import androidx.annotation.Keep
import androidx.navigation.NavGraph
import com.sc.core_starter.initializer.Initializer
import com.sc.feature_authentication.di.authenticationModule
import com.sc.feature_authentication.di.countryAuthenticationModule
import app.format2.u_2
import rc0.r_2
import di.a_2

@Keep
internal class AuthenticationInitializer : Initializer {
    override fun beforeKoinInitialize(context: Context): List<a_2> {
        return r_2.g(authenticationModule, countryAuthenticationModule)
    }

    override fun onMountNavHost(
        context: Context?,
        navHost: u_2,
        graph: NavGraph,
    ) {
        // The nav_authentication resource goes through calls on navHost, and the result is handed
        // to graph.s.
        graph.s(
            navHost.q0().k().b(
                com.sc.retail.authentication.ui.authentication.R.navigation.nav_authentication,
            ),
        )
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun priority(): Int {
        // A constant that ranks this initializer among the others.
        return 1000000
    }
}
