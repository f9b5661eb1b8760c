/*
 * Holds the OK button label as one composable lambda inside an object, so every use shares the
 * same instance. It draws the localized OK text in white with the relaxed large body style.
 */
package com.sc.feature_authentication.ui.maintenance

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.localization.CommonStrings.CommonButtons
import app.theme.ThemeColor
import app.theme3.Typography

@Suppress("ktlint")
object ComposableSingletonsMaintenanceScreenKt {
    val okButtonText: @Composable ColumnScope.() -> Unit = {
        Text(
            CommonButtons.okButton(),
            color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
            style = Typography.bodyLargeRelaxed
        )
    }
}
