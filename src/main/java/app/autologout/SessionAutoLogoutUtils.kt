/*
 * Wraps the inherited auto-logout utility, passing both stores to its constructor but ignoring
 * login-state updates.
 */
package app.autologout

import androidx.compose.runtime.internal.StabilityInferred
import app.session3.StateHolder
import app.session4.SessionStore
import com.sc.feature_authentication.utils.autologout.AutoLogoutUtilsImpl

@StabilityInferred(parameters = 0)
class SessionAutoLogoutUtils(
    sessionDataStore: SessionStore,
    biometricSessionManager: StateHolder,
) : AutoLogoutUtilsImpl(sessionDataStore, biometricSessionManager) {
    /**
     * Since super is never called, the login flag goes no further than here.
     */
    override fun updateLoginState(isLoggedIn: Boolean) {
        // Intentionally does nothing.
    }
}
