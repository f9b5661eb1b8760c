/*
 * A no-argument action that navigates the NavController to the route, passing a
 * ChangeLanguageRouteBuilder that then applies ChangeLanguagePopUpOptions.
 */
package com.sc.feature_authentication.ui.login

import androidx.navigation.NavController

class ChangeLanguageNavigation(private val navController: NavController, val routes: Routes) :
    () -> Unit {
    override fun invoke() {
        navController.navigate(routes.route, ChangeLanguageRouteBuilder(routes))
    }
}
