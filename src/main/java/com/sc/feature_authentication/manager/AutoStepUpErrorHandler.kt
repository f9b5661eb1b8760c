/*
 * Handles a failed step-up. Loading is hidden first, and then the error is shown as a Compose
 * popup over the current activity or, when there is no activity, as an error dialog.
 */
package com.sc.feature_authentication.manager

import com.sc.feature_authentication.ui.onboarding.OnBoardingAPIGeneralErrorPopUp
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.compose.removeComposeContent
import com.sc.ui_components.compose.showComposeContent
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import dialog.DialogConfig
import eqwhbtf.an_2

class AutoStepUpErrorHandler(
    private val manager: OnboardingSilentLoginManagerImpl
) : (String, String) -> Unit {

    override fun invoke(errorCode: String, errorMessage: String) {
        manager.hideLoading()

        // currentActivity can be null. In that case the dialog branch shows fixed text and one
        // resolved button label, and it never uses errorCode or errorMessage.
        val activity = manager.activityProvider.currentActivity
        if (activity != null) {
            // The popup gets the caller's code and message. Its button removes the Compose
            // content, then logs the session out, then records the logout in analytics.
            activity.showComposeContent(an_2.a(22737)) {
                OnBoardingAPIGeneralErrorPopUp(
                    message = errorMessage,
                    errorCode = errorCode,
                    onPrimaryButtonAction = {
                        activity.removeComposeContent(an_2.a(31547))
                        manager.userSessionManager.logout()
                        manager.analyticsTracker.logout()
                    }
                )
            }
        } else {
            // No activity in the foreground: fall back to a dialog
            DialogManager.DialogHelpers.showWithDefaultCallback(
                manager.dialogManager,
                DialogConfig(
                    content = manager.stringResolver.get(an_2.a(22738)),
                    icon = ProtonIcons.Info,
                    dialogMode = DialogMode.Error,
                    btnList = listOf(manager.stringResolver.get(an_2.a(22739))),
                    tag = an_2.a(22740)
                )
            )
        }
    }
}
