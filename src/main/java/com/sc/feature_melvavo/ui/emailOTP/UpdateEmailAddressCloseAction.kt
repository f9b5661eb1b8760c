/*
 * Builds a close handler that sends nothing when created; each call sends the EmailOtpCloseCTA
 * analytics page, then sets the caller's dialog flag to true.
 */
package com.sc.feature_melvavo.ui.emailOTP

import androidx.compose.runtime.MutableState
import com.sc.analytics.StandardAnalytics
import unnamed.OperationAnalyticsID

private fun UpdateEmailAddressCloseAction(
    standardAnalytics: StandardAnalytics,
    showCloseDialogDelegate: MutableState<Boolean>
): () -> Unit =
    {
        standardAnalytics.sendPage(OperationAnalyticsID.EmailOtpCloseCTA.value)
        showCloseDialogDelegate.value = true
    }
