/*
 * Shows a one-line error from the server: a red 16dp info icon followed by the message in red
 * small body text.
 */
package com.sc.ui_components.error

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import app.theme3.Typography
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons

@Composable
fun FieldErrorMessageFromServer(message: String) {
    // The row spans the full width with 15dp of top space and centers the icon and text
    // vertically.
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 15.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        ProtonIcon(
            icon = ProtonIcons.Info,
            color = ThemeColor.ResourceColor.Red50Res,
            width = 16.dp,
            height = 16.dp,
        )

        // The start padding of 6dp separates the text from the icon, and the text is left-aligned
        // whatever the layout direction.
        Text(
            text = message,
            color = ThemeColor.ResourceColor.Red50Res.composeColor(),
            style = Typography.bodySmall,
            textAlign = TextAlign.Left,
            modifier = Modifier.padding(start = 6.dp, end = 6.dp, bottom = 6.dp),
        )
    }
}
