/*
 * Renders an empty-state card: a rounded surface in the secondary background colour holds a
 * centred column with an illustration, an optional title and an optional message. The title and
 * message appear only when they are non-null, and the extra spacer between them appears only when
 * both are present.
 */
package com.sc.ui_components.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import app.theme3.Typography
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui.proton.tile.cornerRadius
import crypto.StringLookup

/**
 * Every parameter has a default, so calling NoDataView() with no arguments shows only the default
 * illustration and no text.
 */
@Composable
@NoCoverageGenerated
fun NoDataView(
    resourceId: Int = com.sc.ui_resources.R.drawable.ic_illustrations_no_result,
    title: String? = null,
    message: String? = null
) {
    // The 20dp top padding sits outside the Surface, so it separates the card from whatever is
    // above it rather than padding the card's content.
    val modifier = Modifier
        .fillMaxWidth()
        .padding(top = 20.dp)

    val backgroundColor = ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor()
    // The corner radius is the tile cornerRadius, the same value used by the tile components.
    val shape = RoundedCornerShape(cornerRadius)

    Surface(modifier = modifier, shape = shape, color = backgroundColor) {
        // semantics(false) leaves mergeDescendants off, so the children keep their own
        // accessibility nodes.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .semantics(false) {
                    // The semantics value is fetched from StringLookup by numeric key.
                    contentDescription = StringLookup.get(48885)
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The content description is null, so accessibility services skip the illustration;
            // the test tag is also looked up by key.
            Image(
                painterResource(resourceId),
                null,
                modifier = Modifier
                    .testTag(StringLookup.get(38216))
                    .padding(top = 21.dp)
            )
            title?.let {
                Text(
                    text = title,
                    Modifier.padding(top = 16.dp),
                    color = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor(),
                    textAlign = TextAlign.Center,
                    style = Typography.bodyMediumMuted,
                )
                // When both texts are shown, the gap between them is this 10dp spacer plus the
                // message's 16dp top padding, 26dp in all.
                if (message != null) {
                    Spacer(modifier = Modifier.height(10.dp))
                }
            }
            message?.let {
                Text(
                    text = it,
                    Modifier.padding(top = 16.dp),
                    color = ThemeColor.ResourceColor.WithdrawalRes.composeColor(),
                    textAlign = TextAlign.Center,
                    style = Typography.bodySmall,
                )
            }
            // This keeps 20dp below the last child, matching the column's 20dp horizontal padding.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
