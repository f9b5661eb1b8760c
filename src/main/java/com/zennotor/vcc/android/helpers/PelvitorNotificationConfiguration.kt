/*
 * Holds notification settings as mutable properties implementing NotificationConfiguration; the
 * icons, background colour, identifier, title and message must be given by the caller.
 */
package com.zennotor.vcc.android.helpers

import com.zennotor.vcc.android.launcher.NotificationConfiguration

class PelvitorNotificationConfiguration(
    override var notificationIconHigherLollipop: Int,
    override var notificationIconLowerLollipop: Int,
    override var notificationBackgroundColor: Int,
    override var notificationIdentifier: String,
    override var notificationTitle: String,
    override var notificationMessage: String,
    override var notificationInitParams: String = "",
    override var notificationPackageName: String = "",
    override var notificationChatActivityName: String = "",
    override var notificationOngoingCallActivity: String = ""
) : NotificationConfiguration
