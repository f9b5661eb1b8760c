/*
 * Renders one investment product as a clickable card with its name, its formatted balance, a
 * currency amount and an optional unrealized profit-or-loss percentage. The name and balance texts
 * are built first as annotated strings. When the product has a color, an allocation and the
 * bar-chart toggle is on, they are rebuilt so the name starts with an inline ColorBox swatch and
 * the balance is prefixed by the allocation percentage. A ConstraintLayout then positions the
 * texts relative to each other and to a vertical guideline at half the card width.
 */
package com.sc.ui_components.item

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.sc.core_model.entities.InvestmentEntity
import com.sc.core_utils.NoCoverageGenerated
import com.sc.core_utils.createDecimalFormat
import crypto.StringLookup
import java.math.BigDecimal
import app.theme.ThemeColor
import app.theme3.Typography

/**
 * Tapping anywhere on the card passes the same product to goToInvestmentProductDetails.
 * privacyMode only changes the currency amount, not the balance label. hideProductPnl is matched
 * against product.id to drop the profit-or-loss row.
 */
@NoCoverageGenerated
@Composable
fun OverViewCardItem(
    product: InvestmentEntity,
    assetBarChartToggle: Boolean,
    privacyMode:Boolean = false,
    hideProductPnl: List<String> = emptyList(),
    goToInvestmentProductDetails: (InvestmentEntity) -> Unit = {}
) {
    // displayBalanceLabel must parse as a BigDecimal, otherwise the constructor throws
    // NumberFormatException before anything is drawn.
    val balance = createDecimalFormat(StringLookup.lookup(45530)).format(BigDecimal(product.displayBalanceLabel))
    // Default label showing the formatted balance alone; it is replaced below only in the
    // allocation case.
    var label = buildAnnotatedString {
        append(balance)
    }

    var productName = buildAnnotatedString {
        append(product.displayName)
    }

    // The same id keys the inline map and appendInlineContent, so the swatch is drawn only where
    // that id is appended.
    val colorBoxId = StringLookup.lookup(45532)
    // A 13 sp square placeholder, vertically centred on the text line, reserves space for the 13
    // dp ColorBox. The map is passed to both Text composables, but only the name appends its id.
    val inLineBoxImage = mapOf(
        colorBoxId to InlineTextContent(
            Placeholder(
                width = 13.sp,
                height = 13.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {
            // A non-null but empty productColor still passes the check below, so the placeholder
            // is reserved yet left blank.
            if (!product.productColor.isNullOrEmpty()) ColorBox(product.productColor!!)
        }
    )

    // Left offset in dp for the label and currency amount: 0 normally, 20 when the swatch is
    // shown, so they line up after it.
    var startPadding = 0f

    if(product.productColor != null && product.percentageAllocation != null && assetBarChartToggle){
        startPadding = 20f
        val separator = StringLookup.lookup(45533)
        productName = buildAnnotatedString {
            appendInlineContent(id = colorBoxId)
            append("$separator${product.displayName}")
        }

        // Already known to be non-null here. The label gets two spans: the percentage plus
        // separator in black, then the balance in grey.
        product.percentageAllocation?.let { percentage ->
            label = buildAnnotatedString {
                withStyle(SpanStyle(color = ThemeColor.ResourceColor.BlackRes.toColor())) {
                    append("${percentage.percentageFormattedWithDecimal}$separator")
                }
                withStyle(SpanStyle(color = ThemeColor.ThemeAttrColor.GlobalColorGreyAttr.toColor())) {
                    append(balance)
                }
            }
        }
    }
    // Remembered so the shape survives recompositions. bottomStart keeps its default of 0 dp, so
    // only the top-start and bottom-end corners are rounded.
    val cardShape = remember { RoundedCornerShape(topStart = 15.dp, topEnd = 0.dp, bottomEnd = 15.dp) }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 10.dp)
            .clickable { goToInvestmentProductDetails(product) }
            .testTag(StringLookup.lookup(45534)),
        shape = cardShape,
        backgroundColor = Color.White,
        contentColor = ThemeColor.ResourceColor.BlackRes.toColor(),
        border = BorderStroke(1.dp, ThemeColor.ResourceColor.ThemeLightBlueFf5Res.toColor()),
        elevation = 0.dp
    ) {
        ConstraintLayout(
            modifier = Modifier
                .padding(start = 10.dp, top = 12.dp, end = 10.dp, bottom = 12.dp)
        ) {
            // The guideline at 0.5 makes the title fill exactly the left half, so a long name is
            // ellipsized before reaching the profit-or-loss area.
            val (titleRef, subtitleRef, progressRef, localCurrencyRef, pnlRef) = createRefs()
            val guideLineFromLeft = createGuidelineFromStart(0.5f)
            Text(
                text = productName,
                color = ThemeColor.ResourceColor.BlackRes.toColor(),
                style = Typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                modifier = Modifier
                    .constrainAs(titleRef) {
                        width = Dimension.fillToConstraints
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        end.linkTo(guideLineFromLeft)
                    }
                    .testTag(StringLookup.lookup(16511)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                inlineContent = inLineBoxImage
            )

            // Rounded 10 dp track drawn before the label, so it sits behind it. It shares the
            // label's bottom edge and spans the label's width.
            Box(
                modifier = Modifier
                    .constrainAs(progressRef) {
                        // Negative margins widen the track 5 dp past each side of the label; for a
                        // 100 dp label the track is 110 dp.
                        start.linkTo(subtitleRef.start, (-5).dp)
                        end.linkTo(subtitleRef.end, (-5).dp)
                        bottom.linkTo(subtitleRef.bottom)
                        width = Dimension.fillToConstraints
                    }
                    .background(
                        color = ThemeColor.ResourceColor.ThemeLightBlue6F6Res.toColor(),
                        shape = RoundedCornerShape(10.dp)
                    )
                    .height(10.dp)
            )

            Text(
                text = label,
                color = ThemeColor.ResourceColor.BlackRes.toColor(),
                style = Typography.bodyMedium.copy(
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start,
                    lineHeight = TextUnit.Unspecified
                ),
                modifier = Modifier
                    .testTag(StringLookup.lookup(16512))
                    .constrainAs(subtitleRef) {
                        width = Dimension.fillToConstraints
                        start.linkTo(parent.start, startPadding.dp)
                        // The top is placed 30 dp below the title's top edge rather than its
                        // bottom, so the gap depends on the title's line height.
                        top.linkTo(titleRef.top, 30.dp)
                    },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                inlineContent = inLineBoxImage
            )

            // Placed 12 dp below the label, with the same startPadding. In privacy mode the amount
            // is replaced by a looked-up string, while the currency code is still shown.
            CurrencyAmountNitro7(
                modifier = Modifier
                    .testTag(StringLookup.lookup(16514))
                    .constrainAs(localCurrencyRef) {
                        start.linkTo(parent.start, startPadding.dp)
                        top.linkTo(subtitleRef.bottom, 12.dp)
                    },
                currency = product.displayBalance.currencyCode,
                amount = if(privacyMode) StringLookup.lookup(16513) else product.displayBalance.amount,
            )

            /// unrealized pnl percentage
            if(!hideProductPnl.any { it == product.id }) Row(modifier = Modifier
                .wrapContentWidth()
                .testTag(StringLookup.lookup(16515))
                .constrainAs(pnlRef) {
                    // Aligned to the right edge and to the currency amount's bottom. The row is
                    // left empty when the product has no unrealized percentage.
                    end.linkTo(parent.end)
                    bottom.linkTo(localCurrencyRef.bottom)
                }) {
                product.unrealizedGainOrLoss?.percentage?.let {
                    UnrealizedPnLView(it, Typography.bodySmall)
                }
            }
        }
    }
}

/**
 * Draws a 13 dp rounded square, filled and bordered in the same color. The string must be a format
 * accepted by android.graphics.Color.parseColor, such as "#RRGGBB", or IllegalArgumentException is
 * thrown.
 */
@Composable
fun ColorBox(Color: String) {
    // parseColor runs twice per composition, once for the border and once for the fill.
    Box(
        Modifier
            .width(13.dp)
            .height(13.dp)
            .testTag(StringLookup.lookup(45528))
            .border(
                width = 1.dp,
                color = Color(android.graphics.Color.parseColor(Color)),
                shape = RoundedCornerShape(3.dp)
            )
            .background(
                color = Color(android.graphics.Color.parseColor(Color)),
                shape = RoundedCornerShape(3.dp)
            )
    )
}
