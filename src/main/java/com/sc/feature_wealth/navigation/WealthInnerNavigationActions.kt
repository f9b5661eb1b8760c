/*
 * Offers a back action that hands NavigationDispatcher a lambda, which pops the back stack of the controller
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
            navCtrl.popBackStack()
        }
    }
}
