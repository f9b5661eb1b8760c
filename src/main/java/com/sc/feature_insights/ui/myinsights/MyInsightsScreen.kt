/*
 * Renders the insights inbox screen and routes its user actions back to a view model.
 * MyInsightsScreen gets the view model, refreshes data on every resume, collects the mapped state
 * and passes it to MyInsightsContent, which picks a skeleton, an error layout, or the filter menu
 * plus web view. Child composables never touch the view model; they emit UiAction values through
 * one sendAction callback, and the screen's when block turns each action into navigation, a fetch,
 * an analytics page event or web content handling. The web view's loading callback comes back as a
 * WebViewLoaded action, which schedules the toast to hide.
 */
package com.sc.feature_insights.ui.myinsights

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.sc.core_config.LocalStringProvider
import com.sc.feature_insights.domain.entities.InsightsBoxEnum
import com.sc.feature_insights.ui.component.FetchErrorContent
import com.sc.feature_insights.ui.component.InsightsToast
import com.sc.feature_insights.ui.component.InsightsWebView
import com.sc.feature_insights.ui.component.InsightsPopupMenuComponent
import contract.InsightsInboxState
import insightsui.InsightsUiModel as MyInsightsUiState
import contract.OpenFilterMenu
import insightsstate.PromotionClicked
import contract.RetryLoad
import contract.SelectFilter
import contract.WebViewLoaded
import eqwhbtf.an_2
import localization.defaultErrorMessage
import app.insights.label
import mvi.UiAction
import navigation.InsightsRoutes
import org.koin.androidx.compose.koinViewModel
import theme.AppColors
import unnamed.OperationAnalyticsID
import webaction.LoadHtmlContent
import webaction.OpenInsightsLink

/**
 * Chooses the layout from the state; any state other than Error or Success draws only the
 * background box, so nothing else appears.
 */
@Composable
fun MyInsightsContent(state: MyInsightsUiState, sendAction: (UiAction) -> Unit) {
    Box(
        modifier = Modifier.background(AppColors.Background.Screen.primary.toColor()),
    ) {
        when (state) {
            is MyInsightsUiState.Error -> {
                // An Error state that is still loading shows the skeleton instead of the error
                // layout, so a retry in flight replaces the retry button.
                if (state.isLoading) {
                    MyInsightsLoadingContent()
                } else {
                    MyInsightsErrorContent(
                        state.isShowToast,
                        state.inbox,
                        state.isShowButton,
                        state.inProgressCount,
                        sendAction,
                    )
                }
            }

            is MyInsightsUiState.Success -> {
                // Local flag meaning the web view has not yet reported finishing; it starts as the
                // inverse of state.isLoading and is rebuilt whenever that value changes. Example:
                // state.isLoading false gives true, so the skeleton covers the page until the web
                // view reports false; state.isLoading true gives false, since the state flag
                // already keeps the skeleton up.
                var isLoading by remember(state.isLoading) { mutableStateOf(!state.isLoading) }
                Box {
                    MyInsightsNormalContent(
                        state.inbox,
                        state.inProgressCount,
                        sendAction
                    ) {
                        // Report only the first switch to the loaded state
                        if (!it && isLoading != it) {
                            // Clearing the flag makes the condition fail on later callbacks, so
                            // WebViewLoaded is sent at most once until state.isLoading changes and
                            // remember rebuilds the flag.
                            isLoading = it
                            sendAction.invoke(WebViewLoaded)
                        }
                    }
                    // The skeleton is drawn after the content inside the same Box, so it overlays
                    // the web view rather than replacing it, and the web view keeps loading
                    // underneath.
                    if (isLoading || state.isLoading) {
                        MyInsightsLoadingContent()
                    }
                    // The toast is drawn last so it sits above both the content and the skeleton;
                    // tapping it switches the filter back to ALL.
                    if (state.isShowToast) {
                        InsightsToast {
                            sendAction(SelectFilter(InsightsBoxEnum.ALL))
                        }
                    }
                }
            }

            else -> Unit
        }
    }
}

/**
 * The error layout keeps the filter menu and the promotions entry, so the user can still change
 * filters or open promotions when the inbox failed.
 */
@Composable
fun MyInsightsErrorContent(
    isShowToast: Boolean,
    state: InsightsInboxState,
    isShowButton: Boolean,
    inProgressCount: String?,
    sendAction: (UiAction) -> Unit
) {
    Column(
        modifier = Modifier.semantics { testTag = an_2.a(6698) },
    ) {
        InsightsPopupMenuComponent(
            defaultTitle = state.selectedBox.label(),
            menuList = state.boxes,
            onMenuExpand = {
                sendAction(OpenFilterMenu(state.selectedBox))
            },
            menuItemClick = { box ->
                sendAction(SelectFilter(box))
            }
        )
        Spacer(modifier = Modifier.height(20.dp))
        // The promotions entry and its spacer appear only when a count string is present; null
        // hides both.
        inProgressCount?.let {
            PromotionsAndOffersEntryPoint(
                inProgressCount = it,
                sendPromotionAction = sendAction,
                modifier = Modifier
                    .padding(horizontal = 15.dp)
                    .semantics { testTag = an_2.a(16644) }
            )
            Spacer(modifier = Modifier.height(10.dp))
        }
        Box(modifier = Modifier.padding(horizontal = 15.dp)) {
            // With the button shown, the title comes from the string provider; otherwise the
            // default error message is used. Tapping retry sends RetryLoad for the selected box,
            // which the screen turns into a retryCount decrement and a refetch.
            FetchErrorContent(
                title = if (isShowButton) {
                    LocalStringProvider.current.getString(an_2.a(28730), null)
                } else {
                    defaultErrorMessage()
                },
                onRetry = { sendAction(RetryLoad(state.selectedBox)) },
                showRetry = isShowButton
            )
            if (isShowToast) {
                InsightsToast {
                    sendAction(SelectFilter(InsightsBoxEnum.ALL))
                }
            }
        }
    }
}

