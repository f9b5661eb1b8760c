/*
 * Renders the insights transaction list screen as one lazily scrolled column: an optional budgets
 * item, then one item whose content follows the list component's loading, loaded or error state.
 * Loaded content shows either an empty-result message or grouped transactions followed by a
 * footer. The footer and a vertical scroll handler both request the next page through the same
 * LoadMore callback, passing its firstKeyOfNextPage. While the component reports isFooterLoading,
 * the footer shows a spinning indicator in place of its load-more or idle content.
 */
package com.sc.feature_insights.ui.transactionlist

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.sc.core_config.LocalStringResolver
import com.sc.feature_insights.ui.component.FetchErrorContent
import com.sc.feature_insights.ui.spendanalysis.BudgetsNormalContent
import com.sc.feature_insights.ui.transactionlist.state.ListComponentState
import com.sc.feature_timeline.ui.model.TransactionItem
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_resources.R
import budget.ListState
import budget.PageState
import budget.TransactionList
import budget.TransactionListFooterState
import config.whenFeatureEnabled
import app.icons2.IconSizes as IconSize
import feature.BudgetsFeatureFlag
import app.i18n.Translations
import strings.StringLookup
import app.theme.ThemeColor
import app.theme3.Typography

@Composable
private fun ListLoadedContent(
    listState: ListState,
    isFooterLoading: Boolean
) {
    // The two states are checked independently, so both blocks render if both are non-null, and
    // nothing renders if both are null.
    listState.noTransactionState?.let {
        NoTransactionListContent(
            messageKey = it.messageKey
        )
    }
    listState.transactionListState?.let {
        TransactionListContent(
            transactionList = it,
            isFooterLoading = isFooterLoading
        )
    }
}

