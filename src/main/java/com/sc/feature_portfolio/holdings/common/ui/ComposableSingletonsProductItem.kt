/*
 * Defines top-level composable lambdas that fill the content slots of the holdings item
 * composables. All visible text comes from StringLookup.decode with fixed numeric ids. The lambdas
 * nest: a header lambda and an expand lambda are passed together to ExpandItem, and that pair is
 * in turn passed as the body of ProductItem. Each lambda's receiver type (RowScope, ColumnScope or
 * none) sets which slot it fits and allows scope-only modifiers such as weight.
 */
package com.sc.feature_portfolio.holdings.common.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.button.QuickLinkButton
import com.sc.ui_components.item.currencyAmount
import crypto.StringLookup
import app.theme3.Typography

/**
 * Despite its name, the receiver is ColumnScope, so it fits column slots only. It emits nothing,
 * which leaves that slot blank.
 */
val emptyBoxContent: @Composable ColumnScope.() -> Unit = {
    // empty box space
}

/**
 * This is the RowScope version, for slots that expect row content. It emits nothing.
 */
val emptyRowContent: @Composable RowScope.() -> Unit = {
    // empty row space
}

/**
 * It has the same type and the same empty body as emptyBoxContent, so either value can fill a
 * ColumnScope slot.
 */
val emptyColumnContent: @Composable ColumnScope.() -> Unit = {
    // empty column space
}

// LABEL

private val warningLabelContent: @Composable RowScope.() -> Unit = {
    LabelInExpandItem(
        icon = ProtonIcons.WarningYellow,
        text = StringLookup.decode(22037),
        body = StringLookup.decode(22038),
        style = Typography.bodySmall
    )
}

// EMPTY ROW ITEM
private val emptyRowItemContent: @Composable RowScope.() -> Unit = { }

// WEIGHTED TEXT LABEL ITEM
private val weightedLabelContent: @Composable RowScope.() -> Unit = {
    LabelInExpandItem(
        modifier = Modifier.weight(1f, fill = false),
        text = StringLookup.decode(5606),
        body = StringLookup.decode(5607),
        style = Typography.bodySmall
    )
}

// QUICK LINK
private val quickLinkContent: @Composable RowScope.() -> Unit = {
    QuickLinkButton(
        text = StringLookup.decode(40913),
        onClick = {

        }
    )
}

// WEIGHTED TEXT LABEL
val quickLinkButtonContent: @Composable RowScope.() -> Unit = {
    LabelInExpandItem(
        modifier = Modifier.weight(1f, fill = false),
        text = StringLookup.decode(28328),
        style = Typography.bodySmall
    )
}

// CURRENCY AMOUNT

val currencyAmountContent: @Composable RowScope.() -> Unit = {
    currencyAmount(
        currencyStyle = Typography.bodySmallBold.copy(fontSize = 10.sp),
        numberStyle = Typography.bodyLargeRelaxed.copy(fontSize = 15.sp),
        integralPart = StringLookup.decode(15110),
        decimalPart = StringLookup.decode(15111),
    )
}

// LABEL AND PRICE IN COLUMN

private val expandItemContent: @Composable () -> Unit = {
    ExpandItem(
        headerContent = quickLinkButtonContent,
        expandContent = currencyAmountContent
    )
}

// PRODUCT ITEM HEADER AND BODY

val boldTextContent: @Composable RowScope.() -> Unit = {
    Text(
        text = StringLookup.decode(23948),
        maxLines = 1,
        style = Typography.captionSpaced.copy(color = Color(0xFF1E8845))
    )
}

/**
 * weight(1f, fill = false) sizes the label to at most the row width left after unweighted
 * siblings, but lets it stay narrower when its text is short.
 */
val iconButtonContent: @Composable RowScope.() -> Unit = {
    LabelInExpandItem(
        modifier = Modifier.weight(1f, fill = false),
        text = StringLookup.decode(36978),
        style = Typography.bodySmall
    )
}

/**
 * It uses the same 10sp currency and 15sp number styles as currencyAmountContent and differs only
 * in its string ids. The amount is passed already split into integral and decimal strings.
 */
val currencyAmountIconContent: @Composable RowScope.() -> Unit = {
    currencyAmount(
        currencyStyle = Typography.bodySmallBold.copy(fontSize = 10.sp),
        numberStyle = Typography.bodyLargeRelaxed.copy(fontSize = 15.sp),
        integralPart = StringLookup.decode(49275),
        decimalPart = StringLookup.decode(49276),
    )
}

/**
 * The ColumnScope receiver lets this lambda be passed as ProductItem's body. It pairs the weighted
 * label above as header with the amount above as expand content.
 */
val productItemListContent: @Composable ColumnScope.() -> Unit = {
    ExpandItem(
        headerContent = iconButtonContent,
        expandContent = currencyAmountIconContent
    )
}

// PRODUCT ITEM

private val productItemWithLabelsContent: @Composable () -> Unit = {
    ProductItem(
        title = StringLookup.decode(2217),
        subtitle = StringLookup.decode(2218),
        description = StringLookup.decode(2219),
        value = StringLookup.decode(2220),
        valueDescription = StringLookup.decode(2221),
        header = boldTextContent,
        body = productItemListContent
    )
}
