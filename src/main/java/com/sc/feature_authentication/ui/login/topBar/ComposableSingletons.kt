/*
 * Holds three top-level composable lambdas, each drawing one white-tinted ProtonIcon, so every
 * caller shares the same lambda instance.
 */
package com.sc.feature_authentication.ui.login.topBar

import androidx.compose.runtime.Composable
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import app.icons2.IconSizes
import app.theme.ThemeColor

// Icon slots shown in the login top bar.
val closeIconLambda: @Composable () -> Unit = {
    ProtonIcon(
        ProtonIcons.X,
        color = ThemeColor.ResourceColor.WhiteRes,
        size = IconSizes.medium
    )
}

/**
 * Unlike the close icon, no size is passed, so ProtonIcon's default size applies.
 */
val helpIconLambda: @Composable () -> Unit = {
    ProtonIcon(
        ProtonIcons.HelpNew,
        color = ThemeColor.ResourceColor.WhiteRes
    )
}

/**
 * This also omits IconSizes.medium and uses the default size.
 */
val backIconLambda: @Composable () -> Unit = {
    ProtonIcon(
        ProtonIcons.ArrowLeftOverride,
        color = ThemeColor.ResourceColor.WhiteRes
    )
}
