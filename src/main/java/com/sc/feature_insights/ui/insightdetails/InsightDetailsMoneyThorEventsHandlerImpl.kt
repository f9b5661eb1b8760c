/*
 * Reacts to MoneyThor transfer and payment events on the insight details screen by copying text to
 * the clipboard, navigating, reporting tracking payloads or replying with a spend analysis. Each
 * handler decodes the event's JSON payload string into the type it needs. Navigation always runs
 * on the main dispatcher of the shared scope. Replies go through messageSender, so setSendCallback
 * must be called before onPaymentSent for a reply to reach anyone.
 */
package com.sc.feature_insights.ui.insightdetails

import android.content.ClipData
import android.content.ClipboardManager
import app.network.response.dataOrNull
import app.shell.DeepLinkHandler
import app.shell.handleLoanNavigation
import com.sc.core_model.entities.MoneyThorEventEntity
import com.sc.core_model.entities.MoneyThorPayload
import com.sc.core_model.entities.TrackEventPayloadEntity
import com.sc.core_utils.ActivityProvider
import com.sc.feature_insights.navigation.InsightsInnerNavigationActions
import com.sc.feature_insights.ui.moneythor.DefaultMoneyThorEventsHandlerImpl
import data.insights.SpendAnalysisHolder
import eqwhbtf.an_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class InsightDetailsMoneyThorEventsHandlerImpl(
    private val scope: CoroutineScope,
    private val repository: SpendAnalysisHolder,
    private val navigation: InsightsInnerNavigationActions,
    private val linkHandler: DeepLinkHandler,
    private val activityProvider: ActivityProvider,
) : DefaultMoneyThorEventsHandlerImpl(
        scope,
        repository,
    ) {
    /**
     * The default does nothing, so any reply produced before setSendCallback is called is dropped.
     */
    private var messageSender: (String) -> Unit = { }

    override fun setSendCallback(callback: (String) -> Unit) {
        messageSender = callback
    }

    override fun onTransferStarted(entity: MoneyThorEventEntity) {
        // Decoding runs before the clipboard is touched, so a malformed payload throws here and
        // nothing is copied.
        val moneyThorPayload = Json.decodeFromString<MoneyThorPayload>(entity.payload)
        activityProvider.safeUseScope { _, _ ->
            val clipboard =
                activityProvider.currentActivity!!.getSystemService(an_2.a(2798)) as ClipboardManager
            val clip = ClipData.newPlainText(an_2.a(2800), moneyThorPayload.text)
            clipboard.setPrimaryClip(clip)
        }
    }

    override fun onTransferCompleted(entity: MoneyThorEventEntity) {
        // With explicitNulls off, nullable fields missing from the payload, such as target, decode
        // as null instead of failing.
        val json = Json {
            explicitNulls = false
        }
        val trackEventPayloadEntity = json.decodeFromString<TrackEventPayloadEntity>(entity.payload)

        trackEventPayloadEntity.target?.let { deepLink ->
            scope.launch(Dispatchers.Main) {
                // The match is case-sensitive. A link containing this marker opens the find-more
                // screen, and any other link is passed to the loan deep-link handler.
                if (deepLink.contains(an_2.a(30032), false)) {
                    navigation.gotoFindMore(deepLink)
                } else {
                    linkHandler.handleLoanNavigation(
                        link = deepLink,
                    )
                }
            }
        }
        // The launched coroutine already holds deepLink, so clearing target here only keeps the
        // link out of the payload that gets tracked.
        trackEventPayloadEntity.target = null
        trackEventPayloadEntity.target = null
        val tracks = listOf(trackEventPayloadEntity)
        // Payloads whose key is already tracked are dropped, so a repeated completion event is not
        // reported twice.
        val newTracks = tracks.filter {
            !repository.repositorySpendAnalysis.isEventReported(it.buildPayloadKey())
        }
        if (newTracks.isNotEmpty()) {
            launchReport(
                event = entity,
                tracks = newTracks,
            )
        }
    }

    /**
     * Cancelling a transfer returns the user to the My Insights screen.
     */
    override fun onTransferCancelled(entity: MoneyThorEventEntity) {
        scope.launch(Dispatchers.Main) {
            navigation.goToMyInsightsScreen()
        }
    }

    override fun onPaymentSent(entity: MoneyThorEventEntity) {
        // No dispatcher is given, so this runs on the scope's own dispatcher rather than Main. The
        // reply keeps the event's other fields and replaces only the payload.
        scope.launch {
            // Wait for the analysis of the event payload
            val analysisResult = repository.repositorySpendAnalysis.sendEvents(entity.payload)

            // Extract the text from the analysis result
            val analysisText = analysisResult.dataOrNull() ?: an_2.a(35310)

            // Create a new MoneyThor message with the analysis text as payload
            val moneyThorMessage =
                entity.copy(
                    payload = analysisText,
                )

            // Send it as a new MoneyThor message
            messageSender(Json.encodeToJsonElement(moneyThorMessage).toString())
        }
    }

    /**
     * Receiving a payment pops one entry off the navigation back stack.
     */
    override fun onPaymentReceived(entity: MoneyThorEventEntity) {
        scope.launch(Dispatchers.Main) {
            navigation.popBackStack()
        }
    }

    /**
     * Returns the current sender, which is the no-op default until setSendCallback replaces it.
     */
    override fun getMessageSender(): (String) -> Unit = messageSender
}
