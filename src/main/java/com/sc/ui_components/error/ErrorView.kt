/*
 * Renders an error screen by wrapping caller content in the Proton theme, inside a tagged Surface
 * with a white background and a nested-scroll connection, then inside a full-size padded Box.
 */
package com.sc.ui_components.error

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_utils.extensions.rememberViewInterpolNestedScrollConnection
import crypto.StringLookup

@Composable
@NoCoverageGenerated
fun ErrorView(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) {
    // The theme wraps the Surface so that content drawn inside resolves the theme's styles.
    ProtonComposeTheme {
        Surface(
            modifier = modifier
                .testTag(StringLookup.lookup(39151))
                .background(ThemeColor.ResourceColor.WhiteLightRes.composeColor())
                .nestedScroll(
                    connection = rememberViewInterpolNestedScrollConnection(),
                ),
        ) {
            // The inner Box starts from a fresh Modifier, then applies fill and
            // padding (15dp sides, 40dp top).
            Box(modifier = Modifier.fillMaxSize().padding(start = 15.dp, top = 40.dp, end = 15.dp)) {
                content()
            }
        }
    }
}
