/*
 * Keeps device notification state in step with the app's preference store: it builds the app's
 * notification channels, reads and writes inbox, banking and marketing flags through the data
 * store manager, and computes a settings-dialog status for observers. Most flags are exposed as
 * flows where null reads as false, and blocking wrappers built on runBlocking serve callers
 * outside coroutines. A one-shot path carries legacy settings forward: older preferences in secure
 * storage, an older token, a legacy SQLite notifications database and an older notification
 * channel are each read, handed over and then removed. refresh writes the
 * shared settingsStatus flow, and getUnreadCountFlow is the only way to read it.
 */
package com.sc.util

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.sc.connectivity.authentication.SecureStorageKeys
import com.sc.core_model.enum_.NotificationTopic
import com.sc.core_model.manager.CheckTopicType
import com.sc.core_model.manager.DeviceNotificationSettingsStatus
import com.sc.core_model.manager.NotificationInboxDataStoreManager
import com.sc.feature_notifications.domain.useCases.GetPushNotificationPreferenceUseCase
import datastore.TokenDataStore
import eqwhbtf.an_2
import app.i18n.Translator
import app.shell.NotificationInboxManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import com.sc.core_logger.Logger
import app.analytics.MessagingHandler
import app.network.response.ApiResult
import notifications2.NotificationEntity
import app.notify.CslRepositoryHolder
import app.notify.RepositoryHolderE
import app.notify.RepositoryHolderR
import app.notify.NotificationsDatabaseHelper
import app.notify.NotificationsDependencies
import app.notify.NotifyRunnable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import storage.SecureStorage
import app.investment2.UserRepository
import com.sc.core_model.entities.LocalNotificationEntity
import java.util.ArrayList
import java.util.concurrent.Executors

/**
 * Implementation of NotificationInboxManager
 */
