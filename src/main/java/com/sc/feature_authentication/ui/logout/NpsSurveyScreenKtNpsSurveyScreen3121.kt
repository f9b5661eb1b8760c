/*
 * On each invoke, closes through the held view model's navigation actions and then records the
 * LogoutConfirmationLogout analytics operation, always in that order.
 */
package com.sc.feature_authentication.ui.logout

import unnamed.trackOperationFields
import unnamed.OperationAnalyticsID

internal class NpsSurveyScreenKtNpsSurveyScreen3121(private val npsSurveyViewModel: NpsSurveyViewModel) :
    Function0<Unit> {
    override fun invoke() {
        npsSurveyViewModel.navigationActions.popBackStack()
        OperationAnalyticsID.LogoutConfirmationLogout.trackOperationFields()
    }
}
