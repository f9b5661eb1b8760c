/*
 * Composable that renders the general error popup with its default text for the given activity.
 * Dismissing it removes the Compose content and logs the user out.
 */
package com.sc.feature_authentication.manager

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import com.sc.feature_authentication.ui.onboarding.OnBoardingAPIGeneralErrorPopUp
import com.sc.ui_components.compose.removeComposeContent
import eqwhbtf.an_2

class GeneralErrorContent(
    private val activeActivity: AppCompatActivity,
    private val manager: OnboardingSilentLoginManagerImpl
) {

    @Composable
    operator fun invoke() {
        // The button handler runs three steps in order: remove the content, end the session
        // through userSessionManager, then notify analyticsTracker.
        OnBoardingAPIGeneralErrorPopUp(
            onPrimaryButtonAction = {
                activeActivity.removeComposeContent(an_2.a(14641))
                manager.userSessionManager.logout()
                manager.analyticsTracker.logout()
            }
        )
    }
}
