package app.notify

import android.content.Context
import app.analytics.AnalyticsLogger
import app.analytics.MessagingHandler
import app.common.AppInfoProvider
import datastore.TokenDataStore
import app.investment2.DataRepository
import app.localization.AppConfig2
import app.session3.SessionStore
import app.shell.NotificationInboxManager
import app.storage.SecureStorage

// The context is accepted but not kept.
class NotificationsManagerDependencies(
    context: Context,
    val storageHelper: SecureStorage,
    val configService: AppConfig2,
    val buildConfigUtils: AppInfoProvider,
    val fcmTokenManager: TokenDataStore,
    val notificationInboxManager: NotificationInboxManager,
    val adobeCampaignManager: MessagingHandler,
    val bsoiSessionManager: SessionStore,
    val notificationCSLRepository: DataRepository,
    val firebaseManager: AnalyticsLogger

)
