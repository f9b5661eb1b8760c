/*
 * The outcome screen shown after marketing preferences are saved: all done, a prompt to turn on
 * push notifications, a prompt to add or update the e-mail address, or the failure screen.
 */
package com.sc.feature_profile.ui.profile.marketing_preferences.confirmation

enum class ConfirmationType {
    AllDone,
    ActivateNotification,
    UpdateEmail,
    Failed,
}
