/*
 * Shows the scheduled transfers as a full-height column of items grouped under date headers.
 * ScheduledScreen watches the view model's state, asks it to load when the state is Idle, and
 * passes that state to ScheduledContent. ScheduledContent tracks its own measured height, works
 * out the height left for the list and hands both to ScheduledTransactionsScaffold.
 * ScheduledItemList renders the items that the scaffold gives back to it.
 */
package com.sc.feature_payments.dashboard.ui.scheduled

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.onSizeChanged

import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_payments.dashboard.ui.transactions.TransactionHistoryItem
import com.sc.feature_payments.ui.common.BaseScreenState
import com.sc.ui_utils.extensions.testTagAndContentDescription

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import app.theme.ThemeColor
import app.theme3.Typography
import app.transfer.detail.TransactionItemModel

import crypto.StringLookup

@NoCoverageGenerated
@Composable
fun ScheduledScreen(
    model: ScheduledViewModel,
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    isShowSearchBar: Boolean = false,
    onTransactionItemClicked: (String) -> Unit = {}
) {
    // Each new value from stateFlow recomposes this screen and restarts the effect below, because
    // the effect is keyed on the state.
    val itemsState by model.stateFlow.collectAsState()
    // Loading starts only while the state is Idle, so a state that has moved on to any other value
    // does not start a second load when it is emitted again.
    LaunchedEffect(itemsState){
        if(itemsState is BaseScreenState.Idle){
            model.loadScheduleTransfers()
        }
    }
    ScheduledContent(bottomSheetScaffoldState, isShowSearchBar
        ,itemsState,onTransactionItemClicked)
}

@OptIn(ExperimentalMaterialApi::class)
@NoCoverageGenerated
@Composable
fun ScheduledContent(
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    isShowSearchBar: Boolean = false,
    state: BaseScreenState<List<TransactionItemModel>> = BaseScreenState.Idle(),
    onTransactionHistoryItemClicked: (String) -> Unit = {}
) {
    val scaffoldState = bottomSheetScaffoldState.bottomSheetState
    val bottomSheetHandleHeight = scaffoldState.requireOffset()
    // These heights are in pixels and start at 0, so before the first layout the available height
    // is zero or negative until onSizeChanged stores the real size and triggers a recomposition.
    val scheduleScreenHeight = remember { mutableStateOf(0) }
    val navigationBarHeight = remember { mutableStateOf(0) }
    // The pixel difference is converted to dp with the current density, so a 2000 px screen with a
    // 150 px handle height at density 2.5 gives 740 dp.
    val availableHeight = with(LocalDensity.current) {
        (scheduleScreenHeight.value - navigationBarHeight.value - bottomSheetHandleHeight).toDp()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColor.Background.Default.color())
            .onSizeChanged { scheduleScreenHeight.value = it.height }
            .testTagAndContentDescription(StringLookup.get(2607)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The scaffold decides from the state what to show and calls this lambda with the
        // transactions list, so the grouped list is built only when it provides one.
        ScheduledTransactionsScaffold(
            availableHeight,
            isShowSearchBar,
            state,
            onTransactionHistoryItemClicked
        ) { transactions ->
            ScheduledItemList(
                transactions = transactions,
                onItemClicked = onTransactionHistoryItemClicked
            )
        }
    }
}


/**
 * Draws a date header as a page title in the default black theme color.
 */
@Composable
fun DateTimeText(
    modifier: Modifier = Modifier,
    text: String
) {
    Text(
        text = text,
        modifier = modifier,
        color = ThemeColor.CustomerDefault.Black.color(),
        style = Typography.pageTitle
    )
}

@Composable
fun ScheduledItemList(
    modifier: Modifier = Modifier,
    transactions: List<TransactionItemModel>,
    onItemClicked: (String) -> Unit
) {

    LazyColumn(modifier = modifier) {
        // A header appears before the first item and before any item whose dateTime differs from
        // the previous one, so dates A, A, B give header A, two items, header B, one item. Equal
        // dates therefore share one header only when they are next to each other in the list.
        itemsIndexed(transactions) { index, item ->

            when {
                // First item, always show date
                index == 0 -> {
                    // Only the first header has bottom padding alone, so no extra gap is added
                    // above the top of the list.
                    DateTimeText(
                        modifier = Modifier.padding(bottom = 10.dp),
                        text = item.dateTime
                    )
                    // The click handler passes the item's refId, which becomes the String argument
                    // of onTransactionItemClicked in ScheduledScreen.
                    TransactionHistoryItem(item = item) {
                        onItemClicked(item.refId)
                    }
                }

                // Date changed → show date header for new group
                item.dateTime != transactions[index - 1].dateTime -> {
                    DateTimeText(
                        modifier = Modifier.padding(vertical = 10.dp),
                        text = item.dateTime
                    )
                    TransactionHistoryItem(item = item) {
                        onItemClicked(item.refId)
                    }
                }

                // Same group → skip date
                else -> {
                    TransactionHistoryItem(item = item) {
                        onItemClicked(item.refId)
                    }
                }
            }
        }

        item {
            Spacer(modifier = Modifier.height(0.dp))

        }
    }
}
