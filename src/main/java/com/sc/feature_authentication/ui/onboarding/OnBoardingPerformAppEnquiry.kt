/*
 * Runs the app enquiry through viewModel.performEnquiry with the context, a null second argument
 * and handlers that both end by hiding loading.
 */
package com.sc.feature_authentication.ui.onboarding

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class OnBoardingPerformAppEnquiry(
    private val viewModel: OnBoardingViewModel,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.performEnquiry(context,null, OnBoardingAppEnquirySuccess(viewModel),OnBoardingAppEnquiryError(viewModel))
    }
}
