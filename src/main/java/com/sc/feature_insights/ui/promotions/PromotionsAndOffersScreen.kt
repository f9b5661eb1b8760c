/*
 * Renders the promotions screen from the view model's state flow, where a failed, loaded or
 * loading state picks the error, web-view or skeleton content. Each branch gets the view model's
 * onEvent as its callback, so clicks and web messages all go back to one handler. The state is
 * read through collectAsState, so each new value the view model emits recomposes the Box and swaps
 * the branch.
 */
package com.sc.feature_insights.ui.promotions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.getViewModel

import app.messaging.CallbackMessageSender
import app.messaging.TextMessage
import com.sc.feature_insights.ui.component.InsightsWebView
import com.sc.feature_insights.ui.component.ListSkeletonContent
import crypto.StringLookup
import app.theme.ThemeColor.ThemeAttrColor
import webcontent.HtmlEvent
import webcontent.state.Failed
import webcontent.state.Loaded
import webcontent.state.Loading

@Composable
fun PromotionsAndOffersScreen() {
    // viewModel() returns the same instance for the same owner, so recompositions reuse it and its
    // state.
    val viewModel: PromotionsAndOffersViewModel = getViewModel()
    val uiState by viewModel.uiState.collectAsState()
    Box(modifier = Modifier
        .fillMaxSize()
        .background(ThemeAttrColor.Global.Background.GlobalBackgroundColorAttr.composeColor())) {
        // The when covers only these three state types, and because uiState is a delegated
        // property it cannot be smart cast, so the Loaded branch casts explicitly to reach
        // htmlString.
        when (uiState) {
            is Failed -> {
                ErrorContent(viewModel::onEvent)
            }

            is Loaded -> {
                LoadedContent((uiState as Loaded).htmlString, viewModel::onEvent)
            }

            is Loading -> {
                LoadingContent(viewModel::onEvent)
            }
        }

    }
}

/**
 * Text-message clicks and callback registrations from the web view are wrapped as HtmlEvent values
 * and passed to sendAction.
 */
@Composable
fun LoadedContent(htmlString: String, sendAction: (HtmlEvent) -> Unit) =
    InsightsWebView(
        modifier = Modifier.fillMaxSize().testTag(StringLookup.lookup(21186)),
        htmlString = htmlString,
        onWebViewChangeLoading = {},
        handleMessage = { sendAction(TextMessage(it)) },
        sendMessage = { sendAction(CallbackMessageSender(it)) }
    )

@Composable
fun LoadingContent(sendAction: (HtmlEvent) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth(1f)) {
        PromotionsAndOffersHeader(
            modifier = Modifier
                .testTag(StringLookup.lookup(21188))
                .fillMaxWidth()
                .padding(horizontal = 15.dp),
            sendAction = sendAction
        )
        Spacer(modifier = Modifier.height(13.dp))
        ListSkeletonContent(5)
    }
}
