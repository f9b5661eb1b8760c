/*
 * Draws a fixed-height toolbar for web screens: a row holding a back arrow, a single-line centred
 * title and an empty trailing button, with a thin full-width divider beneath it. Both buttons call
 * the same onBack callback. The default callback does nothing, so the bar only navigates when the
 * caller supplies one.
 */
package com.sc.feature_webview.ui.commonweb

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import app.theme3.Typography

/**
 * Custom view for displaying a WebView toolbar with a title and back button.
 *
 * This composable function renders a top bar for a WebView screen.
 * It displays the given [title] in the center, a back arrow on the left,
 * and a second button on the right that also invokes [onBack].
 *
 * A horizontal divider is drawn at the bottom of the bar.
 *
 * @param title The text to display as the title in the center of the toolbar.
 * @param backGroundColor The background color of the toolbar. Defaults to `ThemeColor.ResourceColor.WhiteLightRes`.
 * @param onBack A callback invoked when either button of the toolbar is tapped.
 */
@Composable
fun WebViewBar(
    title: String, backGroundColor: ThemeColor = ThemeColor.ResourceColor.WhiteLightRes, onBack: () -> Unit = {}
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The row is 56dp tall and takes the caller's background colour. The divider below sits
        // outside the row, so it keeps the global divider colour whatever backGroundColor is.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(backGroundColor.composeColor()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = { onBack() }
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Back",
                    tint = Color.Black
                )
            }
            // Weight 1f gives the title all the width left after the two buttons, and maxLines = 1
            // keeps a long title on one line instead of making the bar taller.
            Text(title, modifier = Modifier.weight(1f), textAlign = TextAlign.Center, maxLines = 1,
                style = Typography.cardTitle)

            // This button has no content but takes the same space as the back button, so the
            // title's centred text sits at the middle of the whole row; tapping this blank area
            // still calls onBack.
            IconButton(
                onClick = { onBack() }
            ) {
            }

        }

        Divider(color = ThemeColor.ThemeAttrColor.GlobalDividerColorAttr.composeColor(),
            thickness = 0.3.dp,
            startIndent = 0.0.dp
        )
    }
}
