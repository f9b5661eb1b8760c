/*
 * Holds one notification for a full-content screen and runs the actions on it: fetching, deleting,
 * marking read, opening links and sending tracking events. getNotificationDetails fills
 * notificationEntity, and the payload, routeInfo, linkInfo and rich-media URL flows are all
 * derived from it by map, so they emit null until that fetch succeeds. deleteNotification reads
 * the same entity. Delete outcomes go to detailState, and navigation goes through
 * navigationActions. Repository calls run in viewModelScope and are cancelled when the ViewModel
 * is cleared.
 */
package com.sc.feature_notifications.ui.notification

import app.analytics.MessagingHandler
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.browser.customtabs.CustomTabsIntent
import com.sc.feature_webview.jshandler.safari_view_controller.helpers.CustomTabsHelper
import app.ui.callbacks.ConfirmationListener
import com.sc.core_model.entities.LocalNotificationEntity
import com.sc.core_model.entities.Payload
import com.sc.feature_notifications.navigation.NotificationInnerNavigationActions
import app.shell.DeepLinkHandler
import eqwhbtf.an_2
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.sc.retail.logger.Logger
import app.network.response.ApiResult
import app.notify.RepositoryHolderE
import app.notify.RepositoryHolderI
import app.notify.RepositoryHolderR
import app.notify.SpendAnalysisRepositoryHolder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.session2.SessionManager
import java.util.regex.Pattern

/**
 * Open, with openLink open, so a subclass can replace link handling; spendAnalysisRepositoryHolder
 * is not kept as a field and only feeds the events handler below.
 */