@Composable
private fun TransactionListContent(
    transactionList: TransactionList,
    isFooterLoading: Boolean
) {
    // Adds a 15 dp gap above the first group and a 40 dp gap between groups; the footer comes
    // after all groups.
    Spacer(modifier = Modifier.height(15.dp))
    Column(modifier = Modifier, verticalArrangement = Arrangement.spacedBy(40.dp), horizontalAlignment = Alignment.Start) {
        // Each entry is a Pair of a header label and its transactions, which is the shape
        // OneDayTransactionsContent expects; the index is ignored.
        transactionList.transactionItems.toList().forEachIndexed { _, element ->
            OneDayTransactionsContent(item = element, onItemClick = transactionList.onLaunchDetail)
        }
    }
    // The footer gets its own column with 15 dp side padding, so its dividers stop short of the
    // screen edges while the rows above keep their own padding.
    Column(modifier = Modifier.padding(horizontal = 15.dp).fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {

        FooterContent(transactionList.footerState, isFooterLoading)

    }
}

@Composable
internal fun OneDayTransactionsContent(
    item: Pair<String, List<TransactionItem>>,
    onItemClick: (TransactionItem) -> Unit
) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The group header shows item.first as secondary text above that group's rows.
        Text(modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 5.dp), text = item.first, color = ThemeColor.GlobalTextColorSecondaryAttr.composeColor(), style = Typography.labelSmall)
        Column(modifier = Modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
            item.second.forEachIndexed { _, element ->
                Column(modifier = Modifier.clickable { onItemClick(element) }.padding(start = 15.dp, top = 3.dp, end = 15.dp, bottom = 5.dp).fillMaxWidth().semantics { contentDescription = StringLookup.lookup(39022) }) {
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        // weight(1f) gives the title whatever width the currency and amount leave.
                        // The title is cut to one ellipsized line, so the amount is never pushed
                        // off the row.
                        Text( modifier = Modifier.weight(1f), text = element.title, style = Typography.bodyLargeBold, color = ThemeColor.GlobalTextColorAttr.composeColor(), overflow = TextOverflow.Ellipsis, maxLines = 1)
                        Spacer(modifier = Modifier.width(4.dp))
                        // A null currency, amount or category shows the same lookup(19743)
                        // fallback string instead of an empty gap.
                        Text( text = element.accountCurrency ?: StringLookup.lookup(19743),  style = Typography.captionSpaced, color = ThemeColor.GlobalTextColorAttr.composeColor())
                        Spacer(modifier = Modifier.width(2.dp))
                        Text( text = element.amount ?: StringLookup.lookup(19743), style = Typography.bodyMediumBold, color = ThemeColor.GlobalTextColorAttr.composeColor())
                    }
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Text( modifier = Modifier.weight(1f), text = element.category ?: StringLookup.lookup(19743), style = Typography.labelSmall, color = ThemeColor.GlobalTextColorSecondaryAttr.composeColor())
                        // The secondary amount appears only when non-null; the weighted category
                        // text pushes it to the right edge.
                        element.secondAmount?.let {
                            Text( modifier = Modifier.wrapContentWidth(Alignment.End), text = it, style = Typography.labelSmall, color = ThemeColor.GlobalTextColorSecondaryAttr.composeColor())
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun TransactionListComponentContent(pageState: PageState) {

    val componentState = pageState.listComponentState

    // This is non-null only when the list is Loaded, its footer is a LoadMore and no footer load is
    // in progress. A Loaded list with another footer, a footer load in progress, or no list state,
    // gives null. Any other component state gives Idle,
    // which the scroll handler ignores.
    val loadMoreState: TransactionListFooterState? = when (componentState) {
        is ListComponentState.Loaded -> if (componentState.isFooterLoading) null else componentState.listState.transactionListState?.footerState as? TransactionListFooterState.LoadMore
        else -> TransactionListFooterState.Idle
    }

    // A scroll delta past the threshold requests the next page
    val scrollState = rememberScrollableState { x ->

        if (x < -10.0F)
        {

            // A delta more negative than -10 (for example -12) calls onLoadMore with the next
            // page's first key. A delta of -8, or any positive delta, does not. The call happens
            // on every qualifying delta.
            if (loadMoreState != null && loadMoreState is TransactionListFooterState.LoadMore){
                loadMoreState.onLoadMore.invoke(loadMoreState.firstKeyOfNextPage)
            }

        }

        // Returning x reports the whole delta as consumed by this scrollable state.
        x
    }

    LazyColumn(
        modifier = Modifier.scrollable(scrollState, Orientation.Vertical),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Passes the budgets summary item to whenFeatureEnabled with the budgets flag, with null
        // as the last argument. Because it is declared first, the budgets item sits above the list
        // item when it is added.
        whenFeatureEnabled(BudgetsFeatureFlag, {
            item {
                BudgetsNormalContent(pageState.budgetsState)
            }
        }, null)
        item {
            // All list content lives in a single LazyColumn item, so the transaction rows inside
            // it are composed together rather than lazily one by one. Any state not matched here
            // renders nothing.
            when (componentState) {

                is ListComponentState.Loading -> {
                    TransactionListLoadingContent()
                }
                is ListComponentState.Loaded -> {
                    ListLoadedContent(componentState.listState, isFooterLoading = componentState.isFooterLoading)

                }
                is ListComponentState.Error -> {
                    // Shows the fetch error with 15 dp padding in place of the list.
                    FetchErrorContent(modifier = Modifier.padding(15.dp), onRetry = componentState.onRetry)
                }
                else -> {}
            }
        }


    }
}
@Composable
internal fun NoTransactionListContent(messageKey: String) {
    // The 30 dp spacer sits outside the padded column and separates the message from the content
    // above.
    Spacer(modifier = Modifier.height(30.dp))
    Column(modifier = Modifier
        .padding(horizontal = 15.dp)
        .semantics { contentDescription = StringLookup.lookup(18494) }, horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.height(21.dp))
        Image(painter = painterResource(id = R.drawable.ic_illustrations_no_result), contentDescription = null)
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
            text = Translations.translate(messageKey),
            style = Typography.bodyLargeBold.merge(TextStyle(textAlign = TextAlign.Center))
        )
        Spacer(modifier = Modifier.height(20.dp))
    }
}

@Composable
private fun FooterContent(state : TransactionListFooterState, isFooterLoading: Boolean) {
    // The loading flag takes precedence over the footer state: while it is true, neither the
    // load-more row nor the idle text is shown, whatever the state is.
    if (isFooterLoading) {
        Column {
            Spacer(modifier = Modifier.height(20.dp))
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Divider(modifier = Modifier.weight(1f), color = ThemeColor.GlobalBorderColorAttr.composeColor())
                Spacer(modifier = Modifier.width(15.dp))
                Text(text = LocalStringResolver.current.resolve(StringLookup.lookup(19737), null), color = ThemeColor.GlobalColorBlueAttr.composeColor(), style = Typography.bodySmall)
                Spacer(modifier = Modifier.width(5.dp))
                ProtonIcon(
                    ProtonIcons.ArrowsClockwise,
                    Modifier.rotate(
                        rememberInfiniteTransition().animateFloat(
                            initialValue = 0f,
                            targetValue = 360f,
                            animationSpec = infiniteRepeatable(animation = tween(durationMillis = 1500, easing = LinearEasing))
                        ).value
                    ),
                    ThemeColor.GlobalColorBlueAttr,
                    IconSize.Default
                )
                Divider(modifier = Modifier.weight(1f), color = ThemeColor.GlobalBorderColorAttr.composeColor())
            }
            Spacer(modifier = Modifier.height(30.dp))
        }
    } else {
        when (state) {
            is TransactionListFooterState.LoadMore -> {
                Column {
                    Spacer(modifier = Modifier.height(20.dp))
                    // The whole row, dividers included, is the tap target. It calls the same
                    // onLoadMore with firstKeyOfNextPage as the scroll handler.
                    Row(modifier = Modifier.fillMaxWidth().clickable {  state.onLoadMore(state.firstKeyOfNextPage) }, verticalAlignment = Alignment.CenterVertically) {
                        Divider(modifier = Modifier.weight(1f), color = ThemeColor.GlobalBorderColorAttr.composeColor())
                        Spacer(modifier = Modifier.width(15.dp))
                        Text(text = LocalStringResolver.current.resolve(StringLookup.lookup(19738), null), color = ThemeColor.GlobalColorBlueAttr.composeColor(), style = Typography.bodySmall)
                        Spacer(modifier = Modifier.width(5.dp))
                        // Uses the same clockwise-arrows icon as the loading footer, but without
                        // rotation.
                        ProtonIcon(
                            icon = ProtonIcons.ArrowsClockwise,
                            color = ThemeColor.GlobalColorBlueAttr,
                            size = IconSize.Default
                        )
                        Divider(modifier = Modifier.weight(1f), color = ThemeColor.GlobalBorderColorAttr.composeColor())
                    }
                    Spacer(modifier = Modifier.height(30.dp))
                }
            }
            is TransactionListFooterState.Idle -> {
                Column {
                    Spacer(modifier = Modifier.height(30.dp))
                    // The idle footer is plain secondary text with no click handling. Footer
                    // states other than LoadMore and Idle render nothing.
                    Text(text = LocalStringResolver.current.resolve(StringLookup.lookup(19739), null), color = ThemeColor.GlobalTextColorSecondaryAttr.composeColor(), style = Typography.labelSmall)
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
            else -> {}
        }
    }
}