@Composable
fun MyInsightsLoadingContent() {
    Column(
        modifier = Modifier.background(AppColors.Background.Screen.primary.toColor()),
    ) {
        MyInsightsSkeletonContent()
    }
}

@Composable
fun MyInsightsNormalContent(
    state: InsightsInboxState,
    inProgressCount: String?,
    sendAction: (UiAction) -> Unit,
    onWebViewChangeLoading: (isLoaded: Boolean) -> Unit
) {
    // An empty url renders nothing at all, so in the Success state only the skeleton or toast
    // overlays can be visible.
    if (state.url.isEmpty()) return
    Column {
        InsightsPopupMenuComponent(
            defaultTitle = state.selectedBox.label(),
            menuList = state.boxes,
            onMenuExpand = {
                sendAction(OpenFilterMenu(state.selectedBox))
            },
            menuItemClick = { box ->
                sendAction(SelectFilter(box))
            }
        )
        Spacer(modifier = Modifier.height(20.dp))
        inProgressCount?.let {
            PromotionsAndOffersEntryPoint(
                inProgressCount = it,
                sendPromotionAction = sendAction,
                modifier = Modifier.padding(horizontal = 15.dp)
            )
            Spacer(modifier = Modifier.height(10.dp))
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.Surface.Card.primary.toColor()),
        ) {
            // Links tapped inside the page come out as OpenInsightsLink, and the trailing lambda
            // forwards its callback as LoadHtmlContent; the loading-state callback goes straight
            // to the caller's onWebViewChangeLoading.
            InsightsWebView(
                modifier = Modifier.fillMaxSize(),
                htmlString = state.url,
                handleMessage = {
                    sendAction(OpenInsightsLink(it))
                }, onWebViewChangeLoading = onWebViewChangeLoading
            ) {
                sendAction(LoadHtmlContent(it))
            }
        }
    }
}

@Composable
fun MyInsightsScreen() {
    val viewModel = koinViewModel<MyInsightsViewModel>()

    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer is registered once per view model and removed on dispose, so recompositions do
    // not stack duplicate observers. A lifecycle that is already resumed delivers ON_RESUME to a
    // newly added observer, so the first load also starts here.
    DisposableEffect(viewModel) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // Each resume restores retryCount to 3 before fetching the ALL box without a
                    // toast and refreshing the promotions count; RetryLoad decrements this
                    // counter.
                    viewModel.promotionCount = 3
                    viewModel.fetchInsightsInboxWithShowToast(InsightsBoxEnum.ALL, false)
                    viewModel.fetchPromotionsInProgressCount()
                }

                else -> {}
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    val state = viewModel.mappedState.collectAsState()
    MyInsightsContent(state.value) {
        when (it) {
            is PromotionClicked -> {
                viewModel.navigator.navigate(InsightsRoutes.PromotionsAndOffers)
            }
            is WebViewLoaded -> {
                // Arrives only after the web view first reports loaded, so the toast hide timer
                // starts once the content is visible.
                viewModel.scheduleToastHide()
            }
            is OpenFilterMenu -> {
                // Opening the menu only records an analytics page for the currently selected box;
                // box values other than ALL, UNREAD and READ fall back to a fixed page id.
                viewModel.analytics.sendPage(
                    when (it.box) {
                        InsightsBoxEnum.ALL -> OperationAnalyticsID.InsightsViewAllFilter.value
                        InsightsBoxEnum.UNREAD -> OperationAnalyticsID.InsightsViewUnreadFilter.value
                        InsightsBoxEnum.READ -> OperationAnalyticsID.InsightsViewReadFilter.value
                        else -> an_2.a(22725)
                    }
                )
            }

            is SelectFilter -> {
                // The fetch runs before the analytics call, so a box outside ALL, UNREAD and READ
                // is still loaded with a toast, and the return in the else branch then leaves the
                // lambda without sending any page event.
                viewModel.fetchInsightsInboxWithShowToast(it.box, true)
                viewModel.analytics.sendPage(
                    when (it.box) {
                        InsightsBoxEnum.ALL -> OperationAnalyticsID.InsightsFilterAll.value
                        InsightsBoxEnum.UNREAD -> OperationAnalyticsID.InsightsFilterUnread.value
                        InsightsBoxEnum.READ -> OperationAnalyticsID.InsightsFilterRead.value
                        else -> return@MyInsightsContent
                    }
                )
            }

            is RetryLoad -> {
                // Lowers the counter before refetching the same box with errors not shown.
                viewModel.promotionCount--
                viewModel.fetchInsightsInboxWithShowToast(it.box, showToastFlag = false)
            }

            is OpenInsightsLink -> {
                viewModel.inboxActions.onMessageReceived(it.text)
            }

            is LoadHtmlContent -> {
                viewModel.inboxActions.setSendCallback(it.sendCallback)
            }

            else -> {

            }
        }
    }
}