open class NotificationMessageFullContentViewModel(
    private val repositoryHolderI: RepositoryHolderI,
    private val repositoryHolderE: RepositoryHolderE,
    private val repositoryHolderR: RepositoryHolderR,
    private val uiCallbacks: ConfirmationListener,
    val sessionManager: SessionManager,
    spendAnalysisRepositoryHolder: SpendAnalysisRepositoryHolder,
    private val messagingHandler: MessagingHandler,
    protected val deepLinkHandler: DeepLinkHandler
) : ViewModel(), KoinComponent {

    private val moneyThorEventsHandler =
        InboxMoneyThorEventsHandler(spendAnalysisRepositoryHolder)

    val isFullBankingShown = MutableStateFlow(false)
    /**
     * Resolved lazily from Koin on first access, so a missing binding surfaces at the first
     * navigation call, not at construction.
     */
    val navigationActions: NotificationInnerNavigationActions by inject()
    private val pattern = an_2.a(16563)
    private val gson = Gson()

    val detailState =
        MutableStateFlow<NotificationDetailState>(NotificationDetailState.Started)
    val notificationEntity = MutableStateFlow<LocalNotificationEntity?>(null)

    /**
     * Parses the stored payload string into Payload on every emission; a null entity or a null
     * payload gives null.
     */
    private val payloadFlow =
        notificationEntity.map { it?.payload?.let { payload -> gson.fromJson(payload, Payload::class.java) } }

    private val routeInfoFlow =
        notificationEntity.map { it?.routeInfo }

    private val linkInfoFlow =
        notificationEntity.map { it?.linkInfo }

    private val richMediaUrlFlow = payloadFlow.map {
        it?.richMediaURL
    }

    /**
     * The pattern is compiled again on every emission. A non-empty URL lands in exactly one of
     * these two flows: a match anywhere in it (find, not a full match) goes to urlMatchingFlow,
     * anything else to urlNotMatchingFlow. A null or empty URL yields null in both.
     */
    private val urlNotMatchingFlow = richMediaUrlFlow.map { url ->
        url?.takeIf { !it.isEmpty() && !Pattern.compile(pattern).matcher(url).find() }
    }

    private val urlMatchingFlow = richMediaUrlFlow.map { url ->
        url?.takeIf { !it.isEmpty() && Pattern.compile(pattern).matcher(url).find() }
    }

    fun deleteNotification(isFromLink: Boolean) {
        // Without a loaded entity the call returns at once, with no request and no state change.
        notificationEntity.value?.id?.let { id ->
            viewModelScope.launch {
                // Results other than success and error leave detailState as it was.
                when (val response = repositoryHolderE.repository.deleteNotification(id)) {
                    is ApiResult.SuccessResult -> {
                        // A success whose data is false counts as a failed delete, the same as
                        // ErrorResult.
                        if (response.data) {
                            // Resetting to Started clears any earlier DeleteError.
                            detailState.value = NotificationDetailState.Started
                            // isFromLink picks the exit: go to the message screen instead of
                            // popping back from full content.
                            if (isFromLink) {
                                navigationActions.goToNotificationMessage()
                            } else {
                                navigationActions.popBackStackFromFullContent()
                            }
                        } else {
                            detailState.value = NotificationDetailState.DeleteError
                        }
                    }

                    is ApiResult.ErrorResult -> {
                        detailState.value = NotificationDetailState.DeleteError
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Three routes: a link containing a given marker opens as a custom tab, otherwise a passed
     * linkHandler opens it as a deep link, otherwise the injected deepLinkHandler gets it as a
     * Uri.
     */
    open fun openLink(
        link: String,
        context: Context,
        linkHandler: DeepLinkHandler?,
        isExternal: Boolean,
    ) {
        Logger.log(an_2.a(16566) + link)
        if (link.contains(an_2.a(16567))) {
            val uri = Uri.parse(link)
            // The preferred Custom Tabs browser is used when one is installed; otherwise the tab
            // opens in whatever handles the intent.
            val customTabsIntent = CustomTabsIntent.Builder().build()
            val packageName = CustomTabsHelper.getPreferredPackage(context)
            if (!packageName.isNullOrEmpty()) {
                customTabsIntent.intent.setPackage(packageName)
            }
            customTabsIntent.launchUrl(context, uri)
        } else {
            if (linkHandler != null) {
                linkHandler.openExternalLink(link)
            } else {
                val prefix = an_2.a(16574)
                // Adds the prefix only when missing: with prefix P, link x becomes Px while Px
                // stays Px, so the prefix is never doubled.
                val uri = Uri.parse(if (!link.startsWith(prefix)) prefix + link else link)
                deepLinkHandler.handleUriClick(uri)
            }
        }
    }

    /**
     * The launched call's result is not observed; payload.mt_tip_key is passed as it is.
     */
    fun triggerMoneyThorTrackEvent(payload: Payload) {
        viewModelScope.launch {
            moneyThorEventsHandler.trackEvent(payload.mt_tip_key, an_2.a(30456))
        }
    }

    fun getNotificationDetails(notificationId: String) {
        viewModelScope.launch {
            // Only SuccessResult updates notificationEntity; other results keep the previous
            // entity and derived values.
            val response = repositoryHolderI.repository.getNotification(notificationId)
            if (response is ApiResult.LoadingResult) {
            } else if (response is ApiResult.SuccessResult) {
                // The data may be null, which sets every derived flow back to null.
                notificationEntity.value = response.data
            }
        }
    }

    fun markNotificationAsRead(notificationId: String) {
        viewModelScope.launch {
            // The single id is wrapped in a list and the result is ignored, so a failed mark
            // leaves no trace in this state.
            repositoryHolderR.repository.markAsRead(
                listOf(notificationId)
            )
        }
    }

    fun triggerCampaignOpenEvent(notificationId: String) {
        viewModelScope.launch {
            // Fetches the notification again instead of reading notificationEntity, so it does not
            // depend on getNotificationDetails having finished.
            val notificationResponse = repositoryHolderI.repository.getNotification(notificationId)
            if (notificationResponse is ApiResult.LoadingResult) {
            } else if (notificationResponse is ApiResult.SuccessResult) {
                notificationResponse.data?.let {
                    // A null payload is replaced by a fixed fallback string, so the handler always
                    // gets a non-null value.
                    val payloadString = it.payload ?: an_2.a(23508)
                    // Tracking is sent only when isBlocked returns true for that string.
                    if (messagingHandler.isBlocked(payloadString)) {
                        messagingHandler.trackNotification(payloadString)
                    }
                }
            }
        }
    }
}
