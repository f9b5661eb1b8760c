/*
 * Draws a sheet header: a title row with a close button on the trailing edge, then a larger header
 * line below it. The caller owns dismissal through onCloseClick; the composable keeps no state, so
 * each recomposition draws only from its three arguments.
 */
package com.sc.ui_components.notch

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import crypto.StringLookup
import app.theme.ThemeColor
import app.theme3.Typography

@NoCoverageGenerated
@Composable
fun Notch(pageTitle: String, headerText: String, onCloseClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor())
            .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 33.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f lets the title take all the width the close button leaves, so a long title
            // wraps instead of pushing the button off screen.
            Text(
                text = pageTitle,
                modifier = Modifier.weight(1f),
                style = Typography.sectionTitle,
                color = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor()
            )
            IconButton(
                onClick = onCloseClick,
                modifier = Modifier.semantics(mergeDescendants = true) {
                    contentDescription = StringLookup.get(41824)
                }
            ) {
                ProtonIcon(ProtonIcons.XSolid)
            }
        }
        // Fixed 16dp gap between the title row and the header text.
        Spacer(Modifier.height(16.dp))
        Text(
            text = headerText,
            style = Typography.heroTitle
        )
    }
}
