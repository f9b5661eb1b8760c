/*
 * Implements the auth callback contract with a callback that does nothing.
 */
package app.config3

import display.AuthCallbackContract

class NoOpAuthCallback : AuthCallbackContract {
    override fun onAuthCallback() {
        // no-op
    }
}
