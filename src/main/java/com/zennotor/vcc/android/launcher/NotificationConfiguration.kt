/*
 * The notification the component shows while a call runs in the background
 * (PelvitorNotificationConfiguration): its icons, colour, identifier, texts, the init parameters
 * and the activities it opens.
 */
package com.zennotor.vcc.android.launcher

interface NotificationConfiguration {
    var notificationIconHigherLollipop: Int
    var notificationIconLowerLollipop: Int
    var notificationBackgroundColor: Int
    var notificationIdentifier: String
    var notificationTitle: String
    var notificationMessage: String
    var notificationInitParams: String
    var notificationPackageName: String
    var notificationChatActivityName: String
    var notificationOngoingCallActivity: String
}
