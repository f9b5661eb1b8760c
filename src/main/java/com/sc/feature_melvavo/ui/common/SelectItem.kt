/*
 * Renders a tappable list row 50dp tall, with an optional leading icon, caller-supplied content
 * and an optional trailing icon that defaults to a right caret. The outer Box handles clicks and
 * carries an accessibility description, and the inner Row lays out the pieces on a white
 * background.
 */
package com.sc.feature_melvavo.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import app.theme.ThemeColor
import crypto.StringLookup

/**
 * Leaving leftIcon as null draws nothing before the content; passing null for rightIcon removes
 * the caret.
 */
@Composable
fun SelectItem(
    modifier: Modifier = Modifier,
    leftIcon: ProtonIcons? = null,
    rightIcon: ProtonIcons? = ProtonIcons.CaretRight,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    // Clickable sits on the Box, so the whole full-width area reacts to taps, and the caller's
    // modifier is applied before it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .semantics { contentDescription = StringLookup.decrypt(0xaa6f) },
        contentAlignment = Alignment.TopStart
    ) {
        // Height is fixed at 50dp whatever the content holds.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(
                    color = ThemeColor.ResourceColor.WhiteRes.composeColor()
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The leading icon gets 20dp start padding and its own description. Without it, the
            // content begins flush at the row's start edge.
            if (leftIcon != null) {
                ProtonIcon(
                    icon = leftIcon,
                    modifier = Modifier
                        .padding(start = 20.dp)
                        .semantics { contentDescription = StringLookup.decrypt(0x30da) },
                    color = ThemeColor.ResourceColor.BlackRes
                )
            }

            // Content runs in RowScope, so it may use weight or alignment within this row.
            content()

            // The filling spacer absorbs the remaining width and pushes the trailing icon to the
            // end. If content also uses weight, that width is shared between them.
            Spacer(
                modifier = Modifier.weight(1f, fill = true)
            )

            if (rightIcon != null) {
                // This icon gets only end padding: no color or semantics are passed, so
                // ProtonIcon's own defaults apply.
                ProtonIcon(
                    icon = rightIcon,
                    modifier = Modifier.padding(end = 15.dp)
                )
            }
        }

    }
}
