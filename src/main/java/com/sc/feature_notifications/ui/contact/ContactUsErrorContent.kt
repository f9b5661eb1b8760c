/*
 * Renders an error message inside a flat, rounded tile on the secondary background colour, with an
 * optional full-width button underneath that calls onClick. The message defaults to a translated
 * string resolved through LocalTranslations at composition time, so callers may leave it out.
 */
package com.sc.feature_notifications.ui.contact

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import com.google.accompanist.insets.navigationBarsPadding
import com.sc.core_config.LocalTranslations
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui.proton.tile.cornerRadius
import crypto.StringLookup
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * Shows an error message in a tile, with an optional button below it
 */
@Composable
fun ContactUsErrorContent(
    showButton: Boolean = false,
    message: String = LocalTranslations.current.resolve(StringLookup.lookup(20978), null),
    onClick: () -> Unit = {},
) {
    // Stacks the tile above the optional button row, and the column spans the parent's width.
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Surface(
            shape = RoundedCornerShape(cornerRadius),
            color = ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor(),
            elevation = 0.dp,
        ) {
            Text(text = message)
        }
        // showButton defaults to false, so by default only the tile is composed.
        if (showButton) {
            // navigationBarsPadding keeps the button clear of the system navigation bar, and the
            // top padding leaves a 20dp gap under the tile.
            Row(
                modifier = Modifier
                    .navigationBarsPadding()
                    .padding(top = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the single button all the remaining row width, and the test tag
                // lets UI tests find it.
                ProtonButton(
                    onClick = onClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .testTag(StringLookup.lookup(20980)),
                ) {
                }
            }
        }
    }
}

/**
 * Held as a plain Float rather than a Dp value, so it must be converted before use as a size.
 */
internal const val ErrorContentHeight = 234F
