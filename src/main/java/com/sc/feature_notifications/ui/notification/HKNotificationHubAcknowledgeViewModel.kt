/*
 * Specialises the notification hub acknowledgement view model. The learn-more action opens a
 * terms-and-conditions web dialog whose title and source come from the inherited strings lookup.
 * Showing the dialog goes through the parent's T&C link handling, and resetting returns the UI
 * state to the open action.
 */
package com.sc.feature_notifications.ui.notification

import com.sc.core_utils.StringUtils2
import com.sc.retail.tnc.ui.TnCWebviewDialogFragment
import eqwhbtf.an_2

class HKNotificationHubAcknowledgeViewModel : NotificationHubAcknowledgeViewModel() {
    override fun showIntroductionLearnMore(url: String) {
        // The url is checked for content but is not passed to the dialog, which takes its source
        // from strings.
        if (StringUtils2.hasContent(url)) {
            val tncTitle = strings[an_2.a(30666)]
            val tncSource = strings[an_2.a(30667)]
            val dialog = TnCWebviewDialogFragment(
                title = tncTitle,
                source = tncSource,
                showCloseButton = false,
                isExternal = false,
                cookieDomain = null
            )
            activityProvider.safeUseScope {
                dialog.show(activityProvider.currentActivity!!.supportFragmentManager, an_2.a(44323))
            }
        }
    }

    override fun setDialogVisible(visible: Boolean) {
        if (visible) {
            handleTncLinksAction(strings[an_2.a(30668)])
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
