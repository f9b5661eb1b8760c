/*
 * Whether leaving the screens of a running interaction shows its notification
 * (PelvitorNotificationDisplayingLogic). Written from that implementation and its caller.
 */
package com.zennotor.vcc.android.components.interaction.notificationstate

interface NotificationDisplayingLogic {
    fun shouldInteractionNotificationBeDisplayedOnExit(): Boolean
}
