/*
 * The full content of one notification: its subject in the header, its description, a button that
 * opens its link when it has one, and a delete button. Closing leaves the way the back key does
 * (NotificationFullContentKeyListener): a screen opened from a link pops once, otherwise it leaves
 * the full content and the list below it.
 */
package com.sc.feature_notifications.ui.notification

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.localization.CommonStrings
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui.proton.button.ProtonOutlineButton
import com.sc.ui_components.popupscreen.PopupHeader

@Composable
fun notificationMessageFullContentScreen(
    isFromLink: Boolean,
    viewModel: NotificationMessageFullContentViewModel
) {
    val notification by viewModel.notificationEntity.collectAsState()
    val state by viewModel.detailState.collectAsState()
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        PopupHeader(
            title = notification?.subject.orEmpty(),
            onCloseClick = {
                if (isFromLink) {
                    viewModel.navigationActions.popBackStack()
                } else {
                    viewModel.navigationActions.popBackStackFromFullContent()
                }
            }
        )
        Text(text = notification?.description.orEmpty(), modifier = Modifier.padding(16.dp))
        notification?.linkInfo?.takeIf { it.isNotEmpty() }?.let { link ->
            ProtonOutlineButton(
                onClick = { viewModel.openLink(link, context, null, false) },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
            ) {
                Text(text = CommonStrings.CommonButtons.continueButton())
            }
        }
        if (state == NotificationDetailState.DeleteError) {
            Text(text = CommonStrings.CommonErrors.errorMessageBody(), modifier = Modifier.padding(16.dp))
        }
        ProtonButton(
            onClick = { viewModel.deleteNotification(isFromLink) },
            modifier = Modifier.fillMaxWidth().padding(16.dp)
        ) {
            Text(text = CommonStrings.CommonButtons.deleteButton())
        }
    }
}
