/*
 * Written from its uses in ChangeAlertSettingScreen (declared nowhere in the tree): the alert
 * settings' dialog flow, one state for each sheet or result screen HandleInbox draws, and LogEvent
 * carrying what the turn-off dialog's confirmation hands to the view model's logEvent.
 */
package com.sc.feature_notifications.ui.notification

sealed class ModalsBannerState {
    object ShowRegisterMelvaVo : ModalsBannerState()
    object ShowTurnOnSystemSettingDialogState : ModalsBannerState()
    object ShowTurnOffSystemSettingDialogState : ModalsBannerState()
    object ShowTurnSystemNotificationFailureDialogState : ModalsBannerState()
    object ShowReRegistrationNotificationFailureDialogState : ModalsBannerState()
    object ShowSuccessDialog : ModalsBannerState()
    object ShowTurnOnRegisterMelvaVoDialogState : ModalsBannerState()
    object ShowMelvaVoRegistrationFailureDialogState : ModalsBannerState()
    object ShowTurnOffPushNotificationDialogState : ModalsBannerState()
    object ShowTurnOffPushNotificationForMarketAlertDialogState : ModalsBannerState()
    object ShowTurnOffPushNotificationForBankingAlertDialogState : ModalsBannerState()
    data class LogEvent(val data: Any?) : ModalsBannerState()
}
