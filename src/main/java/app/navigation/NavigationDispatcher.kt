/*
 * Hands navigation commands to the NavController of the screen that is showing. The host sets
 * navController when its NavHost is ready and clears it when it goes; a command given while no
 * controller is set is dropped.
 */
package app.navigation

import androidx.navigation.NavController

class NavigationDispatcher {

    var navController: NavController? = null

    fun navigate(command: (NavController) -> Unit) {
        navController?.let(command)
    }
}
