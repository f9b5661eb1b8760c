/*
 * AuthenticationRouter with empty bodies, so logout, login navigation and auth-required events are
 * ignored until a feature module registers a real router.
 */
package callbacks

import android.app.Activity
import app.ui.callbacks.AuthenticationRouter

class AuthenticationRouterImpl : AuthenticationRouter {
    override fun logout(activity: Activity) {}
    override fun navigateToLogin(activity: Activity) {}
    override fun handleAuthRequired() {}
}
