/*
 * Maps logout confirmation dialog button indexes to actions: 0 dismisses the dialog and tracks
 * staying logged in, 1 sends a logout page event and then logs out.
 */
package com.sc.ui

import crypto.StringLookup
import app.i18n.Translations
import unnamed.OperationAnalyticsID
import unnamed.trackEvent
import eqwhbtf.an_2

/**
 * Handle logout dialog button clicks
 *
 * @param activity The MainActivity instance
 */
internal class LogoutDialogCallback(private val activity: MainActivity) : (Int) -> Unit {
    
    override fun invoke(buttonIndex: Int) {
        // Any other index, such as 2, does nothing.
        when (buttonIndex) {
            0 -> {
                activity.dialogViewModel.dismissById(an_2.a(31806))
                trackEvent(OperationAnalyticsID.LogoutConfirmationStayLogin)
            }
            1 -> {
                activity.standardAnalytics.sendPageWithData(
                    operation = OperationAnalyticsID.LogoutConfirmationLogout.value,
                    customParams = mutableMapOf(StringLookup.get(28736) to Translations.translate(StringLookup.get(28735)))
                )

                // Runs only after the analytics page event has been sent.
                activity.authenticationRouter.logout(activity)
            }
            else -> {}
        }
    }
}
