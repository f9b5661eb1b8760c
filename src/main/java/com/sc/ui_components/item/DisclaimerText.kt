/*
 * Renders one disclaimer line as a bullet followed by the given text, both in light grey small
 * body style, inside a padded row whose test tag comes from StringDecryptor.
 */
package com.sc.ui_components.item

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import strings.StringDecryptor
import app.theme.ThemeColor
import app.theme3.Typography

@Composable
fun DisclaimerText(
    text: String
){
    Row(
        modifier = Modifier
            .padding(15.dp, 10.dp, 15.dp, 15.dp)
            .testTag(StringDecryptor.decrypt(2085))
    ) {
        Text(
            text = buildAnnotatedString {
                // The bullet is its own Text, so the row measures the disclaimer text in the width
                // left over and wrapped lines stay indented under the text rather than under the
                // bullet.
                append("\u2022")
            },
            modifier = Modifier
                .padding(start = 6.dp),
            color = ThemeColor.ResourceColor.ThemeLightGreyRes.composeColor(),
            style = Typography.bodySmall
        )
        Text(
            text = text,
            modifier = Modifier
                .padding(start = 6.dp),
            color = ThemeColor.ResourceColor.ThemeLightGreyRes.composeColor(),
            style = Typography.bodySmall
        )
    }
}
