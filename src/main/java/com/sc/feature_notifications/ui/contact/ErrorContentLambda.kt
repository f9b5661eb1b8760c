package com.sc.feature_notifications.ui.contact

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import d0.i0_2
import app.localization.CommonStrings
import app.theme.ThemeColor
import app.theme3.Typography

/**
 * Text shown by the contact-us error content.
 */
val errorContentLambda: @Composable i0_2.() -> Unit = {
    Text(
        text = CommonStrings.errorMessage(),
        color = ThemeColor.TextColor.Primary.composeColor(),
        style = Typography.errorText,
    )
}
