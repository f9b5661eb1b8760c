/*
 * Renders a portfolio account's transactions tab in Compose from StateFlows the caller supplies.
 * TransactionTabScreen first asks the caller to reload when the selected currency differs from the
 * loaded one. It then draws a full-size themed box: credit card accounts get an offers banner
 * above the transaction content, and other accounts get the content alone. TransactionUiStateView
 * collects the screen state and shows a loading indicator, an error view, an empty view or the
 * transaction list, passing the click callbacks straight through. No state is held here, since
 * everything comes from the flows and parameters.
 */
package com.sc.feature_portfolio.transactions.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sc.core_model.entities.CreditCardEntity
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.OffersEntity
import com.sc.core_model.entities.Product
import com.sc.feature_offers.transaction.ui.TransactionOffersBannerView
import com.sc.feature_portfolio.common.ui.EmptyStateScreen
import com.sc.feature_portfolio.common.ui.ErrorScreen
import com.sc.feature_portfolio.timeline_transaction.InsightTransactionClickedType
import com.sc.feature_portfolio.timeline_transaction.normalNote
import com.sc.feature_timeline.ui.model.TransactionItem
import com.sc.ui_components.loadingScreen.LoadingScreen
import com.sc.ui_utils.extensions.testTagAndContentDescription
import crypto.StringLookup
import app.feed.items.InsightItem
import kotlinx.coroutines.flow.StateFlow
import androidx.paging.PagingData
import app.theme.ThemeColor.ThemeAttrColor
import timeline.TimelineEntry
import app.ui.state.ScreenState

/**
 * Emits the banner only when the collected entity exists and has a non-empty offers list, so
 * otherwise the column starts with the transaction content.
 */
@Composable
internal fun TransactionBannerView(
    transactionBannerOffersFlow: StateFlow<OffersEntity?>,
    transactionBannerOnClick: (offer: OfferEntity) -> Unit,
    transactionBannerOnClose: (offer: OfferEntity) -> Unit
) {

    // Reading through the delegate recomposes the banner on every emission, including a change
    // back to null.
    val offersModel by transactionBannerOffersFlow.collectAsState()


    // Both checks are needed because offers is itself nullable, so an entity with a null or empty
    // list shows nothing, the same as a null entity.
    if (offersModel != null && !offersModel?.offers.isNullOrEmpty()) {
        offersModel?.also {
            // The let gives the banner a non-null list, since the delegated property cannot be
            // smart-cast.
            it.offers?.let { offers ->
                TransactionOffersBannerView(
                    customerOffers = offers.filterNotNull(),
                    onClickAction = transactionBannerOnClick,
                    onCloseAction = transactionBannerOnClose,
                    rememberLazyListState()
                )
            }
        }

    }

}

/**
 * selectedCurrency and loadedCurrency decide whether a reload is requested, and selectedAccount
 * only decides whether the banner appears. The offers flow and banner callbacks have no defaults,
 * so every caller must pass them even for accounts that never show the banner.
 */
