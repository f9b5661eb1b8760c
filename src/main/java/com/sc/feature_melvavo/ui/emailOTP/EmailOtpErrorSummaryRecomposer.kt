/*
 * Forwards a title, a subtitle, a primary button label and its click callback by name, unchanged,
 * to EmailOtpErrorSummaryScreen, holding no state itself.
 */
package com.sc.feature_melvavo.ui.emailOTP

import androidx.compose.runtime.Composable

// Recomposes EmailOtpErrorSummaryScreen with the captured arguments.
@Composable
private fun EmailOtpErrorSummaryRecomposer(
    primaryButtonTitle: String,
    onPrimaryButtonClick: () -> Unit,
    title: String,
    subTitle: String
) {
    EmailOtpErrorSummaryScreen(
        buttonTitle = primaryButtonTitle,
        onClose = onPrimaryButtonClick,
        title = title,
        message = subTitle
    )
}
