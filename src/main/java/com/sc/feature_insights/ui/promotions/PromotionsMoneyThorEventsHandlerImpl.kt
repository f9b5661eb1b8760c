/*
 * Turns events from the MoneyThor web content on the promotions screen into navigation. A failed
 * transfer decodes its JSON payload and opens the matching promotion detail deep link, and a
 * received payment pops the back stack. Both navigations run on the main dispatcher in the scope
 * that is also passed to the base handler. The outgoing message sender is held here until the view
 * model supplies it.
 */
package com.sc.feature_insights.ui.promotions

import com.sc.core_model.entities.MoneyThorEventEntity
import com.sc.feature_insights.domain.entities.TipEventPayloadEntity
import com.sc.feature_insights.navigation.InsightsInnerNavigationActions
import com.sc.feature_insights.ui.moneythor.DefaultMoneyThorEventsHandlerImpl
import app.deeplink3.PromotionDetailDeeplink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import data.insights.SpendAnalysisHolder

class PromotionsMoneyThorEventsHandlerImpl(
    spendAnalysisHolder: SpendAnalysisHolder,
    private val navigationActions: InsightsInnerNavigationActions,
    private val coroutineScope: CoroutineScope,
) : DefaultMoneyThorEventsHandlerImpl(
    scope = coroutineScope, reporter = spendAnalysisHolder
) {

    /**
     * This is a no-op until setSendCallback runs, so any message sent before then is dropped.
     */
    private var sendMessageToMoneyThorPlatform: (String) -> Unit = {}

    @Throws(SerializationException::class)
    override fun onTransferFailed(event: MoneyThorEventEntity) {
        // Decoding runs before launch, so a malformed payload throws to the caller and no
        // navigation is scheduled.
        val deserializedEvent = Json.decodeFromString<TipEventPayloadEntity>(event.payload)
        coroutineScope.launch(Dispatchers.Main) {
            navigationActions.navigationWithDeepLink(PromotionDetailDeeplink(deserializedEvent.payload))
        }
    }

    override fun onPaymentReceived(event: MoneyThorEventEntity) {
        coroutineScope.launch(Dispatchers.Main) {
            navigationActions.popBackStack()
        }
    }

    override fun setSendCallback(sendCallback: (String) -> Unit) {
        sendMessageToMoneyThorPlatform = sendCallback
    }

    override fun getMessageSender(): (String) -> Unit {
        return sendMessageToMoneyThorPlatform
    }
}
