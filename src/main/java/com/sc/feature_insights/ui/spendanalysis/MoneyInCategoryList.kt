/*
 * Renders the money-in part of a spend analysis screen in Compose. MoneyInList draws a padded
 * background column with a title, then either the empty-state content or one MoneyInItem per
 * income entry. Each item puts a category icon beside MoneyInCategoryTransaction, which shows the
 * label, currency symbol, capped amount, transaction count and percentage. A tap on an item's row
 * passes that entity to MoneyInState.onItemClick. The columns set contentDescription without
 * merging descendants, so the child texts stay separately reachable by accessibility services.
 */
package com.sc.feature_insights.ui.spendanalysis

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.format.formatLimited
import app.insights.BaseCategoryEntity
import app.insights.InsightTotalCategoryEntity
import app.limits.AmountLimits
import app.theme.ThemeColor
import app.theme3.Typography
import com.sc.core_config.LocalTranslations
import com.sc.feature_insights.ui.spendanalysis.state.MoneyInState
import eqwhbtf.an_2

@Composable
fun MoneyInCategoryTitle() {
    Column() {
        Spacer(
            modifier = Modifier
                .height(30.dp)
                .semantics(mergeDescendants = false) {
                    contentDescription = an_2.a(31444)
                }
        )
        Text(
            text = LocalTranslations.current.resolve(
                an_2.a(25635),
                null
            ), color = ThemeColor.ResourceColor.BlackRes.composeColor(),
            style = Typography.listTitle
        )
        Spacer(modifier = Modifier.height(20.dp))
    }
}

@Composable
fun MoneyInCategoryTransaction(entity: InsightTotalCategoryEntity) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .semantics(mergeDescendants = false) {
            contentDescription =
                an_2.a(22721)
        }) {
        MoneyCategoryNameAndSpend(
            entity.categoryLabel,
            entity.categoryAmount.currencyCode,
            entity.categoryAmount.decimalAmount.formatLimited(AmountLimits.largeLimit)
        )
        MoneyTransactionAndPercentage(
            entity.totalTransactions,
            entity.amountPercentage.toString()
        )
    }
}

@Composable
fun MoneyInItem(
    isLast: Boolean,
    entity: InsightTotalCategoryEntity,
    onCategoryClick: (BaseCategoryEntity) -> Unit,
) {
    Column(
        modifier = Modifier.semantics(mergeDescendants = false) {
            contentDescription =
                an_2.a(29635)
        }) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    onCategoryClick(entity)
                }
        ) {
            CategoryIcon(
                entity,
                iconColor = ThemeColor.ResourceColor.BlackRes
            )
            Spacer(modifier = Modifier.width(10.dp))
            MoneyInCategoryTransaction(entity)
        }
        // Only items before the last one get a trailing gap
        if (!isLast) {
            Spacer(modifier = Modifier.height(31.dp))
        }
    }
}

@Composable
fun MoneyInList(moneyInState: MoneyInState) {
    Column(
        modifier = Modifier
            .background(ThemeColor.ResourceColor.BackgroundRes.composeColor(), RectangleShape)
            .padding(horizontal = 15.dp)
            .semantics(mergeDescendants = false) {
                contentDescription =
                    an_2.a(11415)
            }
    ) {
        MoneyInCategoryTitle()
        // When expanded is true, noMoneyInTransactionsContent replaces the items and the closing
        // 30 dp spacer is not added.
        if (moneyInState.expanded) {
            NoMoneyInTransactionsContent()
        } else {
            // Looping over indices lets each item know whether it is last. With three items, only
            // index 2 gets isLast true, so two 31 dp gaps appear. With an empty list, no items are
            // drawn and only the 30 dp spacer follows the title.
            moneyInState.incomeItems.indices.forEach { index ->
                MoneyInItem(
                    index == moneyInState.incomeItems.size - 1,
                    moneyInState.incomeItems[index],
                    moneyInState.onItemClick
                )
            }
            Spacer(modifier = Modifier.height(30.dp))
        }
    }
}
