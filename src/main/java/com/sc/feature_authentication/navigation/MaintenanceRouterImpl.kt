/*
 * Implements DetailsListener's maintenance callback by dispatching navigation to a maintenance
 * deep link that carries the header and error description. The nav action is built from the stored
 * context only when the dispatcher invokes the lambda.
 */
package com.sc.feature_authentication.navigation

import android.content.Context
import androidx.navigation.NavController
import app.deeplink4.MaintenanceDeepLink
import app.navigation.NavigationDispatcher
import app.ui.callbacks.DetailsListener

class MaintenanceRouterImpl(private val context: Context,
                            private val navigator: NavigationDispatcher
) : DetailsListener{
    override fun onDetailsEntered(header: String, errorDesc: String) {
        navigator.dispatch { controller: NavController ->
            controller.navigate(
                MaintenanceDeepLink(
                    header, errorDesc
                ).toRequest(context)
            )
        }
    }
}
