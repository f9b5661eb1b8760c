/*
 * A navigation options builder callback that pops up to the route held by routes, applying
 * ChangeLanguagePopUpOptions.
 */
package com.sc.feature_authentication.ui.login

import androidx.navigation.NavOptionsBuilder

class ChangeLanguageRouteBuilder(val routes: Routes) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(routes.route, ChangeLanguagePopUpOptions)
    }
}
