/*
 * Written from its callers (no file declared it): the payments feature's navigator. Each command
 * runs on the NavController of the host through the app's NavigationDispatcher.
 */
package navigation

import androidx.navigation.NavController
import app.navigation.NavigationDispatcher

class PaymentsNavigator(private val navigationDispatcher: NavigationDispatcher) {

    fun navigate(command: NavController.() -> Unit) = navigationDispatcher.navigate { it.command() }
}
