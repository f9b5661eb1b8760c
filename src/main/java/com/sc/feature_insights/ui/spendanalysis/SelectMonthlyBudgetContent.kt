/*
 * Supplies the shared shapes, paddings and button styles for the spend-analysis budget screens,
 * plus two small layouts built on them. The two budget buttons wrap Material Button and
 * OutlinedButton with theme colours built in, and callers pass in the click handler and the row
 * content. MonthlyBudgetSetContent stacks a notice, a full-width settings button and spacing in a
 * padded column, and hands its disable flag to the navigation callback on click.
 * SpendBudgetOutAndOverRow places a prefix, a currency symbol and an amount on one shared
 * baseline.
 */
package com.sc.feature_insights.ui.spendanalysis

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import eqwhbtf.an_2

import app.theme.ThemeColor.ThemeAttrColor

import app.theme3.Typography

private val ButtonHeight: RoundedCornerShape = RoundedCornerShape(50)

@JvmField
val ButtonContentPadding: PaddingValues = PaddingValues(horizontal = 10.dp, vertical = 4.dp)

/**
 * Fixed 6 dp corners, used as the shape of BudgetNotSetButton.
 */
@JvmField
val ButtonSpacing: RoundedCornerShape = RoundedCornerShape(6.dp)

@JvmField
val CompactButtonContentPadding: PaddingValues = PaddingValues(horizontal = 8.dp, vertical = 3.5.dp)

private val TitleSpacing = 25.dp

val MediumSpacing = 13.dp

val BorderWidth = 2.48.dp

val IconSize = 84f

val SpacerHeight = 2.dp

val StrokeWidth = 1f

@Composable
fun BudgetNotSetButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = CompactButtonContentPadding,
    textColor: Color = ThemeAttrColor.GlobalColorGreyLightAttr.color(),
    backgroundColor: Color = ThemeAttrColor.GlobalBackgroundColorAttr.color(),
    enabled: Boolean = false,
    content: @Composable RowScope.() -> Unit
) {
    // The disabled colours are set equal to the enabled ones. With the default enabled = false,
    // the button therefore keeps its normal look, but Material does not call onClick while it is
    // disabled.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = ButtonSpacing,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = textColor,
            disabledBackgroundColor = backgroundColor,
            disabledContentColor = textColor
        ),
        contentPadding = contentPadding,
        content = content
    )
}

@Composable
fun EditBudgetMonthlyButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textColor: Color = ThemeAttrColor.GlobalColorBlueAttr.color(),
    backgroundColor: Color = Color.Transparent,
    disabledTextColor: Color = ThemeAttrColor.GlobalColorGreyLightestAttr.color(),
    disabledBackgroundColor: Color = Color.Transparent,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit
) {
    // The outline follows the text color of the current enabled state
    val borderColor = if (enabled) textColor else disabledTextColor
    // Although this is drawn as an outlined button, it takes buttonColors, so backgroundColor
    // fills the area inside the 1 dp border. Both background defaults are transparent, so by
    // default only the border and the text show.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = ButtonHeight,
        border = BorderStroke(1.dp, borderColor),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = textColor,
            disabledBackgroundColor = disabledBackgroundColor,
            disabledContentColor = disabledTextColor
        ),
        contentPadding = ButtonContentPadding,
        content = content
    )
}

@Composable
fun MonthlyBudgetSetContent(
    message: String,
    budgetsDisable: Boolean = false,
    onNavigatedToBudgetSettingPage: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(start = 14.dp, top = 20.dp, end = 14.dp)
            .fillMaxSize()
    ) {
        BudgetSetSimpleNoticeContent(message)
        Spacer(modifier = Modifier.height(25.dp))
        // The remember call is keyed on both the callback and budgetsDisable. It reuses one lambda
        // across recompositions until either of them changes. A new flag value changes the key, so
        // the click never passes an outdated flag.
        SetBudgetButton(
            Modifier.fillMaxWidth(),
            remember(onNavigatedToBudgetSettingPage, budgetsDisable) {
                { onNavigatedToBudgetSettingPage(budgetsDisable) }
            },
            false
        )
        Spacer(modifier = Modifier.height(30.dp))
    }
}

@Composable
fun SpendBudgetOutAndOverRow(
    prefixText: String,
    symbol: String,
    budgetText: String
) {
    Row {
        // alignBy(LastBaseline) lines up the last line of a wrapping prefix with the symbol and
        // the amount, which align on their first baseline. The text added after prefixText comes
        // from an_2.a with a fixed argument.
        Text(
            text = prefixText + an_2.a(49388),
            modifier = Modifier.alignBy(LastBaseline),
            color = ThemeAttrColor.GlobalTextColorSecondaryAttr.color(),
            textAlign = TextAlign.Center,
            style = Typography.listTitle
        )
        Text(
            text = symbol,
            modifier = Modifier.alignByBaseline(),
            color = ThemeAttrColor.GlobalTextColorSecondaryAttr.color(),
            textAlign = TextAlign.Center,
            style = Typography.bodyMedium
        )
        // SpacerHeight is used here as a width, giving a 2 dp horizontal gap between the symbol
        // and the amount.
        Spacer(modifier = Modifier.width(SpacerHeight))
        Text(
            text = budgetText,
            modifier = Modifier.alignByBaseline(),
            color = ThemeAttrColor.GlobalTextColorSecondaryAttr.color(),
            textAlign = TextAlign.Center,
            style = Typography.bodyMedium
        )
    }
}
