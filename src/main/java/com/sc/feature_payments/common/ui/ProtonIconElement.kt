/*
 * Draws an optional icon inside IconWrapper. The icon is tinted with the given theme colour, fixed
 * at 9.5 dp, and carries a test tag so UI tests can find it.
 */
package com.sc.feature_payments.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import crypto.StringLookup
import androidx.compose.foundation.layout.size
import app.theme.ThemeColor

/**
 * ReplaceWith points callers to ProtonIconView as the replacement.
 */
@Deprecated("", ReplaceWith("com.sc.ui_components.icon.ProtonIconView"))
@NoCoverageGenerated
@Composable
fun ProtonIconElement(
    modifier: Modifier = Modifier,
    iconColor: ThemeColor = ThemeColor.ResourceColor.BlackRes,
    icon: ProtonIcons? = null,
) {
    IconWrapper(
        modifier = modifier,
    ) {
        // With a null icon, IconWrapper is still called, but its content is empty.
        if (icon != null) {
            ProtonIcon(
                icon = icon,
                modifier = Modifier.size(9.5.dp).testTag(StringLookup.decode(43999)),
                color = iconColor,
            )
        }
    }
}
