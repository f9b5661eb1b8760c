/*
 * Renders the primary button title as centered, bold body text in the Color2.info color; only the
 * label is drawn, with no click handling.
 */
package com.sc.feature_melvavo.ui.emailOTP

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import app.graphics.Color2
import app.theme3.Typography

@Composable
private fun UpdateEmailAddressOptionCardButtonContent(primaryButtonTitle: String) {
    Text(
        text = primaryButtonTitle,
        color = Color2.info,
        textAlign = TextAlign.Center,
        style = Typography.bodyMediumBold
    )
}
