/*
 * Draws a compact rounded status tile. A Surface holds one Row with an icon and, when
 * textVisibility is set, a caption beside it. The colors and icon default to the warning status
 * set, and callers can swap them for each use. The icon is always drawn; the text appears only
 * when requested.
 */
package com.sc.ui_components.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color

import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons

import app.ui.icons.SemanticsIcons
import strings.StringLookup
import app.theme.ThemeColor
import typography.AppTypography

@Composable
fun WarningTile(modifier: Modifier = Modifier,
                buttonText: String,
                icon: ProtonIcons = ProtonIcons.Warning,
                iconColor: ThemeColor = ThemeColor.Status.Warning,
                textColor: ThemeColor = ThemeColor.Status.Warning,
                backgroundColor: Color = Color.Transparent,
                textVisibility: Boolean = false,
                onClick: () -> Unit = {}) {


    // The Surface gives the tile 6 dp rounded corners and the backgroundColor, and its test tag
    // string comes from StringLookup.
    Surface(modifier = modifier
        .testTag(StringLookup.lookup(10280)),
        shape = RoundedCornerShape(6.dp),
        color = backgroundColor) {

        // 10 dp of inner padding on every side; centering vertically keeps the 16 dp icon level
        // with a one-line caption.
        Row(
            modifier = Modifier.clickable(onClick = onClick).padding(10.dp),
            verticalAlignment = Alignment.CenterVertically,

        ) {

            ProtonIcon(
                icon = icon,
                modifier =
                Modifier
                    .padding(top = 1.dp)
                    .semantics(mergeDescendants = false) {
                        // Exposes the shown icon to semantics
                        with(SemanticsIcons) { protonIcon = icon }
                    },
                color = iconColor,
                size = 16.dp)

            // With the default false, the tile shows only the icon. The Spacer sits inside this
            // branch, so no 4 dp gap trails the icon when the text is hidden.
            if (textVisibility) {
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    modifier = Modifier.testTag(StringLookup.lookup(44422)),
                    text = buttonText,
                    style = AppTypography.caption,
                    lineHeight = 15.96.sp,
                    color = textColor.composeColor(),
                    textAlign = TextAlign.Start,
                )
            }
        }
    }

}
