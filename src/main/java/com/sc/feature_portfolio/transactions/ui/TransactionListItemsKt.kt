/*
 * Renders a paged transaction timeline as a lazy list, with a footer message and a tappable link
 * at the end. TransactionListView chooses between the raw paging flow and a filtered flow held by
 * billedFilterUiStates. A LaunchedEffect keyed on the selected product's id keeps the filter state
 * in step with that product and reapplies the filter. Each timeline entry is sent by its runtime
 * type to its own row composable. Loan rows are rebuilt as TransactionItem, so one click callback
 * serves both kinds of transaction.
 */
package com.sc.feature_portfolio.transactions.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemsIndexed
import app.feed.items.BilledFilterTabItem
import app.feed.items.DateItem2
import app.feed.items.FooterItem
import app.feed.items.InsightItem
import app.theme.ThemeColor
import app.theme3.Typography
import com.sc.core_config.LocalTranslations
import com.sc.core_model.entities.CreditCardEntity
import com.sc.feature_portfolio.data.ui.TransactionBillFilterType
import com.sc.feature_portfolio.timeline_transaction.InsightTransactionClickedType
import com.sc.feature_timeline.ui.model.LoanTransactionItem
import com.sc.feature_timeline.ui.model.TransactionItem
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.ToolBarLocals
import com.sc.ui_components.button.QuickLinkButton
import strings.StringLookup
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import timeline.TimelineEntry

/**
 * Draws a centred message, then a row with a translated label and a receipt icon that calls
 * onClicked when tapped.
 */
@Composable
fun FooterView(footerMessage: String, onClicked: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 35 dp vertical padding keeps the message apart from the last list row above and from
        // the link below.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 35.dp),
            text = footerMessage,
            color = ThemeColor.ResourceColor.GreyText2Res.composeColor(),
            textAlign = TextAlign.Center,
            style = Typography.bodySmall
        )
        // The padding comes before clickable in the chain, so the 15 dp side margins and 30 dp
        // bottom margin are not part of the touch area. Only the label and icon respond to taps,
        // and wrapContentSize keeps that area no wider than they are.
        Row(
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 30.dp)
                .clickable { onClicked() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = ToolBarLocals.toolBarLocal.current.translate(StringLookup.lookup(33009), null),
                color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor(),
                textAlign = TextAlign.Center,
                style = Typography.bodyMedium,
            )
            // size is set before padding, so the 2 dp start padding falls inside the 16 dp box and
            // the glyph draws about 14 dp wide.
            Icon(
                painter = painterResource(
                    id = com.sc.ui_resources.R.drawable.ic_receipt
                ),
                contentDescription = StringLookup.lookup(33010),
                modifier = Modifier
                    .size(16.dp, 16.dp)
                    .padding(start = 2.dp),
                tint = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor()
            )
        }
    }
}

/**
 * Every callback defaults to a no-op, so callers pass only the ones they need.
 * billedFilterUiStates defaults to an EMPTY instance. needShowStatus is passed unchanged to each
 * TransactionItem row.
 */
