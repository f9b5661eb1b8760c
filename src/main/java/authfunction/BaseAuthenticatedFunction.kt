/*
 * Base of the flows that run a deep link once the user is signed in. deepLink holds the link's
 * parameters; the base flow hands them to the DeepLinkHandler, which stores them for handling.
 */
package authfunction

import app.shell.DeepLinkHandler

abstract class BaseAuthenticatedFunction(private val deepLinkHandler: DeepLinkHandler) : () -> Unit {
    var deepLink: Map<String, String>? = null

    open fun launchAuthenticatedFlow() {
        deepLinkHandler.storeParams(deepLink)
    }
}
