/*
 * Draws a screen header: one row with the title text on the left and an icon button on the right,
 * pushed to opposite ends by SpaceBetween. The caller gives the title and a callback, and the
 * callback goes straight to the button's onClick. Padding is added on the start, top and end sides
 * only, so the space below the header is left to the caller.
 */
package com.sc.feature_melvavo.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import crypto.StringLookup
import app.theme.ThemeColor
import app.theme3.Typography

@Composable
fun HeaderTitle(
    title: String,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit
) {
    // The padding is chained onto the caller's modifier, so whatever size or placement the caller
    // sets is kept and the 15, 24 and 15 dp insets are added after it.
    Column(
        modifier = modifier.padding(
            start = 15.dp,
            top = 24.dp,
            end = 15.dp
        ),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Equal min and max heights fix the title box at exactly 28 dp, so the row's height
            // does not follow the line height of the sectionTitle style.
            Text(
                text = title,
                modifier = Modifier.heightIn(min = 28.dp, max = 28.dp),
                color = ThemeColor.ThemeAttrColor.GlobalColorGreyAttr.composeColor(),
                textAlign = TextAlign.Left,
                style = Typography.sectionTitle
            )
            // Equal bounds fix the button at 24.5 dp square, and its test tag is read from
            // StringLookup so UI tests can find the button by that string.
            IconButton(
                onClick = onBackClick,
                modifier = Modifier
                    .widthIn(min = 24.5.dp, max = 24.5.dp)
                    .heightIn(min = 24.5.dp, max = 24.5.dp)
                    .testTag(StringLookup.lookup(28565))
            ) {
                ProtonIcon(
                    icon = ProtonIcons.XSolid
                )
            }
        }
    }
}
