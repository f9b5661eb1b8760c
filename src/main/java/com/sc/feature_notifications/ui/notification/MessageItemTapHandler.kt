/*
 * Tap callback for one notification row. In multi-select mode it flips that row's isSelected in
 * the view model's notification list. Otherwise it reads a deeplink flag and URL from the item's
 * payload, records the click and marks the item read. It then either hands the URL to the
 * MessagingHandler and DeepLinkHandler, or navigates to the full-content screen and starts a
 * tracking call. The mode flag is read on each tap, so a mode change needs no new handler.
 */
package com.sc.feature_notifications.ui.notification

import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.viewModelScope
import app.analytics.MessagingHandler
import com.sc.core_logger.Logger
import com.sc.core_model.entities.LocalNotificationEntity
import com.sc.core_model.entities.Payload
import app.shell.DeepLinkHandler
import kotlinx.coroutines.launch
import androidx.compose.runtime.State
import com.google.gson.Gson
import strings.StringLookup

internal class MessageItemTapHandler(
    private val isMultiSelectMode: State<Boolean>,
    private val viewModel: NotificationViewModel,
    private val item: LocalNotificationEntity,
    private val adobeCampaignManager: MessagingHandler,
    private val deeplinkDispatcher: DeepLinkHandler
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // Shared fallback for a missing flag, URL or id.
        val noDeeplink = StringLookup.lookup(31286)

        // In multi-select mode a tap toggles the selection; otherwise it opens the notification.
        if (isMultiSelectMode.value) {
            // The list is rebuilt, not edited in place, and copied into a new mutable list before
            // assignment, so observers of notifications.value see a new value. A null item id
            // matches every entity whose id is also null.
            viewModel.notifications.value = (
                viewModel.notifications.value.mapIndexed { _, entity ->
                    if (item.id == entity.id) {
                        entity.copy(isSelected = !entity.isSelected)
                    } else {
                        entity
                    }
                }.toMutableList()
            )
        } else {
            // A null payload, an empty payload, a null field in the Payload parsed by Gson, or any
            // exception all give noDeeplink for both values. Exceptions are logged together with
            // the item and never escape the tap.
            val (deeplinkEnabled, richPrimaryCTAURL) = try {
                item.payload?.let {
                    if (it.isNotEmpty()) {
                        val parsedPayload = Gson().fromJson(
                            it,
                            Payload::class.java
                        )
                        Pair(
                            parsedPayload?.deeplinkEnabled ?: noDeeplink,
                            parsedPayload?.richPrimaryCTAURL ?: noDeeplink
                        )
                    } else {
                        Pair(noDeeplink, noDeeplink)
                    }
                } ?: Pair(noDeeplink, noDeeplink)
            } catch (e: Exception) {
                Logger.warn(
                    StringLookup.lookup(31287) + item,
                    e
                )
                Pair(noDeeplink, noDeeplink)
            }

            // Click handling and mark-as-read both run before the branch, so the item counts as
            // opened on either route.
            viewModel.handleNotificationClick(item)
            viewModel.markNotificationAsRead(listOf(item.id ?: noDeeplink))
            // The external URL opens only when the flag exactly equals the string for key 31288.
            // The token is set from that same URL before the link opens.
            if (deeplinkEnabled == StringLookup.lookup(31288)) {
                adobeCampaignManager.setToken(richPrimaryCTAURL)
                deeplinkDispatcher.openExternalLink(richPrimaryCTAURL)
            } else {
                viewModel.navigationActions.goToNotificationMessageFullContent(item.id ?: noDeeplink)
                // The tracking call runs in viewModelScope, so the tap returns without waiting for
                // it, and the call is cancelled when the view model is.
                viewModel.viewModelScope.launch {
                    viewModel.triggerMoneyThorTrackEvent(item)
                }
            }
        }
    }
}
