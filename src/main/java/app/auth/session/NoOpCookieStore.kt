/*
 * Meets NetworkCallbacks while doing nothing: no Cookie header is added and responses are ignored.
 */
package app.auth.session

import app.session3.NetworkCallbacks
import okhttp3.Response
import okhttp3.Request

class NoOpCookieStore : NetworkCallbacks {
    override fun addCallback(request: Request.Builder) {
        // no-op
    }

    override fun handleRequest(response: Response) {
        // no-op
    }
}
