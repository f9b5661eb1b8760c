/*
 * Declares the two back-navigation calls an implementing navigator must supply.
 */
package app.navigation3

/**
 * Back-navigation actions.
 */
interface BackNavigator {
    fun popBackStack()
    fun navigateUp()
}
