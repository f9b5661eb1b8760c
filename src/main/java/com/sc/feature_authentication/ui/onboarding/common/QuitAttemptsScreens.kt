/*
 * Draws a full-width column with a large heading and a body line, both in the same blue theme
 * color, with texts taken from the current string resolver.
 */
package com.sc.feature_authentication.ui.onboarding.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.graphics.Color2
import app.theme.ThemeColor
import app.theme3.Typography
import com.sc.core_config.LocalStringResolver
import crypto.StringLookup

/**
 * Being a val holding a composable lambda, it can be passed where composable content is expected;
 * it reads LocalStringResolver.current from the enclosing composition.
 */
val quitAttemptsContent = @Composable {
    // Padding comes before background, so the background color fills only the area inside the 40dp
    // padding.
    Column(
        Modifier
            .fillMaxWidth(1f)
            .padding(40.dp)
            .background(Color2.Background)
    ) {
        // Text keys are encoded ids, decoded at runtime and resolved through the localized string table
        Text(
            text = LocalStringResolver.current.resolve(StringLookup.decode(47111), null),
            style = Typography.headingXlarge,
            color = ThemeColor.Palette.BlueRes.composeColor,
        )
        // No style is set here, so the body uses Text's default style; the 16dp top padding
        // separates it from the heading.
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = LocalStringResolver.current.resolve(StringLookup.decode(47112), null),
            color = ThemeColor.Palette.BlueRes.composeColor,
        )
    }
}