@Composable
fun TransactionTabScreen(
    transactionUiStateFlow: StateFlow<ScreenState>,
    transactionsFlow: StateFlow<PagingData<TimelineEntry>>,
    selectedAccount: Product?,
    selectedCurrency: String?,
    loadedCurrency: String,
    onReloadTransaction: (String) -> Unit = {},
    onTransactionClicked: (TransactionItem) -> Unit = {},
    onFooterViewClicked: () -> Unit = {},
    onQuickActionClicked: (TransactionItem) -> Unit = {},
    isAvailableInsightModule: Boolean,
    onInsightsClicked: () -> Unit = {},
    billedFilterUiStates: TransactionBillFilterUiStates = TransactionBillFilterUiStates.EMPTY,
    insightsTransactionItemClicked: (InsightItem, InsightTransactionClickedType) -> Unit = { _, _ -> },
    transactionBannerOffersFlow: StateFlow<OffersEntity?>,
    transactionBannerOnClick: (offer: OfferEntity) -> Unit,
    transactionBannerOnClose: (offer: OfferEntity) -> Unit,
) {

    // Keyed on selectedCurrency, so the effect reruns only when the selection changes. A change to
    // loadedCurrency alone does not retrigger it.
    LaunchedEffect(selectedCurrency) {
        selectedCurrency?.let {
            // Example: selected "USD" with loaded "EUR" calls onReloadTransaction("USD"), while
            // selected "EUR" with loaded "EUR", or a null selection, requests nothing.
            if (it != loadedCurrency) {
                onReloadTransaction(it)
            }
        }
    }


    // Both branches share the same background and test tag, so tests find the screen whether or
    // not the banner column is used.
    if (selectedAccount is CreditCardEntity) {

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeAttrColor.Global.Background.GlobalBackgroundColorAttr.composeColor())
                .testTagAndContentDescription(StringLookup.get(33310))
        ) {
            Column {

                // Placed first in the Column so the banner sits above whichever state view
                // follows.
                TransactionBannerView(
                    transactionBannerOffersFlow = transactionBannerOffersFlow,
                    transactionBannerOnClick = transactionBannerOnClick,
                    transactionBannerOnClose = transactionBannerOnClose,
                )

                TransactionUiStateView(
                    transactionUiStateFlow = transactionUiStateFlow,
                    transactionsFlow = transactionsFlow,
                    onTransactionClicked = onTransactionClicked,
                    onFooterViewClicked = onFooterViewClicked,
                    onQuickActionClicked = onQuickActionClicked,
                    isAvailableInsightModule = isAvailableInsightModule,
                    billedFilterUiStates = billedFilterUiStates,
                    onInsightsClicked = onInsightsClicked,
                    insightsTransactionItemClicked = insightsTransactionItemClicked
                )

            }
        }
    } else {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeAttrColor.Global.Background.GlobalBackgroundColorAttr.composeColor())
                .testTagAndContentDescription(StringLookup.get(33310))
        ) {

            // hasTopNote and needShowStatus are not passed, so their defaults of false and true
            // apply, as in the card branch.
            TransactionUiStateView(
                transactionUiStateFlow = transactionUiStateFlow,
                transactionsFlow = transactionsFlow,
                onTransactionClicked = onTransactionClicked,
                onFooterViewClicked = onFooterViewClicked,
                onQuickActionClicked = onQuickActionClicked,
                isAvailableInsightModule = isAvailableInsightModule,
                billedFilterUiStates = billedFilterUiStates,
                onInsightsClicked = onInsightsClicked,
                insightsTransactionItemClicked = insightsTransactionItemClicked
            )

        }
    }
}

/**
 * Maps the current ScreenState to one view. hasTopNote adds normalNote above the error and empty
 * views and is also forwarded to the list, and needShowStatus reaches only the list.
 */
@Composable
fun TransactionUiStateView(
    transactionUiStateFlow: StateFlow<ScreenState>,
    transactionsFlow: StateFlow<PagingData<TimelineEntry>>,
    onTransactionClicked: (TransactionItem) -> Unit = {},
    onFooterViewClicked: () -> Unit = {},
    onQuickActionClicked: (TransactionItem) -> Unit = {},
    isAvailableInsightModule: Boolean,
    billedFilterUiStates: TransactionBillFilterUiStates = TransactionBillFilterUiStates.EMPTY,
    onInsightsClicked: () -> Unit = {},
    insightsTransactionItemClicked: (InsightItem, InsightTransactionClickedType) -> Unit = { _, _ -> },
    hasTopNote : Boolean = false,
    needShowStatus : Boolean = true,
) {
    // Collecting here means a state change recomposes this view.
    val uiState by transactionUiStateFlow.collectAsState()

    // Any ScreenState other than the four handled renders nothing.
    when (uiState) {

        ScreenState.LoadingState -> {

            // Loading ignores hasTopNote, so the note never shows while loading.
            LoadingScreen(
                Modifier
                    .padding(top = 20.dp)
            )

        }

        ScreenState.ErrorState -> {
            if (hasTopNote) {
                // Emitted before the error view so the note appears above it.
                normalNote()
            }
            ErrorScreen(
                messageToDisplay = StringLookup.get(33313),
                topPadding = 20,
            )
        }

        ScreenState.EmptyState -> {
            if (hasTopNote) {
                normalNote()
            }
            EmptyStateScreen(
                messageToDisplay = StringLookup.get(33314),
                modifier = Modifier
                    .padding(horizontal = 35.dp, vertical = 40.dp)
            )
        }

        // SuccessState is what TransactionTabViewModel reports once the loaded page is in transactionsFlow.
        ScreenState.ContentState, ScreenState.SuccessState -> {
            // The only branch that uses transactionsFlow. It receives the flow itself together
            // with both flags unchanged.
            TransactionListView(
                transactionsFlow = transactionsFlow,
                onTransactionClicked = onTransactionClicked,
                onFooterViewClicked = onFooterViewClicked,
                onQuickActionClicked = onQuickActionClicked,
                isAvailableInsightModule = isAvailableInsightModule,
                billedFilterUiStates = billedFilterUiStates,
                onInsightsClicked = onInsightsClicked,
                insightsTransactionItemClicked = insightsTransactionItemClicked,
                hasTopNote = hasTopNote,
                needShowStatus = needShowStatus,
            )

        }

        else -> {}
    }


}
