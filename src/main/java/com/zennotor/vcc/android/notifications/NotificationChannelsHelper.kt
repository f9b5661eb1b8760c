/*
 * The notification channel of customer video's ongoing notifications ("pelvitor", the channel
 * VccService builds them on). Creating it again leaves an existing channel as it is.
 */
package com.zennotor.vcc.android.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

class NotificationChannelsHelper {
    companion object {
        private const val PELVITOR_CHANNEL_ID = "pelvitor"

        fun createPelviTorNotificationChannel(context: Context) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(
                NotificationChannel(PELVITOR_CHANNEL_ID, PELVITOR_CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }
}
