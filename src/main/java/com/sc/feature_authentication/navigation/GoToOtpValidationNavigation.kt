/*
 * A NavController function that opens the OTP deep link, using a nav action built from the
 * actions' context.
 */
package com.sc.feature_authentication.navigation

import androidx.navigation.NavController
import androidx.navigation.navOptions
import app.deeplink4.OtpDeepLink

internal class GoToOtpValidationNavigation(
    private val actions: AuthenticationInnerNavigationActions
) : (NavController) -> Unit {
    override fun invoke(controller: NavController) {
            controller.navigate(
                OtpDeepLink.instance.toRequest(actions.context),
                navOptions {
                    // If the OTP destination is already on top of the back stack, it is reused
                    // instead of a second copy being pushed.
                    launchSingleTop = true
                }
            )
    }
}
