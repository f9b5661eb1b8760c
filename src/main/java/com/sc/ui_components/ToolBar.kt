/*
 * Draws a themed Compose header row whose title sits between two equal 56dp side slots, so
 * SpaceBetween keeps it centred whatever the row width.
 */
package com.sc.ui_components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import typography.TextStyles

/**
 * A 56dp high tool bar that places the title between an empty 56dp slot on the left and a
 * clickable 56dp slot on the right, so the title stays centred.
 *
 * @param title The title to display.
 * @param backgroundColor The background color of the bar.
 * @param rightAction Called when the right slot is clicked.
 * @param content The content shown in the right slot.
 */
@Composable
fun PresentViewToolBar(
    title: String,
    backgroundColor: ThemeColor = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr,
    rightAction: () -> Unit = {},
    content: @Composable (() -> Unit) = {},
) {
    // Background comes before padding, so the colour fills the whole 56dp row while the 13dp inset
    // applies only to the children.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .background(color = backgroundColor.composeColor())
            .padding(horizontal = 13.dp)
            .fillMaxWidth()
            .height(56.dp),
    ) {
        // Matches the right slot's width. Example: a 360dp row minus 26dp of padding leaves 334dp,
        // and a 100dp title then gets (334 - 56 - 56 - 100) / 2 = 61dp on each side.
        Spacer(
            Modifier
                .width(56.dp),
        )
        Text(
            text = title,
            style = TextStyles.bodyMedium,
            color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
        )

        // clickable comes before width, so the touch target is exactly the 56dp slot, and
        // Arrangement.End pushes the content to its right edge.
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .clickable(
                    onClick = {
                        rightAction()
                    },
                )
                .width(56.dp),
        ) {
            content()
        }
    }
}

/**
 * The back-navigation form of the tool bar (written from LoanAssetsDetailView's call): the navigation
 * icon in a clickable 56dp slot on the left, which calls [onBackClick], then the title.
 */
@Composable
fun ToolBar(
    title: String,
    backgroundColor: ThemeColor = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr,
    onBackClick: () -> Unit = {},
    navigationIcon: @Composable (() -> Unit) = {},
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .background(color = backgroundColor.composeColor())
            .padding(horizontal = 13.dp)
            .fillMaxWidth()
            .height(56.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .clickable(onClick = onBackClick)
                .width(56.dp),
        ) {
            navigationIcon()
        }
        Text(
            text = title,
            style = TextStyles.bodyMedium,
            color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
        )
    }
}