@Composable
fun TransactionListView(
    transactionsFlow: StateFlow<PagingData<TimelineEntry>>,
    onTransactionClicked: (TransactionItem) -> Unit = {},
    onFooterViewClicked: () -> Unit = {},
    onQuickActionClicked: (TransactionItem) -> Unit = {},
    isAvailableInsightModule: Boolean = false,
    billedFilterUiStates: TransactionBillFilterUiStates = TransactionBillFilterUiStates.EMPTY,
    onInsightsClicked: () -> Unit = {},
    insightsTransactionItemClicked: (InsightItem, InsightTransactionClickedType) -> Unit = { _, _ -> },
    hasTopNote: Boolean = false,
    needShowStatus: Boolean = true,
) {

    // Read during composition, and used here only to build the effect key below.
    val selectedProduct = billedFilterUiStates.selectedProduct.value

    // Keyed on the id, not on the product object. The effect reruns only when the id changes,
    // including to or from null, and not on every recomposition.
    LaunchedEffect(selectedProduct?.id) {
        // Reads the value again inside the effect, so it uses the product that is current when the
        // effect runs rather than the one captured earlier.
        val currentProductId = billedFilterUiStates.selectedProduct.value?.id
        // searchText records which product id the filter was last set up for. The tab resets to
        // ALL only on a real change, for example when moving from card A to card B. If the ids
        // match, the tab the user picked is kept.
        if (billedFilterUiStates.searchText != currentProductId) {
            billedFilterUiStates.searchText = currentProductId
            billedFilterUiStates.filterType.value = TransactionBillFilterType.ALL
        }
        // The billed filter is enabled only when the selected product is a CreditCardEntity; any
        // other product, or null, turns it off.
        billedFilterUiStates.filterEnabled.value =
            billedFilterUiStates.selectedProduct.value is CreditCardEntity
        // Filters the PagingData current at this moment, and again on each later emission of
        // transactionsFlow while the key stays the same.
        transactionsFlow.collectLatest { billedFilterUiStates.applyFilter(it) }
    }

    val billedVisibleState = billedFilterUiStates.filterEnabled.collectAsState()
    // The switch follows filterEnabled. While it is true, the list shows filteredTransactions;
    // otherwise it pages the unfiltered flow directly.
    val transactions = if (billedVisibleState.value) {
        billedFilterUiStates.filteredTransactions.collectAsLazyPagingItems()
    } else {
        transactionsFlow.collectAsLazyPagingItems()
    }



    // The test tag comes from the string table, so tests must look it up the same way.
    LazyColumn(
        modifier = Modifier
            .testTag(StringLookup.lookup(33012))
    ) {
        if (hasTopNote) {
            item {
            }
        }
        // Indices count only paged entries. The optional top item sits outside itemsIndexed and
        // does not shift them.
        itemsIndexed(items = transactions) { index, it ->
            val topSpace = if (index == 0) 10.dp else 20.dp
            when (it) {
                is BilledFilterTabItem -> {
                    // Passes the count of the list currently shown, which is the filtered list
                    // when the filter is enabled.
                    TransactionListBilledFilterTabView(
                        uiStates = billedFilterUiStates,
                        itemsCount = transactions.itemCount
                    )
                }

                is TransactionItem -> {
                    TransactionListItem(
                        modifier = Modifier,
                        transaction = it,
                        needShowStatus = needShowStatus,
                        onQuickActionClicked = onQuickActionClicked,
                        onTransactionClicked = { onTransactionClicked(it) },
                    )
                }

                is LoanTransactionItem -> {
                    // A loan row is turned into a TransactionItem before calling
                    // onTransactionClicked. A null transactionTitle falls back to a looked-up
                    // string. category and paymentStatus are always looked-up strings. amount
                    // fills both amount and billerAmount, and currencyCode fills both currencyCode
                    // and accountCurrencyCode.
                    LoanTransactionListItem(
                        modifier = Modifier,
                        transaction = it,
                        onTransactionClicked = { loanTransactionItem ->
                            val selectedTransactionItem = TransactionItem(
                                transactionId = loanTransactionItem.transactionId,
                                title = loanTransactionItem.transactionTitle
                                    ?: StringLookup.lookup(14845),
                                subTitle = loanTransactionItem.subtitle,
                                amount = loanTransactionItem.amount,
                                currencyCode = loanTransactionItem.currencyCode,
                                type = loanTransactionItem.type,
                                category = StringLookup.lookup(14846),
                                categoryDrawableRes = loanTransactionItem.categoryDrawableRes,
                                paymentStatus = StringLookup.lookup(14847),
                                date = loanTransactionItem.date,
                                totalAmount = loanTransactionItem.secondAmount,
                                totalCurrencyCode = loanTransactionItem.secondCurrencyCode,
                                null,
                                accountName = loanTransactionItem.accountName,
                                accountNickName = loanTransactionItem.accountNickName,
                                accountCurrencyCode = loanTransactionItem.currencyCode,
                                billerName = loanTransactionItem.transactionDescription,
                                accountNumber = loanTransactionItem.accountNumber,
                                creditDebit = loanTransactionItem.creditDebit,
                                productType = loanTransactionItem.productType,
                                maskedAccountNumber = loanTransactionItem.maskedAccountNumber,
                                billerAmount = loanTransactionItem.amount,
                                label = loanTransactionItem.label
                            )
                            onTransactionClicked(selectedTransactionItem)
                        }
                    )
                }

                is DateItem2 -> {
                    // A date header: the date on the left and, on one header only, the insights
                    // button on the right.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 15.dp,
                                top = topSpace,
                                end = 15.dp,
                                bottom = 5.dp
                            ),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = it.date,
                            color = ThemeColor.ResourceColor.BlackRes.composeColor(),
                            style = Typography.bodySmallBold
                        )
                        // Shows the insights button only on the first date header, and only when
                        // the insight module is available. While the billed filter is visible the
                        // date is expected at index 1, after the filter tab; otherwise it is
                        // expected at index 0.
                        if (index == (if (billedVisibleState.value) 1 else 0)
                            && isAvailableInsightModule
                        ) {
                            QuickLinkButton(
                                icon = ProtonIcons.ChartLine,
                                message = LocalTranslations.current
                                    .translate(StringLookup.lookup(25853), null),
                                enabled = true,
                                onClick = onInsightsClicked
                            )
                        }
                    }
                }

                is InsightItem -> {
                    // Click handling is passed straight through; the callback receives the item
                    // together with an InsightTransactionClickedType.
                    InsightsTransactionListItem(Modifier, it, insightsTransactionItemClicked)
                }

                is FooterItem -> {
                    // The footer text comes from the paged item itself, while taps go to
                    // onFooterViewClicked.
                    FooterView(it.text, onFooterViewClicked)
                }

                else -> {
                    // Nothing here
                }
            }
        }
    }
}