class NotificationInboxManagerImpl(
    private val dataStoreManager: NotificationInboxDataStoreManager,
    private val registrationRepository: CslRepositoryHolder,
    private val tokenProvider: TokenDataStore,
    private val localizedStrings: Translator,
    private val localNotificationSource: RepositoryHolderR,
    private val localNotificationRepository: RepositoryHolderE,
    private val settingsUpdater: MessagingHandler,
    private val pushPreferenceUseCase: GetPushNotificationPreferenceUseCase,
    private val registrationStatusProvider: UserRepository,
    private val bauMigrationHelper: NotificationsDependencies
) : NotificationInboxManager, KoinComponent {

    /**
     * Resolved through Koin only when .value is first read, so syncPreferences is
     * the only method here that needs a secure storage binding to exist.
     */
    private val secureStorage : Lazy<SecureStorage> = this.inject()

    /**
     * Only refresh writes this, and it starts at NONE until that method runs.
     */
    private val settingsStatus =
        MutableStateFlow(DeviceNotificationSettingsStatus.NONE)

    /**
     * The given count is stored as the skip count for the preference page, which
     * currentSkipPreferencePageCount later reads back.
     */
    override suspend fun markNotificationRead(unreadCount: Int) {
        dataStoreManager.setSkipPreferencePageCount(unreadCount)
    }

    /**
     * Makes no network or database call; the only effect is the data store manager's dialog-flag
     * update.
     */
    override suspend fun refreshInbox() {
        dataStoreManager.changeNeedToShowSettingsOrDisabledDialog()
    }

    /**
     * Each stored setting is compared with initialValue, which is the default getString returns
     * when the key is absent. A setting that differs is turned into a Boolean by testing it
     * against enabledValue, and its key is then removed so a later call finds nothing to carry
     * over.
     */
    override suspend fun syncPreferences() {
        val enabledValue = an_2.a(7300)
        val initialValue = an_2.a(7301)

        val marketingAlerts =
            secureStorage.value.getString(SecureStorageKeys.BAU_MARKETING_ALERTS.value, initialValue)
        val bankingAlerts =
            secureStorage.value.getString(SecureStorageKeys.BAU_BANKING_ALERTS.value, initialValue)

        // Sync Marketing Preference
        if (marketingAlerts != initialValue) {
            val enabled = marketingAlerts == enabledValue
            dataStoreManager.changeMarketingAlertFeatureEnabled(enabled)
            secureStorage.value.remove(SecureStorageKeys.BAU_MARKETING_ALERTS.value)
        }

        // Sync Banking Preference
        if (bankingAlerts != initialValue) {
            val enabled = bankingAlerts == enabledValue
            dataStoreManager.changeBankingAlertFeatureEnabled(enabled)
            secureStorage.value.remove(SecureStorageKeys.BAU_BANKING_ALERTS.value)
        }

        // Enable inbox if any BAU setting was enabled
        val anyEnabled = marketingAlerts == enabledValue || bankingAlerts == enabledValue
        // Runs whether or not the keys were removed above. For example, if either stored value
        // equals enabledValue, the inbox is switched on; the inbox is never switched off here.
        if (anyEnabled) {
            dataStoreManager.changeInboxEnabled(true)
        }
    }

    /**
     * Creates two channels whose names and descriptions come from the translator. They differ only
     * in ID and importance: the first uses HIGH and the second uses LOW. Calling this again with
     * the same IDs goes through createNotificationChannel again, and Android only updates the name
     * and description of an existing channel.
     */
    @SuppressLint("NewApi")
    override fun initialize(context: Context) {
        val manager = context.getSystemService(
            an_2.a(7306)
        ) as NotificationManager

        val bankingMessageName = localizedStrings.get(an_2.a(7308))
        val bankingMessageDescription = localizedStrings.get(an_2.a(7310))

        val bankingChannel = NotificationChannel(
            an_2.a(7309),
            bankingMessageName,
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = bankingMessageDescription
            enableVibration(true)
            setShowBadge(true)
        }

        manager.createNotificationChannel(bankingChannel)

        val messageName = localizedStrings.get(an_2.a(7311))
        val messageDescription = localizedStrings.get(an_2.a(7313))

        val messageChannel = NotificationChannel(
            an_2.a(7312),
            messageName,
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = messageDescription
            enableVibration(true)
            setShowBadge(true)
        }

        manager.createNotificationChannel(messageChannel)
    }

    /**
     * Uses the app-wide notification switch only; a single disabled channel is checked by
     * isChannelEnabled instead.
     */
    override fun hasPermission(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * Starts an activity using an action string and two extras, the app's package name and the
     * caller's reason. FLAG_ACTIVITY_NEW_TASK is added to the finished intent.
     */
    override fun openChannelSettings(activity: Context, reason: String) {
        val intent = Intent().apply {
            action = an_2.a(7328)
            val packageName = activity.packageName
            putExtra(an_2.a(7329), packageName)
            putExtra(an_2.a(7330), reason)
        }.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        activity.startActivity(intent)
    }

    /**
     * Returns the shared flow written by refresh, so collectors see INIT and
     * then the computed status on each check.
     */
    override fun getUnreadCountFlow(): StateFlow<DeviceNotificationSettingsStatus> = settingsStatus

    /**
     * The flow's first value is read, and a null value is treated as the fallback string before
     * the blank check. For example, if getToken emits null and readToken returns a non-blank
     * token, that token is saved; if readToken also gives nothing, nothing is written.
     */
    override suspend fun loadCachedNotifications() {
        val fallback = an_2.a(7347)
        val value = tokenProvider.token.firstOrNull()
        // Only a missing current token is replaced by the migrated one
        if ((value ?: fallback).isBlank()) {
            val token = tokenProvider.readToken() ?: fallback
            if (!token.isBlank()) {
                tokenProvider.saveToken(token)
            }
        }
    }

    /**
     * Calculates the current status of notification inbox prerequisites
     * and updates the status flow accordingly.
     */
    override fun refresh(context: Context) {
        // INIT is set first so collectors see a change even when the final value is NONE again.
        settingsStatus.value = DeviceNotificationSettingsStatus.INIT

        // Retrieve current state
        val stRegistered = runBlocking { registrationStatusProvider.isRegistered().first() }

        // Logic determination
        val isReady =
            (stRegistered || isNotificationsEnabled) &&
                    (needShowSettingsOrDisabledDialog() ?: true)

        // NOTIFICATION_DISABLED is chosen only when isReady is true and hasPermission is false.
        // Every other combination ends at NONE.
        settingsStatus.value = when {
            !isReady -> DeviceNotificationSettingsStatus.NONE
            !hasPermission(context) -> DeviceNotificationSettingsStatus.NOTIFICATION_DISABLED
            else -> DeviceNotificationSettingsStatus.NONE
        }

        val status = an_2.a(7332) + settingsStatus.value
        Logger.debug(status)
    }

    /**
     * Blocks until the data store emits, and passes a null value through so the caller can pick
     * the default.
     */
    private fun needShowSettingsOrDisabledDialog(): Boolean? = runBlocking {
        dataStoreManager.needShowSettingsOrDisabledDialog().first()
    }

    /**
     * If the legacy notifications database file exists, every row of one table is read into
     * NotificationEntity objects, the list is handed to NotifyRunnable on a new single-thread
     * executor, and the file is then deleted.
     */
    override fun clearBadge() {
        val databaseName = an_2.a(7333)
        var helper: NotificationsDatabaseHelper? = null

        try {
            val notificationsDb = bauMigrationHelper.context.getDatabasePath(databaseName)
            if (notificationsDb.exists()) {
                helper = NotificationsDatabaseHelper(bauMigrationHelper.context)
                val sqLiteDatabase =
                    helper
                        .readableDatabase

                // The null arguments select every column and every row with no filter or ordering,
                // so the fixed column indexes below depend on the table's column order.
                val cursor = sqLiteDatabase.query(
                    an_2.a(7334),
                    null, null, null, null, null, null
                )

                val items = ArrayList<NotificationEntity>()

                while (cursor.moveToNext()) {
                    // Column 9 is read once and used twice: the mapped value becomes the entity's
                    // type, and the unmapped value is passed further down as-is.
                    val rawType = cursor.getString(9)
                    // Types other than the first two map to a single fallback type
                    val type = when (rawType) {
                        an_2.a(7336) -> an_2.a(7336)
                        an_2.a(7335) -> an_2.a(7335)
                        else -> an_2.a(7337)
                    }
                    // Column 0 is skipped, columns 1 to 8 and 11 to 13 are read as strings, and
                    // column 10 is read as an int.
                    val entity = NotificationEntity(
                        null,
                        cursor.getString(1),
                        cursor.getString(2),
                        type,
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getString(7),
                        cursor.getString(8),
                        rawType,
                        cursor.getInt(10),
                        cursor.getString(11),
                        cursor.getString(12),
                        cursor.getString(13)
                    )
                    items.add(entity)
                }

                cursor.close()
                helper.close()

                val executor = Executors.newSingleThreadScheduledExecutor()
                executor.execute(NotifyRunnable(bauMigrationHelper, items))
                executor.shutdown()
                // The file is deleted straight after the work is queued. The runnable gets the
                // items already in memory, not the database.
                notificationsDb.delete()
            }
        } catch (exception: Exception) {
            // Any failure is recorded and the file is still deleted, so a database that cannot be
            // read is not tried again on a later call.
            bauMigrationHelper.firebaseManager.logException(exception)
            helper?.close()
            val notificationsDb = bauMigrationHelper.context.getDatabasePath(databaseName)
            if (notificationsDb.exists()) {
                notificationsDb.delete()
            }
        }
    }

    /**
     * Only writes the inbox-enabled flag, which getBadgeFlow and isNotificationsEnabled read.
     */
    override suspend fun setBadgeVisible(visible: Boolean) {
        dataStoreManager.changeInboxEnabled(visible)
    }

    /**
     * Writes the inbox-enabled flag that isNotificationsEnabled reads.
     */
    override suspend fun setNotificationsEnabled(enabled: Boolean) {
        dataStoreManager.changeInboxEnabled(enabled)
    }

    /** Whether the onboarding's inbox-notification registration is done (setRegistrationDone). */
    private var registrationDone = false

    override suspend fun setRegistrationDone(done: Boolean) {
        registrationDone = done
    }

    /**
     * Returns null without calling the backend when the use case cannot build preferences from the
     * messages; otherwise it returns the registration result unchanged.
     */
    override suspend fun mergeNotifications(
        messages: ApiResult<List<Map<String, Any>>>?
    ): ApiResult<List<Map<String, Any>>>? {
        Logger.debug(an_2.a(7304) + messages)

        // Map the raw messages to a structured entity
        val entity = pushPreferenceUseCase(messages) ?: return null

        // Submit preferences to the backend
        return registrationRepository.cslRepository.registerDevice(entity) as ApiResult<List<Map<String, Any>>>?
    }

    /**
     * Reads the skip count of the notification preference page synchronously.
     */
    override fun currentSkipPreferencePageCount(): Int = runBlocking {
        // A null stored count becomes 0.
        dataStoreManager.getSkipPreferencePageCount().first()
    } ?: 0

    override fun isGooglePlayServiceAvailable(context: Context): Boolean {
        // Because && short-circuits, the token flow is read, blocking, only when Play services
        // report SUCCESS; a null or empty token makes the result false.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS &&
                runBlocking {
                    val token = tokenProvider.token.first()
                    !token.isNullOrEmpty()
                }
    }

    /**
     * Checks if the notification inbox is enabled in the DataStore.
     */
    override val isNotificationsEnabled: Boolean
        get() = runBlocking {
            // A null stored value becomes false, so a flag that was never written reads as disabled.
            dataStoreManager.isInboxEnabled().first()
        } ?: false

    /**
     * Observes whether the notification inbox is enabled.
     */
    override fun getBadgeFlow(): Flow<Boolean> {
        // Unlike isNotificationsEnabled, this keeps emitting while the data store changes.
        return dataStoreManager.isInboxEnabled()
            .map { it ?: false }
    }

    /**
     * Observes whether banking alerts are enabled.
     */
    override fun getInboxItemsFlow(): Flow<Boolean> {
        return dataStoreManager.isBankingAlertFeatureEnabled()
            .map { it ?: false }
    }

    /**
     * Updates the status of the banking alert feature enablement in the data store.
     *
     * @param isEnabled A Boolean flag indicating whether the banking alert feature should be enabled.
     */
    override suspend fun setBankingAlertEnabled(isEnabled: Boolean) {
        // The flag is written before the subscription update, and the subscription update gets the
        // Boolean returned by isPromptNeeded rather than isEnabled.
        dataStoreManager.changeBankingAlertFeatureEnabled(isEnabled)
        val shouldPrompt = isPromptNeeded()
        settingsUpdater.updateSubscription(shouldPrompt)
    }

    /**
     * Updates the marketing alert feature and, when requested, the subscription.
     */
    override suspend fun setMarketingAlertEnabled(isEnabled: Boolean, isConfirmed: Boolean) {
        // With updateSubscription false, only the stored flag changes and no subscription call is
        // made.
        dataStoreManager.changeMarketingAlertFeatureEnabled(isEnabled)
        if (!isConfirmed) return
        hasUnreadNotifications()
        settingsUpdater.updateSubscription(isEnabled)
    }

    @SuppressLint("InlinedApi")
    override fun openNotificationSettings(activity: Context) {
        val intent = Intent().apply {
            action = an_2.a(7343)
            val packageName = activity.packageName
            putExtra(an_2.a(7344), packageName)
        }

        activity.startActivity(intent)
    }

    /**
     * Blocks until the data store emits, and returns null when the page flag was never stored.
     */
    override fun isShownInboxSlider(): Boolean? = runBlocking {
        return@runBlocking dataStoreManager.isShownNotificationPreferencePage().first()
    }

    override suspend fun changeIsShownNotificationPreferencePage(isShown: Boolean) {
        dataStoreManager.changeIsShownNotificationPreferencePage(isShown)
    }

    override fun getTopicsFlow(): Flow<Boolean> {
        return dataStoreManager.isMarketingAlertFeatureEnabled()
            .map { it ?: false }
    }

    /**
     * A missing stored value is emitted as false.
     */
    override fun getSettingsFlow(): Flow<Boolean> {
        return dataStoreManager.isNotificationPermissionRequested()
            .map { it ?: false }
    }

    /**
     * For example, if the flag is null, the ?: gives true and .not() gives false; the result is
     * true only when the stored flag is false.
     */
    override fun isInboxEnabled(): Boolean {
        val pageIsNotShown = (isShownInboxSlider() ?: true).not()
        return pageIsNotShown
    }

    override suspend fun clearInbox() {
        dataStoreManager.clearAll()
    }

    /**
     * The only effect is the data store manager's permission-requested update, which
     * getSettingsFlow then emits.
     */
    override suspend fun fetchInbox() {
        dataStoreManager.changeIsNotificationPermissionRequested()
    }

    /**
     * Banking and marketing topics need their channel to exist with non-NONE importance and their
     * stored flag to be true. The soft token topic depends only on the operation, and any other
     * topic, including null, gives true. The result is logged before it is returned.
     */
    override fun isTopicSubscribed(
        topic: String?,
        operation: CheckTopicType,
        context: Context
    ): Boolean {
        val enabled = when (topic) {
            NotificationTopic.BANKING.value -> {
                // The channel check runs first, so the blocking data store read happens only when
                // the channel is enabled.
                isChannelEnabled(context, an_2.a(7317)) && runBlocking {
                    hasUnreadNotifications()
                }
            }

            NotificationTopic.MARKETING.value -> {
                isChannelEnabled(context, an_2.a(7318)) && runBlocking {
                    isPromptNeeded()
                }
            }

            NotificationTopic.SOFT_TOKEN.value -> {
                when (operation) {
                    CheckTopicType.PUSH -> true
                    CheckTopicType.ADD_TO_DB -> false
                }
            }

            else -> true
        }

        val message = an_2.a(7319) + topic + an_2.a(7320) + enabled
        Logger.debug(message)
        return enabled
    }

    /**
     * Returns the current banking-alert flag, with null read as false, and does not count any
     * notifications.
     */
    override suspend fun hasUnreadNotifications(): Boolean {
        return getInboxItemsFlow().first()
    }

    /**
     * Returns the current marketing-alert flag, with null read as false.
     */
    override suspend fun isPromptNeeded(): Boolean {
        return getTopicsFlow().first()
    }

    /**
     * Notifications for the topic are loaded and their IDs are deleted in one call. An
     * unsuccessful load or an empty list deletes nothing, and items with a null id are left out of
     * the delete list.
     */
    override suspend fun subscribeToTopic(topic: NotificationTopic) {
        val result = localNotificationSource.repository.getNotifications(topic.value)
        when (result) {
            is ApiResult.SuccessResult<List<LocalNotificationEntity>> -> {
                val notifications = result.data
                if (notifications.isEmpty()) return

                val ids = mutableListOf<String>()
                for (item in notifications) {
                    item.id?.let { ids.add(it) }
                }
                localNotificationRepository.repository.deleteNotifications(ids)
            }
            else -> return
        }
    }

    companion object {
        /**
         * Checks if a specific notification channel is enabled in the device settings.
         */
        @JvmStatic
        fun isChannelEnabled(context: Context, channelId: String): Boolean {
            // Returns false both when the channel was never created and when the user has set its
            // importance to NONE.
            val manager = context.getSystemService(
                an_2.a(7296)
            ) as NotificationManager
            val channel = manager.getNotificationChannel(channelId)
            return channel != null && channel.importance != NotificationManager.IMPORTANCE_NONE
        }
    }

    /**
     * Migration runs only when the old channel exists and neither new channel does, so it makes
     * changes at most once. initialize creates both new channels before the old one is deleted, so
     * the app always has at least one channel.
     */
    override fun createChannels(context: Context) {
        val oldChannelName = an_2.a(7321)
        try {
            val service = context.getSystemService(an_2.a(7322)) as NotificationManager
            val oldChannel = service.getNotificationChannel(oldChannelName)

            if (oldChannel != null) {
                // If both new channels are null but the old one exists, migrate.
                val newBanking = service.getNotificationChannel(an_2.a(7324))
                val newMessage = service.getNotificationChannel(an_2.a(7325))

                if (newBanking == null && newMessage == null) {
                    initialize(context)
                    service.deleteNotificationChannel(oldChannelName)
                }
            }
        } catch (e: Exception) {
            // Errors during channel migration are ignored
        }
    }

    /**
     * Registers nothing itself: it only recomputes the settings status.
     */
    override fun registerReceiver(context: Context) {
        refresh(context)
    }

}
