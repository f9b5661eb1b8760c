/*
 * Handles the open-account action. It records an analytics operation, then sends users with both
 * onboarding steps done to registration and everyone else to a newly built tab route.
 */
package com.sc.feature_cyroria.ui.telraro

import crypto.StringLookup
import java.util.Date
import unnamed.AnalyticsExtensions
import unnamed.OperationAnalyticsID
import app.ui.UrlBuilder

internal class OpenAccountAction(private val viewModel: ProductSolutionsViewModel) : () -> Unit {
    override fun invoke() {
        AnalyticsExtensions.trackOperationFields(OperationAnalyticsID.OpenOrRegisterOpenAccount)
        val isUserOnBoardedWithoutAccount = viewModel.session.featuresDiff()?.personalUnifiedOnBoarding?.firstStep ?: false
        val isUserOnBoardedWithAccount = viewModel.session.featuresDiff()?.personalUnifiedOnBoarding?.secondStep ?: false

        // Both onboarding steps must be true, and a missing featuresDiff or flag counts as false.
        if (isUserOnBoardedWithoutAccount && isUserOnBoardedWithAccount){
            viewModel.router.openRegistration()
        } else {
            // The current epoch milliseconds end the route, so calls in different milliseconds
            // produce distinct route strings.
            val route = UrlBuilder.buildIndexUrl(viewModel.session) + StringLookup.get(19399) + Date().time.toString()
            viewModel.tabNavigation.selectTab(route)
        }
    }
}
