/*
 * Shows scheduled transactions under a search bar and swaps in a filtered search overlay while the
 * user is searching. Typed text goes into searchingWords, is checked against validInputRegex, and
 * only valid text is copied into currentSearchedWords. That accepted text drives filteredItems,
 * while the search bar shows the typed text. The screen state picks what sits underneath: a
 * loading view, an empty-result message, the caller's content, or a failure view. isSearching
 * turns on when the bar gains focus and off on clear, and it decides whether the overlay is drawn.
 */
package com.sc.feature_payments.dashboard.ui.scheduled

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.design.page.PageDefaults
import com.sc.core_config.LocalStringResolver
import app.transfer.detail.TransactionItemModel
import com.sc.core_model.entities.QuickActions
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_payments.common.ui.ErrorTransactionScreen
import com.sc.feature_payments.common.ui.AnimatedSearchBar
import com.sc.feature_payments.dashboard.ui.TransactionsLoadingComponent
import com.sc.feature_payments.dashboard.ui.transactions.FilteredTransactions
import com.sc.feature_payments.dashboard.ui.transactions.FilteredTransactionsMessage
import com.sc.feature_payments.dashboard.ui.transactions.TransactionHistoryDataFailed
import com.sc.feature_payments.ui.common.BaseScreenState
import com.sc.ui_utils.extensions.testTagAndContentDescription
import eqwhbtf.an_2
import kotlinx.coroutines.delay
import payments.dashboard.PaymentsDashboardDefaults

@Composable
@NoCoverageGenerated
fun ScheduledTransactionsScaffold(
    visibleAreaHeight: Dp,
    isShowSearchBar: Boolean,
    screenState: BaseScreenState<List<TransactionItemModel>>,
    onTransactionHistoryItemClicked: (String) -> Unit,
    content: @Composable (canidateActions: List<TransactionItemModel>) -> Unit,
) {
    val quickActions: List<QuickActions> = PaymentsDashboardDefaults.quickActions
    // Checked only against the raw typed text, before that text becomes the active filter.
    val validInputRegex =
        Regex(an_2.a(17077))
    // Only focus sets this to true and only onClear sets it back to false. Losing focus or
    // cancelling leaves the overlay open.
    var isSearching by remember {
        mutableStateOf(false)
    }
    // The last accepted search text, which feeds the filter.
    var currentSearchedWords by remember {
        mutableStateOf(an_2.a(17078))
    }
    // The raw text from the bar's callbacks, which is not yet validated and is shown in the bar.
    var searchingWords by remember {
        mutableStateOf(an_2.a(17078))
    }
    // Keyed on the accepted text and the screen state, so the filter reruns when either changes.
    // Any state other than Success yields an empty list.
    val filteredItems by remember(currentSearchedWords, screenState) {
        derivedStateOf {
            if (screenState is BaseScreenState.Success) {
                screenState.data.filter { it.matchesSearch(currentSearchedWords) }
            } else listOf()
        }
    }
    // Empty input always counts as valid, so clearing or cancelling is always accepted.
    val isValidWords by remember(searchingWords) {
        derivedStateOf {
            if (searchingWords.isEmpty()) true else {
                validInputRegex.matches(searchingWords)
            }
        }
    }
    // This runs during composition and copies only valid input. If the user types text the regex
    // rejects, the bar shows it so it can be removed, the filter keeps the last valid text and the
    // overlay shows a message instead of results.
    if (isValidWords) {
        currentSearchedWords = searchingWords
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(PaymentsDashboardDefaults.dashboardColor),
    ) {
        // Every callback writes searchingWords, the displayed text, so each edit goes
        // through the same validation step.
        AnimatedSearchBar(
            modifier = Modifier.background(color = PageDefaults.canvasColor),
            isVisible = isShowSearchBar,
            value = searchingWords,
            isSearching = isSearching,
            onValueChange = {
                searchingWords = it
            },
            onCancelButtonClicked = {
                searchingWords = an_2.a(4008)
            },
            onClearButtonClicked = {
                isSearching = false
                searchingWords = an_2.a(42535)
            },
            onFocusChanged = {
                if (it.hasFocus) {
                    isSearching = true
                }
            }
        )
        // The overlay is drawn after the state content inside this Box, so it stacks on top of it
        // and covers it.
        Box(modifier = Modifier.padding(start = 15.dp, top = 20.dp, end = 15.dp)) {
            when (screenState) {
                is BaseScreenState.Idle -> {

                }

                is BaseScreenState.Loading -> {
                    TransactionsLoadingComponent(
                        Modifier.testTagAndContentDescription(an_2.a(17079))
                    )
                }

                is BaseScreenState.Success -> {
                    // A successful load with no items shows a message sized to visibleAreaHeight
                    // instead of calling content.
                    if (screenState.data.isEmpty()) {
                        ErrorTransactionScreen(
                            modifier = Modifier
                                .testTagAndContentDescription(an_2.a(17080))
                                .height(visibleAreaHeight),
                            errorText = LocalStringResolver.current.getString(an_2.a(17081), null),
                        )
                    } else {
                        // The caller receives the full unfiltered list. Filtering applies only
                        // inside the search overlay.
                        content.invoke(
                            screenState.data
                        )
                    }
                }

                is BaseScreenState.Error -> {
                    TransactionHistoryDataFailed(
                        modifier = Modifier.testTagAndContentDescription(an_2.a(17082)),
                        errorMessageKey = an_2.a(17083),
                    )
                }
            }
            // The overlay fills the Box while searching, hiding the state content drawn beneath
            // it.
            if (isSearching) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        // takes taps on the overlay without a ripple, at most one per delay
                        .composed {
                            val delayTime = 500L
                            val rippleClickable = false
                            val throttleFirst = true
                            var clicked by remember { mutableStateOf(false) }
                            // This restarts each time clicked changes. When clicked becomes true,
                            // it waits delayTime and resets the flag. For example, taps at 0 ms
                            // and 300 ms count as one, and a tap at 600 ms counts again.
                            LaunchedEffect(clicked) {
                                if (clicked) {
                                    delay(delayTime)
                                    clicked = false
                                }
                            }
                            // With rippleClickable false, the indication is null and taps give no
                            // visual feedback.
                            val indication = if (rippleClickable) LocalIndication.current else null
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = indication
                            ) {
                                // The handler only toggles the throttle flag. Its effect is that
                                // taps land on the overlay instead of reaching the content
                                // underneath.
                                if (throttleFirst && !clicked) {
                                    clicked = true
                                }
                            }
                        }
                        .background(
                            PaymentsDashboardDefaults.dashboardColor,
                        )
                ) {
                    // The same validity flag that gates the copy into currentSearchedWords chooses
                    // between results and the invalid-input message.
                    if (isValidWords) {
                        FilteredTransactions(
                            items = filteredItems,
                            onItemClicked = {
                                onTransactionHistoryItemClicked(it)
                            }
                        )
                    } else {
                        FilteredTransactionsMessage(
                            message = LocalStringResolver.current.getString(an_2.a(17084), null)
                        )
                    }
                }
            }
        }
    }
}
