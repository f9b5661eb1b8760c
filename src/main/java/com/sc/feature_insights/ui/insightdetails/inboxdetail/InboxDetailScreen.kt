/*
 * Shows an insight's detail page from the view model's HTML state: a loading indicator, a web view
 * of the loaded HTML, or error content. Web view messages are wrapped as events and passed to the
 * view model's handleEvent, so the screen reads state from and sends events to the same model.
 */
package com.sc.feature_insights.ui.insightdetails.inboxdetail

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.google.accompanist.insets.imePadding
import com.google.accompanist.insets.systemBarsPadding
import com.sc.feature_insights.ui.component.InsightsWebView
import com.sc.feature_insights.ui.component.LoadingContent
import com.sc.feature_insights.ui.insightdetails.InsightDetailsViewModel
import html.content.HtmlContent
import eqwhbtf.an_2
import webcontent.HtmlEvent
import app.messaging.CallbackMessageSender
import app.messaging.TextMessage
import app.theme.ThemeColor

@Composable
fun InsightDetailsScreen(
    model: InsightDetailsViewModel,
    onBack: () -> Unit
) {
    // Each new state emitted by the view model triggers recomposition of the content below.
    val state by model.state.collectAsState()

    Box(
        modifier = Modifier
            .imePadding()
            .fillMaxSize()
            .systemBarsPadding()
            .background(color = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor())
    ) {

        when (state) {
            is HtmlContent.HtmlInitial -> LoadingContent()
            is HtmlContent.HtmlLoaded -> {
                // The explicit cast is needed because state is a delegated property, which Kotlin
                // cannot smart cast.
                LoadedContent((state as HtmlContent.HtmlLoaded).htmlString, model::handleEvent)
            }
            is HtmlContent.HtmlFailed -> ErrorContent(
                sendAction = model::handleEvent
            )
        }

        // Registered whatever the state, so back presses reach onBack while loading, loaded or
        // failed.
        BackHandler(onBack = onBack)
    }
}

@Composable
fun LoadedContent(
    htmlString: String,
    sendAction: (HtmlEvent) -> Unit,
    onWebViewChangeLoading: (isLoading: Boolean) -> Unit = {}
) {
    // Plain messages become TextMessage and callback requests become CallbackMessageSender, both
    // sent through sendAction; loading changes are ignored by default.
    InsightsWebView(
        modifier = Modifier.fillMaxSize().testTag(an_2.a(40089)),
        htmlString = htmlString,
        handleMessage = { sendAction(TextMessage(it)) },
        onWebViewChangeLoading = onWebViewChangeLoading,
        sendMessage = { sendAction(CallbackMessageSender(it)) }
    )
}
