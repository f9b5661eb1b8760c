/*
 * Specialises the notification hub acknowledgement view model. The learn-more action opens a
 * terms-and-conditions web dialog whose title and source come from the inherited strings lookup.
 * Showing the dialog goes through the parent's T&C link handling, and resetting returns the UI
 * state to the open action.
 */
package com.sc.feature_notifications.ui.notification

import com.sc.core_utils.hasContent
import com.sc.retail.tnc.ui.TnCWebviewDialogFragment
import eqwhbtf.an_2

class HKNotificationHubAcknowledgeViewModel : NotificationHubAcknowledgeViewModel() {
    override fun onLinkSelected(url: String) {
        // The url is checked for content but is not passed to the dialog, which takes its source
        // from strings.
        if (hasContent(url)) {
            val tncTitle = strings.get(an_2.a(30666))
            val tncSource = strings.get(an_2.a(30667))
            val dialog = TnCWebviewDialogFragment(
                filePath = tncSource,
                primaryButtonText = tncTitle
            )
            activityProvider.safeUseScope { _, _ ->
                dialog.show(activityProvider.currentActivity!!.supportFragmentManager, an_2.a(44323))
            }
        }
    }

    override fun setDialogVisible(visible: Boolean) {
        if (visible) {
            handleTNCLinksAction(strings.get(an_2.a(30668)))
        } else {
            // Hiding only clears the flag, while showing goes through handleTncLinksAction instead
            // of setting the flag directly.
            tncDialogShown.value = false
        }
    }

    override fun resetUiState() {
        uiState.value = NotificationScreenAction.NotificationActionOpen
    }
}
