/*
 * Bundles a Context, a NotificationDao and an AnalyticsLogger as read-only constructor properties.
 */
package app.notify

import android.content.Context
import app.analytics.AnalyticsLogger
import notifications.NotificationDao

class NotificationsDependencies (
    val context: Context,
    val databaseDAO: NotificationDao,
    val firebaseManager: AnalyticsLogger
)
