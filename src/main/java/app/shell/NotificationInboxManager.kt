/*
 * Contract for push notifications and the notification inbox. It covers channels, the legacy
 * (BAU) settings and notifications carried forward, the inbox, banking and marketing alert flags,
 * topic checks, the settings-dialog status and the system settings screens. Reactive state is
 * exposed as flows, with synchronous checks alongside them.
 */
package app.shell

import android.content.Context
import app.network.response.ApiResult
import com.sc.core_model.enum_.NotificationTopic
import com.sc.core_model.manager.CheckTopicType
import com.sc.core_model.manager.DeviceNotificationSettingsStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface NotificationInboxManager {
    fun initialize(context: Context)

    /**
     * Moves from the old notification channel to the current ones, once.
     */
    fun createChannels(context: Context)

    /**
     * Carries the legacy alert settings over into the inbox preferences.
     */
    suspend fun syncPreferences()

    /**
     * Saves the stored push token again when none is current.
     */
    suspend fun loadCachedNotifications()

    /**
     * Reads the legacy notifications database into the current one and deletes it.
     */
    fun clearBadge()

    suspend fun fetchInbox()

    suspend fun refreshInbox()

    /**
     * Re-computes the settings-dialog status for the given context.
     */
    fun refresh(context: Context)

    fun openChannelSettings(activity: Context, reason: String)

    fun openNotificationSettings(activity: Context)

    suspend fun markNotificationRead(unreadCount: Int)

    /**
     * Deletes the stored notifications of the topic.
     */
    suspend fun subscribeToTopic(topic: NotificationTopic)

    suspend fun clearInbox()

    /**
     * Registers the device features built from the preferences; null when none could be built.
     */
    suspend fun mergeNotifications(messages: ApiResult<List<Map<String, Any>>>?): ApiResult<List<Map<String, Any>>>?

    suspend fun setBadgeVisible(visible: Boolean)

    /** Turns the notifications on or off, as isNotificationsEnabled reads them. */
    suspend fun setNotificationsEnabled(enabled: Boolean)

    /** Records that the device's inbox-notification registration is done. */
    suspend fun setRegistrationDone(done: Boolean)

    suspend fun setBankingAlertEnabled(isEnabled: Boolean)

    suspend fun setMarketingAlertEnabled(isEnabled: Boolean, isConfirmed: Boolean)

    /** The banking-alert flag. */
    suspend fun hasUnreadNotifications(): Boolean

    /** The marketing-alert flag. */
    suspend fun isPromptNeeded(): Boolean

    fun registerReceiver(context: Context)

    /** Whether the notification permission was requested. */
    fun getSettingsFlow(): Flow<Boolean>

    fun getUnreadCountFlow(): StateFlow<DeviceNotificationSettingsStatus>

    fun getBadgeFlow(): Flow<Boolean>

    fun getInboxItemsFlow(): Flow<Boolean>

    fun getTopicsFlow(): Flow<Boolean>

    fun currentSkipPreferencePageCount(): Int

    fun hasPermission(context: Context): Boolean

    fun isGooglePlayServiceAvailable(context: Context): Boolean

    val isNotificationsEnabled: Boolean

    /**
     * Whether the notification preference page has been shown; null when that was never stored.
     */
    fun isShownInboxSlider(): Boolean?

    suspend fun changeIsShownNotificationPreferencePage(isShown: Boolean)

    fun isInboxEnabled(): Boolean

    /**
     * Whether the topic counts as subscribed depends on the CheckTopicType passed and the given
     * context.
     */
    fun isTopicSubscribed(topic: String?, operation: CheckTopicType, context: Context): Boolean
}
