/*
 * Offers a back action that hands NavigationDispatcher a lambda, which calls x on the controller
 * it supplies.
 */
package com.sc.feature_wealth.navigation

import app.navigation.NavigationDispatcher

class WealthInnerNavigationActions(
    val navigator: NavigationDispatcher,
) {
    fun popBackStack(){
        navigator.navigate {
            navCtrl->
            navCtrl.x()
        }
    }
}
