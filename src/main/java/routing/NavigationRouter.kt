/*
 * Opens a tab or screen of the app from its deep link.
 */
package routing

interface NavigationRouter {
    fun navigateThroughDeepLink(url: String)
}
