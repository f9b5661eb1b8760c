/*
 * A builder callback that applies ChangeLanguagePopUpOptions to the route held by routes, through
 * c.
 */
package com.sc.feature_authentication.ui.login

import androidx.navigation.c_2

class ChangeLanguageRouteBuilder(val routes: Routes) : (c_2) -> Unit {
    override fun invoke(builder: c_2) {
        builder.c(routes.route, ChangeLanguagePopUpOptions)
    }
}
