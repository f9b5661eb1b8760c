/*
 * Stores the icon as a composable lambda value, so callers pass or invoke it as a slot.
 */
package com.sc.feature_authentication.ui.softLanding

import androidx.compose.runtime.Composable

import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons

import theme.NitroTheme

/**
 * Help icon for the NTA landing page.
 */
internal val ntaHelpIcon =
    @Composable {
        // Passes the Primary theme token itself rather than a resolved color.
        ProtonIcon(
            proton = ProtonIcons.HelpNew,
            color = NitroTheme.Colors.Primary,
        )
    }
