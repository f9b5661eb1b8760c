/*
 * Receives each authentication node the login flow is handed, to act on its callbacks and advance
 * it (the login screen's view model implements it). It is login.LoginNodeHandler, which the node
 * handlers take as their session state.
 */
package loginhandler

typealias NodeCallbackListener = login.LoginNodeHandler
