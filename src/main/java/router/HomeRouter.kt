/*
 * Opens the home screen of the app.
 */
package router

interface HomeRouter {
    fun goToHomeScreen()

    fun dispose()
}
