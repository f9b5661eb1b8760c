/*
 * Open base fragment for the payments dashboard, which inherits its authentication requirement and
 * gets, through Koin's sharedViewModel, the activity-scoped TabNavigationViewModel.
 */
package com.sc.feature_payments.dashboard.ui

import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.core_navigation.TabNavigationViewModel
import com.sc.core_utils.NoCoverageGenerated
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

@NoCoverageGenerated
open class BasePaymentsDashboardFragment : AuthenticationRequiredFragment() {

    private val tabNavigationViewModel: TabNavigationViewModel by sharedViewModel()

    companion object
}
