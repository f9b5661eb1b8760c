/*
 * Contract for push notifications and the notification inbox. It covers channels, enabling push
 * and inbox, syncing preferences, fetching and caching the inbox, read state, topic subscriptions,
 * the badge, the system permission prompt and a broadcast receiver. Reactive state is exposed as
 * flows, with synchronous checks alongside them.
 */
package app.shell

import android.content.Context
import app.network.response.ApiResult
import com.sc.core_model.enum_.NotificationTopic
import com.sc.core_model.manager.CheckTopicType
import com.sc.ui.MainActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface NotificationInboxManager {
    fun initialize(context: Context)

    fun createChannels(context: Context)

    suspend fun syncPreferences()

    suspend fun setPushEnabled(enabled: Boolean)

    suspend fun setInboxEnabled(enabled: Boolean)

    /**
     * Sets both switches in one call rather than through setPushEnabled and setInboxEnabled
     * separately.
     */
    suspend fun updatePreferences(pushEnabled: Boolean, inboxEnabled: Boolean)

    /**
     * Reads the stored notifications. fetchInbox below gets the inbox itself.
     */
    suspend fun loadCachedNotifications()

    suspend fun fetchInbox()

    suspend fun refreshInbox()

    /**
     * Starts listening for inbox changes; resetBadge clears the badge as it starts.
     */
    suspend fun startInboxListener(startListener: Boolean, resetBadge: Boolean)

    suspend fun fetchPullNotifications()

    /**
     * Re-reads the inbox state for the given context.
     */
    fun refresh(context: Context)

    fun openChannelSettings(context: Context, channelId: String)

    fun openNotificationSettings(context: Context)

    suspend fun markNotificationRead(id: Int)

    suspend fun subscribeToTopic(topic: NotificationTopic)

    suspend fun clearInbox()

    /**
     * The cached result may be null, and the merged list always comes back wrapped in an
     * ApiResult.
     */
    suspend fun mergeNotifications(cached: ApiResult<List<Map<String, Any>>>?): ApiResult<List<Map<String, Any>>>

    suspend fun setBadgeVisible(visible: Boolean)

    suspend fun checkPushEnabled(): Boolean

    suspend fun checkInboxEnabled(): Boolean

    /**
     * Registration and unregistration take a Context, so callers pair them with the same context.
     */
    fun registerReceiver(context: Context)

    fun unregisterReceiver(context: Context)

    /**
     * The flow is star-projected, so callers see its values only as an unknown type.
     */
    fun getSettingsFlow(): StateFlow<*>

    fun getUnreadCountFlow(): Flow<*>

    fun getBadgeFlow(): Flow<*>

    fun getInboxItemsFlow(): Flow<*>

    fun getTopicsFlow(): Flow<*>

    fun getUnreadCount(): Int

    fun clearBadge()

    fun requestPermission(activity: MainActivity)

    fun hasPermission(context: Context): Boolean

    /**
     * A null result is possible and is distinct from true or false.
     */
    fun isPromptNeeded(): Boolean?

    fun isChannelEnabled(context: Context): Boolean

    fun isNotificationsEnabled(): Boolean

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
    fun isTopicSubscribed(topic: String, type: CheckTopicType, context: Context): Boolean

    /**
     * Shows the permission prompt on the activity in the given locale.
     */
    fun showNotificationPrompt(activity: MainActivity, locale: String)
}
