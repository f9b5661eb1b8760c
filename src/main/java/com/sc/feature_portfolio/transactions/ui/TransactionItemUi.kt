/*
 * Builds the clickable cards that make up the portfolio transaction list in Jetpack Compose, plus
 * a coloured amount label. The three cards look the same: a 6 dp rounded shape, a 1 dp themed
 * border, no elevation, full width and 15 dp horizontal and 5 dp vertical outer padding. Each card
 * hands its item to a ConstraintLayout content builder that lays out the inside. A tap on a card
 * goes back to the caller through onClick with that card's own item, so the screen decides what
 * happens next.
 */
package com.sc.feature_portfolio.transactions.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sc.core_model.entities.CreditDebit
import com.sc.feature_portfolio.timeline_transaction.InsightTransactionClickedType
import com.sc.feature_timeline.ui.model.LoanTransactionItem
import com.sc.feature_timeline.ui.model.TransactionItem
import app.feed.items.InsightItem
import app.theme.ThemeColor
import app.theme3.Typography
import strings.StringDecryptor

/**
 * Card for a regular transaction row. This function does not read needShowStatus or
 * onQuickActionClicked itself. It passes them unchanged to transactionConstraintContent along with
 * the item.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TransactionListItem(
    modifier: Modifier = Modifier,
    item: TransactionItem,
    needShowStatus: Boolean,
    onQuickActionClicked: ((TransactionItem) -> Unit)? = {},
    onClick: (TransactionItem) -> Unit
) {
    val shape = RoundedCornerShape(6.dp)
    val borderStroke = BorderStroke(1.dp, ThemeColor.ThemeAttrColor.GlobalBorderColorAttr.composeColor())
    Card(
        onClick = { onClick(item) },
        content = {
            ConstraintLayout(
                modifier = Modifier.padding(start = 5.dp, top = 10.dp, end = 15.dp, bottom = 10.dp)
            ) {
                transactionConstraintContent(
                    item = item,
                    needShowStatus = needShowStatus,
                    onQuickActionClicked = onQuickActionClicked
                )
            }
        },
        border = borderStroke,
        shape = shape,
        modifier = modifier
            .padding(horizontal = 15.dp, vertical = 5.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        elevation = 0.dp
    )
}

/**
 * Shows a currency code and an amount side by side, with the colour chosen by the credit or debit
 * type.
 */
@Composable
fun AmountIndicator(
    modifier: Modifier = Modifier,
    amount: String,
    currencyCode: String,
    type: CreditDebit,
    color: Color = ThemeColor.ResourceColor.BlackRes.composeColor()
) {
    // Credit amounts are always shown in the credit colour
    val actualColor = when (type) {
        // Default and Debit keep the colour from the caller, which is the black resource colour
        // unless one is passed in.
        CreditDebit.Default, CreditDebit.Debit -> color
        CreditDebit.Credit -> ThemeColor.ThemeAttrColor.GlobalColorGreenAttr.composeColor()
    }
    Row(
        modifier = modifier.wrapContentWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The currency code uses the smaller footnote style and has 1 dp of bottom padding beside
        // the larger amount text. The row centres both texts vertically.
        Text(
            text = buildAnnotatedString {
                // Only a Credit gets the extra leading text before the currency code. Debit and
                // Default show the code alone.
                when (type) {
                    CreditDebit.Credit -> append(StringDecryptor.decrypt(1171))
                    else -> {}
                }
                append(currencyCode)
            },
            modifier = Modifier.testTag(StringDecryptor.decrypt(1170))
                .padding(bottom = 1.dp),
            color = actualColor,
            style = Typography.footnoteSpaced
        )
        // The amount is shown exactly as the string passed in, with no formatting done here. The 2
        // dp start padding keeps it apart from the code. The test tags on both texts let UI tests
        // find them.
        Text(
            text = amount,
            modifier = Modifier.padding(start = 2.dp)
                .testTag(StringDecryptor.decrypt(1172)),
            color = actualColor,
            style = Typography.headlineSmall
        )
    }
}

/**
 * Card for a loan transaction. Only the item reaches loanConstraintContent, so this row has no
 * status flag or quick action.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LoanTransactionListItem(
    modifier: Modifier = Modifier,
    item: LoanTransactionItem,
    onClick: (LoanTransactionItem) -> Unit
) {
    val stroke = BorderStroke(
        1.dp,
        ThemeColor.ThemeAttrColor.GlobalBorderColorAttr.composeColor()
    )
    val shape = RoundedCornerShape(6.dp)
    Card(
        onClick = { onClick(item) },
        shape = shape,
        modifier = modifier
            .padding(horizontal = 15.dp, vertical = 5.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        border = stroke,
        elevation = 0.dp,
        content = {
            ConstraintLayout(
                modifier = Modifier.padding(start = 5.dp, top = 10.dp, end = 15.dp, bottom = 10.dp)
            ) {
                loanConstraintContent(
                    item = item
                )
            }
        }
    )
}

/**
 * Card for an insight item. The default onClick does nothing, so the row can be shown without
 * handling any clicks.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun InsightsTransactionListItem(
    modifier: Modifier = Modifier,
    item: InsightItem,
    onClick: (InsightItem, InsightTransactionClickedType) -> Unit = { _, _ -> }
) {
    val stroke = BorderStroke(
        1.dp,
        ThemeColor.ThemeAttrColor.GlobalBorderColorAttr.composeColor()
    )
    val shape = RoundedCornerShape(6.dp)
    // A tap on the whole card always reports InsightTransactionClickedType.CLICKED.
    Card(
        onClick = { onClick(item, InsightTransactionClickedType.CLICKED) },
        shape = shape,
        modifier = modifier
            .padding(horizontal = 15.dp, vertical = 5.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        border = stroke,
        elevation = 0.dp,
        content = {
            ConstraintLayout(
                modifier = Modifier.padding(start = 5.dp, top = 10.dp, end = 15.dp, bottom = 10.dp)
            ) {
                // The same onClick is passed on, so the content can also call it with the item and
                // a click type.
                insightsConstraintContent(
                    item = item,
                    onClick = onClick
                )
            }
        }
    )
}

/**
 * The form TransactionListView calls the row in: transaction is the row's item and onTransactionClicked
 * its tap (onClick). The item comes first only so that the two forms' parameter types differ.
 */
@Composable
fun TransactionListItem(
    transaction: TransactionItem,
    modifier: Modifier = Modifier,
    needShowStatus: Boolean,
    onQuickActionClicked: ((TransactionItem) -> Unit)? = {},
    onTransactionClicked: (TransactionItem) -> Unit
) = TransactionListItem(
    modifier = modifier,
    item = transaction,
    needShowStatus = needShowStatus,
    onQuickActionClicked = onQuickActionClicked,
    onClick = onTransactionClicked
)

/**
 * The form TransactionListView calls the loan row in: transaction is the row's item and onTransactionClicked
 * its tap (onClick).
 */
@Composable
fun LoanTransactionListItem(
    transaction: LoanTransactionItem,
    modifier: Modifier = Modifier,
    onTransactionClicked: (LoanTransactionItem) -> Unit
) = LoanTransactionListItem(modifier = modifier, item = transaction, onClick = onTransactionClicked)
