/*
 * The spend categories of the selected month, as MoneyInList shows the income ones: a title, one
 * row per category (its icon, name, spend, transactions and, where a budget is set and shown, the
 * amount left or over), or the no-transactions notice when the month has none. When the month has
 * more categories than the first five, a caret below the list shows them all (expandClick) or the
 * first five again (shrinkClick).
 */
package com.sc.feature_insights.ui.spendanalysis

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.i18n.translateInScope
import app.theme.ThemeColor
import app.theme3.Typography
import com.sc.feature_insights.ui.spendanalysis.state.MoneyOutState
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons

@Composable
fun MoneyOutList(
    moneyOutState: MoneyOutState,
    zeroBudgetState: Boolean,
    expandClick: () -> Unit,
    shrinkClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .background(ThemeColor.ResourceColor.BackgroundRes.composeColor(), RectangleShape)
            .padding(horizontal = 15.dp)
    ) {
        Spacer(modifier = Modifier.height(30.dp))
        MoneyCategoryTitle(translateInScope("insights.transactionList.moneyOut"))
        Spacer(modifier = Modifier.height(20.dp))
        if (moneyOutState.showTotals) {
            NoMoneyOutTransactionsContent()
        } else {
            moneyOutState.expenseItems.forEach { entity ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { moneyOutState.onItemClick(entity) }
                ) {
                    CategoryIcon(entity, iconColor = ThemeColor.ResourceColor.BlackRes)
                    Spacer(modifier = Modifier.width(10.dp))
                    Column(modifier = Modifier.fillMaxWidth()) {
                        MoneyCategoryNameAndSpend(entity.categoryLabel, entity.currencySymbol, entity.categorySpentAmount)
                        MoneyTransactionAndPercentage(entity.totalTransactions, entity.amountPercentage.toString())
                        if (!zeroBudgetState && entity.isExistBudget) {
                            Text(
                                text = entity.diffShowAmount,
                                color = ThemeColor.ResourceColor.BlackRes.composeColor(),
                                style = Typography.bodyMediumMuted
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(31.dp))
            }
            // expanded: the month has more categories than the first five; loading: all are shown.
            if (moneyOutState.expanded) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { if (moneyOutState.loading) shrinkClick() else expandClick() },
                    contentAlignment = Alignment.Center
                ) {
                    ProtonIcon(icon = if (moneyOutState.loading) ProtonIcons.CaretUp else ProtonIcons.CaretDown)
                }
                Spacer(modifier = Modifier.height(30.dp))
            }
        }
    }
}
