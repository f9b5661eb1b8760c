/*
 * Navigation contract for the sign-in flow, as feature_authentication's AuthenticationRouterImpl
 * implements it: the welcome, login, login-methods, onboarding, open-banking, logout-summary and
 * FAQ screens. logout, navigateToLogin and handleAuthRequired are the names MainActivity and the
 * feature screens call: they open the logout summary (which ends the session) and the login screen.
 */
package app.ui.callbacks

import android.app.Activity
import android.os.Bundle

interface AuthenticationRouter {
    fun popToWelcome()
    fun goToOpenBankingFragment()
    fun goToLoginMethods()
    fun popToLogin()
    fun popupToLogin()
    /** The account is locked (a blocked mobile key): back to the login, which shows the lock (PinValidationBus). */
    fun onAccountLocked() = popToLogin()
    fun goToLogin()
    fun clearBackStackAndNavigateToLogin()
    fun goToUnifiedOnBoardingETC()
    fun goToLogoutSummary()
    fun logout(activity: Activity) = goToLogoutSummary()
    fun navigateToLogin(activity: Activity) = goToLogin()
    fun handleAuthRequired() = goToLogin()
    /** Opens the login screen, where signing in goes on with what the caller set up (the offline key's forgot PIN). */
    fun routeToAuthentication() = goToLogin()
    /** Opens the login screen to sign in again for the transaction whose out-of-band verification was cancelled (NoticeVerifySubViewModel). */
    fun callSingleTransactionLogin() = goToLogin()
    /** Opens Help & About (the FAQ); params go to its deeplink and may be null. */
    fun gotoFAQ(params: Bundle?)
}
