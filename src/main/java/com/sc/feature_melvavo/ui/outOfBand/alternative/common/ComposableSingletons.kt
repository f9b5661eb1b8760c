/*
 * Keeps composable lambdas in object fields, so callers reuse one instance of the close icon and
 * the common text row instead of building a new lambda each time; @JvmField exposes each as a
 * plain field, and since each is a var it can be replaced at runtime.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import ui.text.CommonText
import app.theme.ThemeColor

object `ComposableSingletons$AlternativeAuthenticationScreenKt` {
    // "X" icon tinted with the theme's icon colour
    @JvmField
    var xSolidIcon: @Composable () -> Unit = {
        ProtonIcon(ProtonIcons.XSolid, color = ThemeColor.ThemeAttrColor.IconColorAttr)
    }
}

/**
 * This object's icon lambda is separate from the one above, so reassigning one leaves the other
 * unchanged.
 */
object `ComposableSingletons$OfflineMobileKeyContainerKt` {
    // "X" icon tinted with the theme's icon colour
    @JvmField
    var xSolidIcon: @Composable () -> Unit = {
        ProtonIcon(ProtonIcons.XSolid, color = ThemeColor.ThemeAttrColor.IconColorAttr)
    }

    // Row content showing a single common text
    @JvmField
    var textContent: @Composable RowScope.() -> Unit = {
        Text(CommonText.text(currentComposer))
    }
}
