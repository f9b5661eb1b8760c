package com.sc.feature_authentication.ui.welcome

import androidx.compose.runtime.Composable
import app.theme.ThemeColor
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons

// Shared help icon content used by the welcome screen.
val welcomeHelpIcon: @Composable () -> Unit = {
    ProtonIcon(
        ProtonIcons.HelpNew,
        color = ThemeColor.ResourceColor.WhiteRes
    )
}
