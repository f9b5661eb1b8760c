/*
 * Builds one reusable composable lambda that draws the body of the wealth card: a row with an icon
 * and a bold heading, then a two-colour description with a rounded bar placed behind it. Every
 * visible string is fetched from StringLookup by numeric key and passed through the toolbar
 * local's translate, so the text depends on the CompositionLocal provided higher in the tree. The
 * lambda lives in an object field, so each caller, such as MyWealthSection, reuses the same
 * instance as its Card content.
 */
package com.sc.feature_wealth.ui.investment.my_wealth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.ToolBarLocals
import strings.StringLookup
import app.theme.ThemeColor
import app.theme3.Typography

internal object ComposableSingletons {

    /**
     * Because this is a val on an object, the lambda is created once when the object initialises,
     * not on each recomposition of the caller.
     */
    val myWealthSectionLambda: @Composable () -> Unit = {
        Column(modifier = Modifier.padding(horizontal = 10.dp, vertical = 12.dp)) {
            // One value serves as both the row's bottom padding and the icon-to-heading gap, so
            // changing it moves both.
            val space = 5.dp
            Row(
                modifier = Modifier.padding(bottom = space),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The test tag is looked up through StringLookup, so UI tests must resolve the
                // same key to find the icon.
                ProtonIcon(
                    ProtonIcons.LightBulb,
                    Modifier.testTag(StringLookup.get(30312)),
                    size = 24.dp
                )
                Spacer(Modifier.width(space))
                Text(
                    text = ToolBarLocals.toolBarLocal.current.translate(StringLookup.get(30313), null),
                    color = ThemeColor.TextColor.Heading.composeColor(),
                    style = Typography.body.copy(fontWeight = FontWeight.Bold)
                )
            }
            // Two styled spans are joined into one string, grey first and light blue second, so a
            // single Text shows both colours in one run.
            val myWealthDescribe = buildAnnotatedString {
                withStyle(SpanStyle(color = ThemeColor.ResourceColor.ThemeGrey0x00696969.composeColor())) {
                    append(ToolBarLocals.toolBarLocal.current.translate(StringLookup.get(30314), null))
                }
                withStyle(SpanStyle(color = ThemeColor.ResourceColor.ThemeLightBlue0x0060C7.composeColor())) {
                    append(ToolBarLocals.toolBarLocal.current.translate(StringLookup.get(30315), null))
                }
            }
            ConstraintLayout {
                val (textRef, highlightRef) = createRefs()
                // This value is both the bar's height and its corner radius, so the radius reaches
                // half the height and both ends round fully.
                val highlightHeight = 10.dp
                // Rounded bar laid out relative to the description text
                Box(
                    modifier = Modifier
                        .constrainAs(highlightRef) {
                            // The bar's width is the text's width minus 22.dp at the start and
                            // 175.dp at the end. For example, a 300.dp-wide text gives a 103.dp
                            // bar, which sits 12.dp below the text's top.
                            start.linkTo(textRef.start, 22.dp)
                            end.linkTo(textRef.end, 175.dp)
                            top.linkTo(textRef.top, 12.dp)
                            width = Dimension.fillToConstraints
                        }
                        .background(
                            ThemeColor.ResourceColor.ThemeLightBlue0xF6F6F6.composeColor(),
                            RoundedCornerShape(highlightHeight)
                        )
                        .height(highlightHeight)
                )
                // This Text is declared after the Box, so it draws over the bar. Its 27.dp padding
                // comes before constrainAs, so textRef's bounds include the padding, and the bar
                // therefore begins 5.dp before the first glyph.
                Text(
                    text = myWealthDescribe,
                    modifier = Modifier
                        .padding(start = 27.dp)
                        .constrainAs(textRef) {
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                        },
                    style = Typography.body.copy(fontSize = 15.sp)
                )
            }
        }
    }
}
