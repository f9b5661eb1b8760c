/*
 * Renders an insight detail from InsightDetailsViewModel by switching between a loading indicator,
 * an error view and a web view, based on the collected HtmlContent state. Events from the error
 * view and the web view go back to the view model's handleEvent. That closes the loop between the
 * shown page and the view model.
 */
package com.sc.feature_insights.ui.insightdetails.promotionsdetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.sc.feature_insights.ui.component.InsightsWebView
import com.sc.feature_insights.ui.component.LoadingContent
import com.sc.feature_insights.ui.insightdetails.InsightDetailsViewModel
import eqwhbtf.an_2
import webcontent.HtmlEvent
import app.messaging.CallbackMessageSender
import app.messaging.TextMessage
import html.content.HtmlContent
import org.koin.androidx.compose.getViewModel

@Composable
fun PromotionsAndOffersDetailScreen() {
    val viewModel = getViewModel<InsightDetailsViewModel>()
    // collectAsState recomposes this screen each time insightState emits a new value.
    val insightState by viewModel.state.collectAsState()

    Box(modifier = Modifier.fillMaxSize()) {
        // The state is copied to a local so that the smart cast to HtmlLoaded can reach
        // htmlString. Any HtmlContent case not listed renders an empty Box.
        when (val state = insightState) {
            is HtmlContent.HtmlInitial -> {
                LoadingContent()
            }
            is HtmlContent.HtmlFailed -> {
                // ErrorContent gets only the event handler, so any action it offers goes through
                // handleEvent.
                ErrorContent(sendAction = viewModel::handleEvent)
            }
            is HtmlContent.HtmlLoaded -> {
                LoadedContent(
                    htmlString = state.htmlString,
                    sendAction = viewModel::handleEvent)
            }
            else -> {}
        }
    }
}

/**
 * Text and callback messages from the web view are wrapped as TextMessage and
 * CallbackMessageSender, so the caller receives a single HtmlEvent stream. The loading callback
 * defaults to a no-op, and the screen above leaves it at that default.
 */
@Composable
fun LoadedContent(
    htmlString: String,
    sendAction: (HtmlEvent) -> Unit,
    onWebViewChangeLoading: ((loading: Boolean) -> Unit) = {}
) {
    InsightsWebView(modifier = Modifier.fillMaxSize().testTag(an_2.a(28822)),
        htmlString = htmlString,
        handleMessage = { sendAction(TextMessage(it)) },
        onWebViewChangeLoading = onWebViewChangeLoading,
        sendMessage = { sendAction(CallbackMessageSender(it)) }
    )
}
