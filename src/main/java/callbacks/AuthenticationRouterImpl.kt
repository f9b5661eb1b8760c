/*
 * AuthenticationRouter with empty bodies, so logout, login navigation, auth-required events, FAQ and
 * the other sign-in screens are ignored until a feature module registers a real router.
 */
package callbacks

import android.app.Activity
import android.os.Bundle
import app.ui.callbacks.AuthenticationRouter

class AuthenticationRouterImpl : AuthenticationRouter {
    override fun logout(activity: Activity) {}
    override fun navigateToLogin(activity: Activity) {}
    override fun handleAuthRequired() {}
    override fun gotoFAQ(params: Bundle?) {}
    override fun popToWelcome() {}
    override fun goToOpenBankingFragment() {}
    override fun goToLoginMethods() {}
    override fun popToLogin() {}
    override fun popupToLogin() {}
    override fun goToLogin() {}
    override fun clearBackStackAndNavigateToLogin() {}
    override fun goToUnifiedOnBoardingETC() {}
    override fun goToLogoutSummary() {}
}
