/*
 * Meets NetworkCallbacks while doing nothing: no Cookie header is added and responses are ignored.
 */
package app.auth.session

import app.session3.NetworkCallbacks
import ke0.c0_2
import ke0.x_2

class NoOpCookieStore : NetworkCallbacks {
    override fun addCallback(request: x_2.a_2) {
        // no-op
    }

    override fun handleRequest(response: c0_2) {
        // no-op
    }
}
