/*
 * Handles a tap on an insurance policy. It records an analytics page event under ProductsEntryCTA
 * with a fixed two-entry parameter map, then runs the navigation callback.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.analytics.StandardAnalytics
import com.sc.core_model.entities.PolicyDetailEntity
import crypto.StringLookup
import unnamed.OperationAnalyticsID

internal class InsuranceViewPolicyClick(
    private val standardAnalytics: StandardAnalytics,
    private val navigationToInsuranceDetailsScreen: () -> Unit,
) : Function1<PolicyDetailEntity, Unit> {
    override fun invoke(policy: PolicyDetailEntity) {
        // Both the key and the value of the parameter map come from StringLookup.
        standardAnalytics.sendPageWithData(
            operation = OperationAnalyticsID.ProductsEntryCTA.value,
            customParams = mapOf(
                StringLookup.lookup(37843) to
                StringLookup.lookup(37844)
            )
        )
        // Navigation starts only after the analytics call returns.
        navigationToInsuranceDetailsScreen.invoke()
    }
}
