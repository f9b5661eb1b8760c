/*
 * Renders a budget spending block: a heading, then a rounded box whose background is a horizontal
 * bar filled in proportion to the budget state, with a row of amount text drawn over it.
 * BudgetItemContent builds the heading and the bar layer and hands the same state to
 * BudgetItemTextContent for the text row. When no state is given, only a blank gap is drawn in its
 * place.
 */
package com.sc.feature_insights.ui.transactionlist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.localization.SpendAnalysisStrings

import eqwhbtf.an_2

import budget.BudgetItemState

import text.TextFormatter

import app.theme.ThemeColor

import app.theme3.Typography

/**
 * Exactly one of the two null checks below runs: a non-null state gets the heading, a 13dp gap and
 * the box, while null gets only an 18dp spacer.
 */
@Composable
fun BudgetItemContent(budgetItemState: BudgetItemState?) {

    if (budgetItemState != null) {

        Spacer(modifier = Modifier.height(20.dp))

        Text(
            modifier = Modifier.fillMaxWidth(1f),
            text = SpendAnalysisStrings.getText(),
            color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
            style = Typography.bodySmallBold.merge(TextStyle(textAlign = TextAlign.Start))
        )

        Spacer(modifier = Modifier.height(13.dp))

        // Box stacks its children in order, so the bar Row is drawn first and the text row after
        // it, on top. The Row uses matchParentSize, so it takes the box's size without adding to
        // it; the box's height therefore comes from the text row.
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .wrapContentHeight()
                .clip(RoundedCornerShape(5))
                .background(
                    color = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor()
                )
        ) {

            // Bar and divider drawn behind the text content
            Row(
                modifier = Modifier
                    .matchParentSize()
                    .padding(end = 1.dp)
                    .align(Alignment.CenterStart)
            ) {

                // spentWeight is the fraction of the row's width to fill, which Compose requires to
                // be between 0 and 1. For example, 0.4 fills 40% of the width left after the 1dp
                // end padding.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(budgetItemState.spentWeight)
                        .fillMaxHeight()
                        .background(
                            color = budgetItemState.barColor.composeColor()
                        )
                )

                // This divider marks where the filled bar ends. requiredWidth keeps it 1dp wide
                // even when the bar fills the row and leaves no room for it.
                Spacer(
                    modifier = Modifier
                        .background(
                            color = budgetItemState.dividerColor.composeColor(),
                            shape = RectangleShape
                        )
                        .requiredWidth(1.dp)
                        .fillMaxHeight()
                )
            }

            BudgetItemTextContent(budgetItemState)
        }
    }

    if (budgetItemState == null) {
        Spacer(modifier = Modifier.height(18.dp))
    }
}

/**
 * Lays out a row with a weighted left group of amounts and a fixed label on the right. The padding
 * is asymmetric, with 6dp at the start and 3dp elsewhere.
 */
@Composable
fun BudgetItemTextContent(budgetItemState: BudgetItemState) {

    Row(
        modifier = Modifier
            .background(color = Color.Transparent, shape = RectangleShape)
            .fillMaxWidth()
            .padding(
                top = 3.dp,
                bottom = 3.dp,
                start = 6.dp,
                end = 3.dp
            ),
    ) {

        // weight(1f) gives this group all the width the right label does not use, which pushes
        // that label to the row's end.
        Row(
            modifier = Modifier.weight(1f)
        ) {

            // When showDescription is false, the left group stays empty and only the right
            // label shows.
            if (budgetItemState.showDescription) {
                Text(
                    modifier = Modifier.background(color = Color.Transparent, shape = RectangleShape),
                    text = budgetItemState.currency,
                    color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
                    style = Typography.bodySmallBold
                )

                Spacer(modifier = Modifier.width(2.dp))

                // weight(1f, false) lets diffAmount shrink and end in an ellipsis without claiming
                // more width than its text needs, so the spent text after it stays visible.
                Text(
                    modifier = Modifier
                        .weight(1f, false)
                        .background(color = Color.Transparent),
                    text = budgetItemState.diffAmount,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
                    style = Typography.bodySmallBold
                )

                // spentState has its placeholders filled from a single key-value pair, each built
                // by an_2.a lookups, with null passed as the second argument.
                Text(
                    modifier = Modifier.background(color = Color.Transparent, shape = RectangleShape),
                    text = TextFormatter.replacePlaceholders(
                        budgetItemState.spentState,
                        null,
                        mapOf(an_2.a(48298) to an_2.a(48299))
                    ),
                    color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
                    style = Typography.bodySmall
                )
            }
        }

        Spacer(modifier = Modifier.width(10.dp))

        // Joins currency, a separator string from an_2.a and budget into one label, shown in
        // the contrast colour.
        Text(
            modifier = Modifier.background(color = Color.Transparent, shape = RectangleShape),
            text = budgetItemState.currency + an_2.a(48300) + budgetItemState.budget,
            color = ThemeColor.ThemeAttrColor.GlobalColorContrastLightestAttr.composeColor(),
            style = Typography.bodySmallBold
        )
    }
}
