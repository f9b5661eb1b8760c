/*
 * Draws one asset-class allocation entry as a clickable card: a one-line title above a row that
 * holds a percentage and an optional balance caption, with a rounded highlight bar drawn behind
 * that row. All content comes from the passed AssetClassesEntity plus the toggle, and clicks go
 * straight to onClick. When the entity has a non-empty productColor and the toggle is on, a colour
 * box is drawn inline before the title. In that case the lower row is also indented by 18dp.
 */
package com.sc.ui_components.item

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.sc.core_model.entities.AssetClassesEntity
import com.sc.ui_components.compose.LocalTranslations

import androidx.compose.ui.graphics.Color

import eqwhbtf.an_2

import app.theme.ThemeColor

import app.theme3.Typography

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AllocationCardItem(
    assetClassesEntity: AssetClassesEntity,
    assetBarChartToggle: Boolean,
    onClick: () -> Unit
) {
    // displayBalanceTitle must be an integer string when non-empty, because toInt() turns it into
    // the translation argument. An empty value gives null, and null later leaves the caption out.
    val displayBalanceTitle = if (assetClassesEntity.displayBalanceTitle.isNotEmpty()) LocalTranslations.current.translate(
        an_2.a(38831), mapOf(an_2.a(38830) to assetClassesEntity.displayBalanceTitle.toInt())
    ) else null
    // The shape is remembered so one instance is reused across recompositions. Despite the
    // variable name, it is the card's corner shape: top-end is square and bottom-start has a
    // smaller 5dp radius.
    val overViewWidth = remember { RoundedCornerShape(
        topStart = 15.dp,
        topEnd = 0.dp,
        bottomEnd = 15.dp,
        bottomStart = 5.dp
    ) }

    Card(
        onClick = onClick,
        modifier = Modifier
            .testTag(assetClassesEntity.displayName + an_2.a(38832))
            .padding(bottom = 10.dp),
        shape = overViewWidth,
        backgroundColor = Color.White,
        contentColor = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
        border = BorderStroke(1.dp, ThemeColor.ResourceColor.GreyBorderRes.composeColor()),
        elevation = 0.dp,
    ) {
        // These hold the plain, no-box layout and are overwritten only when the colour box is
        // shown.
        var titleStartPadding = 0.dp
        // Both conditions are required. A null or empty productColor hides the box even with the
        // toggle on, and the toggle off hides it for any colour.
        val showAssetBarChart = !assetClassesEntity.productColor.isNullOrEmpty() && assetBarChartToggle
        var title = buildAnnotatedString {
            append(assetClassesEntity.displayName)
        }
        val inlineContentId = an_2.a(31657)
        // The placeholder reserves a 13sp square in the title line, vertically centred on the
        // text. It is drawn only if the title references inlineContentId, which happens only in
        // the branch below.
        val inLineBoxImage = mapOf(
            inlineContentId to InlineTextContent(
                Placeholder(
                    width = 13.sp,
                    height = 13.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                )
            ) {
                if (showAssetBarChart) {
                    // The !! cannot fail here, because showAssetBarChart is true only when
                    // productColor is non-null.
                    ColorBox(assetClassesEntity.productColor!!)
                }
            }
        )
        val separator = an_2.a(31658)
        // The title is rebuilt as placeholder, separator, then name. The lower row then gets its
        // 18dp start indent only in this case.
        if (showAssetBarChart) {
            title = buildAnnotatedString {
                appendInlineContent(inlineContentId)
                append(separator + assetClassesEntity.displayName)
            }
            titleStartPadding = 18.dp
        }
        Column(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 12.dp)
        ) {
            Row {
                // A single line with ellipsis keeps long names from growing the card.
                Text(
                    text = title,
                    modifier = Modifier.testTag(assetClassesEntity.displayName + an_2.a(31659)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    inlineContent = inLineBoxImage,
                    style = Typography.bodySmallBold,
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = titleStartPadding)
                    .testTag(an_2.a(31660)),
                verticalAlignment = Alignment.CenterVertically
            ){
                // The percentage plus separator uses the primary text colour. The caption uses the
                // secondary colour and is appended only for non-cash entries that have a
                // translated title, so cash entries show the percentage alone.
                val percentageWithBalanceTitle = buildAnnotatedString {
                    withStyle(SpanStyle(color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor())) {
                        append(assetClassesEntity.assetPercentage.percentageFormattedWithDecimal + separator)
                    }
                    withStyle(SpanStyle(color = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor())) {
                        if (!assetClassesEntity.isCash && displayBalanceTitle != null) {
                            append(displayBalanceTitle)
                        }
                    }
                }
                ConstraintLayout {
                    // The Box is declared before the Text, so the highlight bar is drawn
                    // underneath the text.
                    val (textRef, highlightRef) = createRefs()
                    // Rounded bar under the percentage text, reaching 5dp past it on each side
                    Box(
                        modifier = Modifier
                            .constrainAs(highlightRef) {
                                start.linkTo(textRef.start, (-5).dp)
                                end.linkTo(textRef.end, (-5).dp)
                                // The bar is bottom-aligned with the text and is 10dp tall, so it
                                // sits behind the lower part of the line. fillToConstraints makes
                                // its width track the text width.
                                bottom.linkTo(textRef.bottom)
                                width = Dimension.fillToConstraints
                            }
                            .background(Color(0xFFC9FEFE), RoundedCornerShape(10.dp))
                            .height(10.dp)
                    )
                    // The 6dp start padding is applied before constrainAs, so it is part of the
                    // text's measured bounds. The bar's edges are therefore measured from the
                    // padded box, not from the glyphs.
                    Text(
                        text = percentageWithBalanceTitle,
                        modifier = Modifier
                            .testTag(an_2.a(11997))
                            .padding(start = 6.dp)
                            .constrainAs(textRef) {
                                start.linkTo(parent.start)
                                top.linkTo(parent.top)
                            },
                        color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = Typography.bodyMedium,
                    )
                }
            }
        }
    }
}
