/*
 * Composable that shows the general error popup with no error code or message. Its button clears
 * the popup from the stored activity and ends the user's session.
 */
package com.sc.feature_authentication.manager

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import com.sc.feature_authentication.ui.onboarding.OnBoardingAPIGeneralErrorPopUp
import com.sc.ui_components.compose.removeComposeContent
import eqwhbtf.an_2

class AutoStepUpNoErrorContent(
    private val activeActivity: AppCompatActivity,
    private val manager: OnboardingSilentLoginManagerImpl
) {

    @Composable
    operator fun invoke() {
        // The logout and the analytics logout event run only after the popup has been removed from
        // the activity.
        OnBoardingAPIGeneralErrorPopUp(
            onPrimaryButtonAction = {
                activeActivity.removeComposeContent(an_2.a(42568))
                manager.userSessionManager.logout()
                manager.analyticsTracker.logout()
            }
        )
    }
}
