/*
 * Wires a notification row's pointer input: detectTapGestures sends long presses to
 * MessageItemLongPressHandler and taps to MessageItemTapHandler, both built from this call's
 * arguments. It suspends while listening, so it must run in a pointer-input coroutine, which
 * builds fresh handlers each time it restarts.
 */
package com.sc.feature_notifications.ui.notification

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import app.analytics.MessagingHandler
import com.sc.core_model.entities.LocalNotificationEntity
import app.shell.DeepLinkHandler
import androidx.compose.runtime.State

internal suspend fun PointerInputScope.detectMessageItemTaps(
    viewModel: NotificationViewModel,
    item: LocalNotificationEntity,
    isMultiSelectMode: State<Boolean>,
    adobeCampaignManager: MessagingHandler,
    deeplinkDispatcher: DeepLinkHandler
) = detectTapGestures(
    onLongPress = MessageItemLongPressHandler(viewModel, item),
    onTap = MessageItemTapHandler(
        isMultiSelectMode,
        viewModel,
        item,
        adobeCampaignManager,
        deeplinkDispatcher
    )
)
