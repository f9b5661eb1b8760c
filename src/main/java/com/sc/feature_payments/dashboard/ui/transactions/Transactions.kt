/*
 * Renders the transaction history screen from a BaseScreenState. Transactions asks for data while
 * the state is Idle, then shows a loading placeholder, an empty or failure panel, or a list
 * grouped by date. Search input goes into searchingWords. Only input that is empty or fully
 * matches a pattern becomes currentSearchedWords, which filters the list shown in an overlay while
 * isSearching is true. The overlay and the main list both use TransactionHistoryItems, and item
 * taps are passed upward by refId.
 */
package com.sc.feature_payments.dashboard.ui.transactions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sc.analytics.StandardAnalytics
import com.sc.core_model.entities.QuickActions
import com.sc.feature_payments.common.ui.ErrorTransactionScreen
import com.sc.feature_payments.common.ui.AnimatedSearchBar
import com.sc.feature_payments.dashboard.ui.TransactionsLoadingComponent
import com.sc.feature_payments.ui.common.BaseScreenState
import com.sc.feature_payments.dashboard.ui.component.currentOffset
import com.sc.ui_utils.extensions.testTagAndContentDescription
import app.transfer.detail.TransactionItemModel
import com.sc.core_config.LocalStringResolver
import colors.ColorTokens
import typography.AppTypography
import payments.dashboard.PaymentsDashboardDefaults.dashboardColor as dashboardBackgroundColor
import payments.dashboard.PaymentsDashboardDefaults.quickActions as defaultQuickActions
import unnamed.OperationAnalyticsID
import stringprotection.StringDecryptor
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Transactions(
    screenState: BaseScreenState<List<TransactionItemModel>>,
    isShowSearchBar: Boolean = false,
    bottomSheetScaffoldState: BottomSheetScaffoldState = rememberBottomSheetScaffoldState(),
    standardAnalytics: StandardAnalytics? = null,
    onItemClicked: (String) -> Unit = {},
    onLoadData: () -> Unit
) {
    // Keyed on screenState, so this runs again whenever the state changes. onLoadData fires only
    // when the new state is Idle, which lets the caller trigger a reload by moving back to Idle.
    LaunchedEffect(screenState) {
        if (screenState is BaseScreenState.Idle) onLoadData()
    }

    // Reading the offset subscribes this composable to the sheet's position, so listHeight
    // recomputes as the sheet moves. For example, a 2000 px column with the sheet at 1400 px and a
    // 0 px header leaves 600 px, which is 200.dp at density 3.
    val bottomSheetOffset = bottomSheetScaffoldState.bottomSheetState.currentOffset
    var scheduleScreenHeight by remember {
        mutableStateOf(0)
    }
    val headerHeight by remember {
        mutableStateOf(0)
    }
    // height left for the list below the header and above the sheet offset
    val listHeight = with(LocalDensity.current) {
        (scheduleScreenHeight - headerHeight - bottomSheetOffset).toDp()
    }

    // onSizeChanged stores the column's full height in pixels in scheduleScreenHeight, which feeds
    // listHeight above.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged { scheduleScreenHeight = it.height }
            .testTagAndContentDescription(StringDecryptor.decrypt(15692)),
    ) {
        val quickActions: List<QuickActions> = defaultQuickActions
        // Checked with matches, so the whole input must fit the pattern; a partial match is not
        // enough.
        val regex = Regex(StringDecryptor.decrypt(15693))

        var isSearching by remember {
            mutableStateOf(false)
        }
        // currentSearchedWords holds the filter that has been accepted. searchingWords below holds
        // the raw input that is still unchecked and is the text shown in the search bar.
        var currentSearchedWords by remember {
            mutableStateOf(StringDecryptor.decrypt(15694))
        }
        var searchingWords by remember {
            mutableStateOf(StringDecryptor.decrypt(15694))
        }

        // Keyed on both the applied words and screenState, so the filter runs again on a new query
        // or new data. Only items whose matchesSearch returns true are kept. Any state other than
        // Success yields an empty list.
        val filteredItems by remember(currentSearchedWords, screenState) {
            derivedStateOf {
                if (screenState is BaseScreenState.Success)
                    screenState.data.filter { it.matchesSearch(currentSearchedWords) }
                else emptyList()
            }
        }

        // Recreated only when the raw input changes. Empty input always counts as valid, so the
        // regex is never tried on it.
        val isValidWords by remember(searchingWords) {
            derivedStateOf {
                if (searchingWords.isEmpty()) {
                    true
                } else {
                    regex.matches(searchingWords)
                }
            }
        }
        // only valid input becomes the applied search filter
        if (isValidWords) {
            // When the input is invalid, this assignment is skipped and the previous accepted
            // filter stays in place. The overlay then shows the invalid-input message instead of
            // results.
            currentSearchedWords = searchingWords
        }

        // Runs when search is submitted. It closes the overlay and replaces the raw input with the
        // string for id 22824. currentSearchedWords takes that value only if it passes the
        // validity check above.
        val onChange: () -> Unit = {
            isSearching = false
            searchingWords = StringDecryptor.decrypt(22824)
        }

        // Gaining focus opens the overlay. Losing focus does not close it; only onChange clears
        // isSearching.
        val onKeyboardVisibility: (FocusState) -> Unit = {
            if (it.hasFocus) {
                isSearching = true
            }
        }

        // The field shows the raw input in searchingWords. A keystroke that fails the pattern is
        // therefore displayed and can be removed, while the accepted filter stays in place.
        AnimatedSearchBar(
            isVisible = isShowSearchBar,
            value = searchingWords,
            isSearching = isSearching,
            onValueChange = {
                searchingWords = it
            },
            onClearButtonClicked = {
                searchingWords = StringDecryptor.decrypt(11634)
            },
            onCancelButtonClicked = onChange,
            onFocusChanged = onKeyboardVisibility
        )
        Box(
            modifier = Modifier
                .background(color = dashboardBackgroundColor, shape = RectangleShape)
                .padding(start = 15.dp, top = 20.dp, end = 15.dp)
        ) {
            // The else branch covers Idle and any other state, drawing nothing while the
            // LaunchedEffect above requests data.
            when (screenState) {
                is BaseScreenState.Loading -> TransactionsLoadingComponent(
                    modifier = Modifier.testTagAndContentDescription(
                        StringDecryptor.decrypt(15695)
                    )
                )

                is BaseScreenState.Success -> {
                    // A Success with no items shows the empty panel, sized to listHeight so it
                    // fills the space above the bottom sheet.
                    if (screenState.data.isEmpty()) ErrorTransactionScreen(
                        modifier = Modifier
                            .testTagAndContentDescription(
                                StringDecryptor.decrypt(15696)
                            )
                            .height(listHeight)
                            .heightIn(min = 180.dp),
                        errorText = LocalStringResolver.current.resolve(StringDecryptor.decrypt(15697), null)
                    ) else {
                        TransactionHistoryItems(items = screenState.data) {
                            // The analytics page is sent before the click is forwarded. It is
                            // skipped when standardAnalytics is null.
                            standardAnalytics?.sendPage(OperationAnalyticsID.TransactionEntryCTA.value)
                            onItemClicked(it.refId)
                        }
                    }
                }

                is BaseScreenState.Error -> {
                    TransactionHistoryDataFailed(
                        modifier = Modifier.testTagAndContentDescription(
                            StringDecryptor.decrypt(15698)
                        ),
                        errorMessageKey = StringDecryptor.decrypt(15699)
                    )
                }

                else -> {}
            }

            // Because it comes after the state content inside the same Box, the overlay is drawn
            // on top of it and covers the underlying list while search is active.
            if (isSearching) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .composed {
                            // swallows taps on the overlay, ignoring repeats for 500 ms
                            var clicked by remember { mutableStateOf(false) }
                            // Resets clicked 500 ms after a tap. Restarting on each change of the
                            // key means only one timer runs at a time.
                            LaunchedEffect(clicked) {
                                if (clicked) {
                                    delay(500L)
                                    clicked = false
                                }
                            }
                            // Taps are consumed with no ripple (indication is null) and trigger no
                            // action. This keeps them from reaching the list underneath; the
                            // clicked flag only ignores repeat taps within the 500 ms window.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    if (!clicked) {
                                        clicked = true
                                    }
                                }
                            )
                        }
                        .background(dashboardBackgroundColor)
                ) {
                    // Valid input shows the filtered results, which may be empty. Invalid input
                    // shows a fixed message, and the last accepted filter is not displayed.
                    if (isValidWords) {
                        FilteredTransactions(
                            items = filteredItems,
                            onItemClicked = { onItemClicked(it) }
                        )
                    } else {
                        FilteredTransactionsMessage(
                            message = LocalStringResolver.current.resolve(StringDecryptor.decrypt(15700), null)
                        )
                    }
                }
            }
        }
    }
}

