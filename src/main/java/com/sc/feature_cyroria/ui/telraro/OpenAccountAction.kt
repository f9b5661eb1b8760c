/*
 * Handles the open-account action. It records an analytics operation, then sends users with both
 * onboarding steps done to sign-in (as InvestViewModel does for the same flags) and everyone else
 * to a newly built tab route.
 */
package com.sc.feature_cyroria.ui.telraro

import crypto.StringLookup
import java.util.Date
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields
import app.ui.buildIndexUrl

internal class OpenAccountAction(private val viewModel: ProductSolutionsViewModel) : () -> Unit {
    override fun invoke() {
        OperationAnalyticsID.OpenOrRegisterOpenAccount.trackOperationFields()
        val isUserOnBoardedWithoutAccount = viewModel.session.featuresDiff?.personalUnifiedOnBoarding?.firstStep ?: false
        val isUserOnBoardedWithAccount = viewModel.session.featuresDiff?.personalUnifiedOnBoarding?.secondStep ?: false

        // Both onboarding steps must be true, and a missing featuresDiff or flag counts as false.
        if (isUserOnBoardedWithoutAccount && isUserOnBoardedWithAccount){
            viewModel.authenticationRouter.handleAuthRequired()
        } else {
            // The current epoch milliseconds end the route, so calls in different milliseconds
            // produce distinct route strings.
            val route = viewModel.session.buildIndexUrl() + StringLookup.get(19399) + Date().time.toString()
            viewModel.selectTab(route)
        }
    }
}
