package com.sc.feature_notifications.ui.contact

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import com.sc.core_config.LocalTranslations
import d0.i0_2
import protection.StringDecryptor
import app.theme.ThemeColor
import app.theme3.Typography

/**
 * Centered translated text shown on the contact-us screen.
 */
val screenLambda: @Composable i0_2.() -> Unit = {
    val text = LocalTranslations.current.resolve(key = StringDecryptor.decrypt(10041), default = null)
    Text(
        text = text,
        style = Typography.screenText,
        color = ThemeColor.TextColor.Primary.composeColor(),
        textAlign = TextAlign.Center,
    )
}