@Composable
internal fun TransactionHistoryDataFailed(
    modifier: Modifier = Modifier,
    errorMessageKey: String
) {
    // fillMaxHeight is applied after the caller's modifier, so the panel stretches to the height
    // the parent allows. errorMessageKey is a resource key resolved through LocalStringResolver,
    // not literal text.
    Box(
        modifier = modifier
            .fillMaxHeight()
            .background(ColorTokens.Core.ErrorContainer.value.composeColor(), RoundedCornerShape(6.dp)),
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 26.dp, vertical = 20.dp),
            text = LocalStringResolver.current.resolve(errorMessageKey, null),
            textAlign = TextAlign.Center,
            style = AppTypography.labelMedium
        )
    }
}

@Composable
internal fun TransactionHistoryItems(
    modifier: Modifier = Modifier,
    items: List<TransactionItemModel>,
    onItemClicked: (TransactionItemModel) -> Unit
) {
    LazyColumn(modifier = modifier) {
        // A date label comes before an item when it is the first item or when its dateTime string
        // differs from the previous item's. For dates A, A, B the order is label A, item, item,
        // label B, item. Grouping depends on the list order: A, B, A would show label A twice.
        itemsIndexed(items = items) { index, item ->
            if (index == 0) {
                DateTime(
                    text = item.dateTime,
                    modifier = Modifier.padding(0.dp, 0.dp, 0.dp,
                        10.dp)
                )
                TransactionHistoryItem(item = item,
                    onClick = { onItemClicked(item) })
            } else {
                // Compares with the previous item in the full items list, not with what is on
                // screen. This works because index 0 is handled separately, so index - 1 is always
                // valid here.
                val isDateSame =
                    item.dateTime == items[index - 1].dateTime
                if (isDateSame) {
                    TransactionHistoryItem(item = item,
                        onClick = { onItemClicked(item) })
                } else {
                    // Later labels get 10.dp above as well as below, which separates them from the
                    // group before. The first label has bottom padding only.
                    DateTime(
                        text = item.dateTime,
                        modifier = Modifier.padding(0.dp,
                            10.dp,
                            0.dp,
                            10.dp
                        )
                    )
                    TransactionHistoryItem(item = item,
                        onClick = { onItemClicked(item) })
                }
            }
        }
        // trailing space after the last entry
        item {
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

@Composable
internal fun FilteredTransactions(
    items: List<TransactionItemModel>,
    onItemClicked: (String) -> Unit,
) {
    // An empty result shows a no-results message instead of an empty list. Unlike the main list,
    // no analytics page is sent on a tap here; only the refId is passed on.
    if (items.isNotEmpty()) {
        TransactionHistoryItems(items = items) {
            onItemClicked(it.refId)
        }
    } else {
        FilteredTransactionsMessage(
            modifier = Modifier.testTagAndContentDescription(
                StringDecryptor.decrypt(15684)
            ), message = LocalStringResolver.current.resolve(StringDecryptor.decrypt(15685), null)
        )
    }
}

@Composable
internal fun FilteredTransactionsMessage(
    modifier: Modifier = Modifier,
    message: String
) {
    // Horizontal padding is added after the caller's modifier, so test tags set by callers still
    // apply to the padded text.
    Text(
        modifier = modifier.padding(
            start = 15.dp,
            end = 15.dp
        ),
        text = message,
        color = ColorTokens.Text.Secondary.value.composeColor(),
        style = AppTypography.bodyMedium
    )
}
@Composable
private fun DateTime(
    modifier: Modifier = Modifier,
    text: String
) {
    // Shows the raw dateTime string as given, with no formatting.
    Text(
        modifier = modifier,
        text = text,
        color = ColorTokens.Core.DateLabel.value.composeColor(),
        style = AppTypography.captionSpaced
    )
}
