/*
 * Draws a white footer, full width and 97dp tall, in a ConstraintLayout with three layers in
 * order. First comes a FooterButton that gets the click, long-click, enabled flag and content
 * description. Next, a CatBox fills the parent with a divider and a row showing a checkmark and a
 * bold white label. Last, an empty Box sits over that row. Only the button receives the caller's
 * callbacks. The visible label comes from a fixed string resource, so stringContent reaches the
 * screen only as accessibility text.
 */
package com.sc.feature_payments.add_payee

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.sc.core_utils.NoCoverageGenerated
import app.theme.ThemeColor

@Composable
@NoCoverageGenerated
@Suppress("ComposableNaming")
fun BottomNavigation(
    enabled: Boolean,
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
    stringContent: String,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(97.dp)
            .background(ThemeColor.ResourceColor.WhiteRes.composeColor())
    ) {
        // The two references are used for the CatBox and the empty Box; the FooterButton gets no
        // constraints of its own.
        val (row, headerText) = createRefs()

        FooterButton(
            contentDescription = stringContent,
            modifier = Modifier.fillMaxWidth(),
            onClick = onClick,
            onLongClick = onLongClick,
            enabled = enabled,
        )

        // Tied to all four parent edges with matchParent size, so it covers the whole 97dp footer
        // on top of the button drawn before it.
        CatBox(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.constrainAs(row) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.matchParent
                height = Dimension.matchParent
            },
        ) {
            // The divider uses the same RGB color as the row below it.
            HDivider(
                modifier = Modifier.fillMaxWidth(),
                dividerColor = Color(11, 42, 78)
            )
            // The row is at least 48dp high, with 12dp vertical and 18dp horizontal padding, and
            // its children sit centered with 5dp between them.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        Color(11, 42, 78)
                    )
                    .heightIn(48.dp)
                    .padding(vertical = 12.dp, horizontal = 18.dp)
                    .weight(1f),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterHorizontally)
            ) {
                // Square 30dp icon; Color.Unspecified leaves the vector's own colors untouched.
                VectorSvgImage(
                    "checkmark",
                    modifier = Modifier
                        .size(30.dp)
                        .aspectRatio(1f),
                    tint = Color.Unspecified
                )
                Text(
                    text = AnnotatedString(StringResolver.toString(AppString.description_312)),
                    lineHeight = 1.sp,
                    fontFamily = AppTheme.fontAppBoldFamily,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.sp,
                    fontSize = 14.sp,
                    color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
                    modifier = Modifier.wrapContentWidth()
                )
            }
        }

        // Linked to the row's four edges but sized to a fixed 380dp by 97dp, so it is centered on
        // the CatBox. The empty clearAndSetSemantics block removes its semantics, and it holds no
        // content or handler.
        Box(
            modifier = Modifier
                .clearAndSetSemantics { }
                .constrainAs(headerText) {
                    top.linkTo(row.top)
                    bottom.linkTo(row.bottom)
                    start.linkTo(row.start)
                    end.linkTo(row.end)
                    height = Dimension.value(97.dp)
                    width = Dimension.value(380.dp)
                }
        )
    }
}
