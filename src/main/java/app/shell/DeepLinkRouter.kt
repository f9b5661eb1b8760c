/*
 * Routes deep-link URIs through a listener that can continue with a callback, and completes,
 * cancels or opens pending sessions.
 */
package app.shell

import android.net.Uri

interface DeepLinkRouter {
    /**
     * The listener receives the URI and a continuation to call with the resolved URI.
     */
    fun setRouteListener(listener: (Uri, (Uri) -> Unit) -> Unit)

    fun routeUri(uri: Uri, callback: (Uri) -> Unit)

    fun completePendingSession()

    fun openWithCallback(uri: Uri, callback: () -> Unit)

    fun cancelPendingSession()
}
