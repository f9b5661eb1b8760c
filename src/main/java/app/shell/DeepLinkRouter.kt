/*
 * Routes deep-link URIs through a listener that can continue with a callback, resets the router,
 * clears pending links or opens a link with a callback.
 */
package app.shell

import android.net.Uri

interface DeepLinkRouter {
    /**
     * The listener receives the URI and a continuation to call with the resolved URI.
     */
    fun setRouteListener(listener: (Uri?, ((Uri) -> Unit)?) -> Unit)

    fun routeUri(uri: Uri, callback: (Uri) -> Unit)

    fun resetRouter()

    fun openWithCallback(uri: Uri, callback: () -> Unit)

    fun clearPendingLinks()
}
