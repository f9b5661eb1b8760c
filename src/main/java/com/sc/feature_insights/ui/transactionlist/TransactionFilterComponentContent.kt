/*
 * Renders the filter header of a transaction list as a vertical stack: an optional currency
 * caption, a month item, a budget item that is sometimes hidden, a percentage line and an account
 * filter entry point. TransactionFilterComponentContent reads everything from one
 * FilterComponentState and hands each part to a child composable. The account filter pairs a
 * clickable label with a dialog. Both share an AccountsFilterViewModel, which receives the entry
 * point's filter state and, on click, loads accounts and records an analytics operation. The
 * dialog's result goes back to the caller through the entry point's onStateChange callback and is
 * not kept in this file's state.
 */
package com.sc.feature_insights.ui.transactionlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.sc.core_config.LocalTranslations
import com.sc.feature_insights.ui.component.accountFilter.AccountsFilterContent
import com.sc.feature_insights.ui.component.accountFilter.AccountsFilterEntryPoint
import com.sc.feature_insights.ui.component.accountFilter.AccountsFilterEntryPointState
import com.sc.feature_insights.ui.component.accountFilter.AccountsFilterViewModel
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.util.drawDashedLineBottom
import crypto.StringLookup
import java.math.BigDecimal
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch
import budget.FilterComponentState
import budget.TransactionPercentState
import org.koin.androidx.compose.getViewModel
import app.theme.ThemeColor.Global.GlobalColorBlueAttr
import app.theme.ThemeColor.Global.GlobalColorGreyAttr
import app.theme.ThemeColor.Global.GlobalColorGreyLighterAttr
import app.theme.ThemeColor.Global.GlobalTextColorAttr
import app.icons2.IconSizes as ProtonIconSize
import app.i18n.translate
import app.theme3.Typography
import unnamed.OperationAnalyticsID

/**
 * Shows the given text on one blue, ellipsized line with a dashed underline, followed by a caret
 * icon; the whole row is a single click target.
 */
@Composable
fun AccountsFilterEntryPointContent(
    showText: String,
    onEntryPointClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .clickable {
                onEntryPointClick()
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier
                .weight(1f, fill = false)
                .drawDashedLineBottom(
                    1f,
                    GlobalColorBlueAttr.composeColor()
                ),
            text = showText,
            color = GlobalColorBlueAttr.composeColor(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = Typography.bodyMedium
        )
        Spacer(Modifier.width(5.dp))
        ProtonIcon(
            icon = ProtonIcons.CaretDown,
            color = GlobalColorBlueAttr,
            size = ProtonIconSize.Regular
        )
    }
}

@Composable
fun AmountCurrencyContent(currency: String?) {
    // A null currency draws nothing, not even the top spacer.
    if (currency != null) {
        Spacer(Modifier.height(12.dp))
        val localizationProvider = LocalTranslations.current
        // Right-aligned caption built from a translated label, a lookup string and the currency
        // appended unchanged.
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = localizationProvider.resolve(StringLookup.get(5719), null) + StringLookup.get(5720) + currency,
            color = GlobalColorGreyLighterAttr.composeColor(),
            style = Typography.bodySmallBold.merge(TextStyle(textAlign = TextAlign.End))
        )
    }
}

/**
 * The view model defaults to the one resolved by getViewModel, and the same instance is passed to
 * both the entry point click handler and the dialog.
 */
@Composable
fun FilterByEntryPointContent(
    accountsFilterEntryPointState: AccountsFilterEntryPoint = AccountsFilterEntryPointState.AllAccounts(),
    accountsFilterViewModel: AccountsFilterViewModel = getViewModel()
) {
    val scope = rememberCoroutineScope()
    // Both flags live in remembered state and survive recomposition; showDialog controls whether
    // the dialog is visible.
    var showDialog by remember { mutableStateOf(false) }
    var loaded by remember { mutableStateOf(false) }

    // After the first composition, and again whenever loaded changes, the entry point's filter
    // state is copied into the view model so the dialog starts from it; nothing needs cleaning up
    // on dispose.
    DisposableEffect(loaded) {
        scope.launch {
            accountsFilterViewModel.filterState = accountsFilterEntryPointState.state
        }
        onDispose { }
    }

    AccountsFilterEntryPointContent(accountsFilterEntryPointState.title) {
        // Opening the dialog and requesting accounts happen together, so the list is fetched again
        // on every click.
        showDialog = true
        accountsFilterViewModel.getAccountsForFilter()

        // The title is set as an attribute before the operation is tracked, so the event carries
        // the title shown at click time.
        val analytics = accountsFilterViewModel.analytics
        analytics.setDataValue(StringLookup.get(28276), accountsFilterEntryPointState.title)
        analytics.sendPage(OperationAnalyticsID.TransactionListAccountSelected.value)
    }

    // Dismissing only resets showDialog, while filter changes go straight to the entry point's
    // onStateChange.
    AccountsFilterContent(
        showDialog = showDialog,
        clearFilter = loaded,
        accountsFilterViewModel = accountsFilterViewModel,
        onDismiss = {
            showDialog = false
        },
        onAccountsFilter = accountsFilterEntryPointState.onStateChange
    )
}

@Composable
fun TransactionFilterComponentContent(filterComponentContent: FilterComponentState) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp),
        verticalArrangement = Arrangement.Top
    ) {
        AmountCurrencyContent(filterComponentContent.currency)

        TransactionMonthItemContent(
            filterComponentContent.transactionMonthItem
        )
        // Null when there is no month item or no next month; null never equals the formatted
        // current date, so the budget then depends on the total.
        val nextPage = filterComponentContent.transactionMonthItem?.next?.date
        // The budget is hidden only when the next month is not the current one and the total budget is zero
        if (nextPage != LocalDateTime.now().format(DateTimeFormatter.ofPattern(StringLookup.get(5722)))) {
            // A null total, amount or decimalAmount also compares unequal to zero, so the budget
            // is shown in that case.
            if (filterComponentContent.totalBudget?.amount?.decimalAmount?.compareTo(BigDecimal(0)) != 0) {
                BudgetItemContent(filterComponentContent.budgetItemState)
            }
        } else {
            BudgetItemContent(filterComponentContent.budgetItemState)
        }

        TransactionPercentContent(filterComponentContent.transactionPercentState)

        FilterByEntryPointContent(filterComponentContent.accountsFilterEntryPointState)

        Spacer(Modifier.height(25.dp))
    }
}

@Composable
fun TransactionPercentContent(transactionPercentState: TransactionPercentState) {
    // One row below a 28 dp gap: the percent followed by a lookup suffix, then the translated
    // description in grey.
    Spacer(Modifier.height(28.dp))
    Row {
        Text(
            text = transactionPercentState.percent + StringLookup.get(5724),
            color = GlobalTextColorAttr.composeColor(),
            style = Typography.cardTitle
        )
        Text(
            text = transactionPercentState.percentDescription.translate(),
            color = GlobalColorGreyAttr.composeColor(),
            style = Typography.cardTitle
        )
    }
}
