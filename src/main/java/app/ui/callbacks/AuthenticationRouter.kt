/*
 * Navigation contract for the sign-in flow: log the user out, send them to the login screen, and
 * react when a screen finds that authentication is required.
 */
package app.ui.callbacks

import android.app.Activity
import android.os.Bundle

interface AuthenticationRouter {
    fun logout(activity: Activity)
    fun navigateToLogin(activity: Activity)
    fun handleAuthRequired()
    /** Opens Help & About (the FAQ); params go to its deeplink and may be null. */
    fun gotoFAQ(params: Bundle?)
}
