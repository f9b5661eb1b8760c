/*
 * Drives the notification inbox screen: it loads per-topic counts, syncs messages from the
 * notification hub into local storage, reads them back by topic and read status, and applies
 * selection, mark-as-read and delete actions. Most public loaders first check connectivity and the
 * session's biometric flag; when either fails, they set listState and notificationsState to an end
 * or empty state without launching work. Otherwise work runs in viewModelScope coroutines whose
 * use-case results update MutableStateFlows. mutableViewState holds the category, read filter and
 * insight state, and the combined flows derive tools bar and edit menu visibility from it and the
 * per-topic totals. Selection lives in the isSelected flag of entries in notifications, so
 * mark-as-read and delete act on whatever is selected when they run, and both end by re-querying
 * unread counts.
 */
package com.sc.feature_notifications.ui.notification

import com.sc.retail.logger.Logger as AnalyticsHelper
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.callbacks.ConfirmationListener
import com.sc.connectivity.authentication.SecureStorageKeys
import com.sc.core_model.entities.LocalNotificationEntity
import com.sc.core_model.entities.Payload
import com.sc.core_model.enum_.NotificationTopic
import com.sc.core_model.use_cases.AddNotificationsToLocalDBUseCase
import com.sc.feature_notifications.navigation.NotificationInnerNavigationActions
import app.shell.DeepLinkHandler
import connectivity.ConnectivityChecker
import eqwhbtf.an_2
import app.i18n.translate
import com.google.gson.Gson
import android.net.Uri
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.analytics.MessagingHandler
import app.overview.InsightsStatusHolder
import app.overview.NotificationSettingsFetcher
import app.network.response.ApiResult
import app.session2.SessionManager
import storage.SecureStorage
import tabstyle.TabGroupEntity
import uistate.DeleteNotificationsState
import uistate.NotificationActionState
import ui.notification.NotificationInsightState
import app.notify.RepositoryHolderE
import app.notify.RepositoryHolderI
import app.notify.RepositoryHolderJ
import app.notify.RepositoryHolderN
import app.notify.RepositoryHolderR
import app.notify.SpendAnalysisRepositoryHolder

/**
 * ViewModel for the notifications inbox: notification list, unread and total counts per topic,
 * selection, mark-as-read, delete and insight state.
 */
open class NotificationViewModel(
    val navigationActions: NotificationInnerNavigationActions,
    private val confirmationListener: ConfirmationListener,
    private val localNotificationRepository: RepositoryHolderI,
    private val deleteNotificationsRepository: RepositoryHolderE,
    private val markAsReadRepository: RepositoryHolderR,
    private val insightsStatusRepository: InsightsStatusHolder,
    private val notificationHubRepository: NotificationSettingsFetcher,
    private val addNotificationsToLocalDBUseCase: AddNotificationsToLocalDBUseCase,
    private val featureFlags: SessionManager,
    private val secureStorage: SecureStorage,
    private val unreadCountRepository: RepositoryHolderJ,
    private val notificationCountRepository: RepositoryHolderN,
    private val networkMonitor: ConnectivityChecker,
    repositorySpendAnalysis: SpendAnalysisRepositoryHolder,
    private val deepLinkRepository: DeepLinkHandler,
    private val payloadHandler: MessagingHandler,
    private val analyticsHelper: AnalyticsHelper
) : ViewModel(), KoinComponent {

    /**
     * Tracks the current screen state: insight state, selected category and read filter.
     */
    val mutableViewState: MutableStateFlow<NotificationScreenState> = MutableStateFlow(NotificationScreenState())

    /**
     * Android context injected through Koin.
     */
    val context: Context by inject()

    /**
     * Screen state exposed to the UI.
     */
    val viewState: StateFlow<NotificationScreenState> =
        mutableViewState.map { it }.stateIn(viewModelScope, SharingStarted.Eagerly, mutableViewState.value)

    /**
     * Set once a selection toggle has been applied.
     */
    val selectionUpdating = MutableStateFlow(false)

    /**
     * Result of the last delete action.
     */
    val toolbarState: MutableStateFlow<Any> = MutableStateFlow(NotificationActionState.Idle)

    /**
     * Current list of notifications for the active category/filter.
     */
    val notifications = MutableStateFlow<MutableList<LocalNotificationEntity>>(mutableListOf())

    /** State of the synchronisation with the notification hub. */
    val listState = MutableStateFlow<NotificationListState>(NotificationListState.NotificationListLoading)

    /** Main notification list state for UI. */
    val notificationsState = MutableStateFlow<NotificationListState>(NotificationListState.NotificationListLoading)

    /**
     * Read-only view of the notification list state.
     */
    val notificationsFlow = notificationsState.asStateFlow()

    /**
     * MoneyThor event handler (analytics for notification events).
     */
    private val moneyThorEventsHandler = InboxMoneyThorEventsHandler(repositorySpendAnalysis)

    /**
     * Unread counts for different topics.
     */
    val bankingUnreadCount = MutableStateFlow(0)
    /**
     * Marketing counterpart of bankingUnreadCount; only refreshUnreadNotification writes these
     * two, and the ALL badge shows their sum.
     */
    val marketingUnreadCount = MutableStateFlow(0)

    /**
     * Number of notifications for different topics.
     */
    val bankingNotificationsNumber = MutableStateFlow(0)
    /**
     * Totals written only by loadNotificationsNumber; they feed _topicNotificationNumber and
     * through it the tools bar and edit menu visibility.
     */
    val marketingNotificationsNumber = MutableStateFlow(0)

    /**
     * Derives the number of notifications for the current category.
     */
    private val _topicNotificationNumber = combine(
        mutableViewState,
        bankingNotificationsNumber,
        marketingNotificationsNumber
    ) { topic, banking, marketing ->
        when (topic.category) {
            // ALL adds both totals, e.g. banking 3 and marketing 2 give 5; a result of 0 hides
            // both the tools bar and the edit menu whatever the list state is.
            NotificationCategory.ALL -> banking + marketing
            NotificationCategory.BANKING -> banking
            NotificationCategory.MARKETING -> marketing
            else -> 0
        }
    }

    /**
     * Emits whether the tools bar should be shown: the list is loaded or empty and the topic has notifications.
     */
    val showToolsBar = combine(notificationsState, _topicNotificationNumber) { state, topicNumberOfNotifications ->
        state is NotificationListState.NotificationListLoaded && topicNumberOfNotifications != 0 ||
            state is NotificationListState.NotificationListEmpty && topicNumberOfNotifications != 0
    }

    /**
     * Emits whether the edit menu should be shown: the list is loaded and the topic has notifications.
     */
    val showEditMenu = combine(notificationsState, _topicNotificationNumber) { state, topicNumberOfNotifications ->
        state is NotificationListState.NotificationListLoaded && topicNumberOfNotifications != 0
    }

    /**
     * Callback for when unread count status changes (e.g., to show badges).
     */
    var unreadCountListener: (Boolean) -> Unit = {}

    /**
     * Enables or disables the notification tools bar UI.
     */
    open val toolsBarEnabled: Boolean = true

    /**
     * Enables or disables the notification Edit menu UI.
     */
    open val editMenuEnabled: Boolean = true

    /**
     * Loads the number of unread notifications for the given topic.
     * Fetches for both Banking and Marketing if topic is ALL.
     */
    fun loadUnreadNotificationsNumber(topic: String?) {
        // Offline, the held list is cleared in place and both list flows move to
        // NotificationListEnd; no count is requested and unreadCountListener is not
        // called. The same two guards open getLocalNotifications, loadNotificationHubMessages and
        // loadNotificationsNumber.
        if (networkMonitor.isNetworkAvailable().not()) {
            notifications.value.clear()
            listState.value = NotificationListState.NotificationListEnd
            notificationsState.value = NotificationListState.NotificationListEnd
            return
        }
        // With biometric disabled in the session, the list is reported as empty instead, again
        // without any request.
        if (featureFlags.isBiometricEnabled().not()) {
            listState.value = NotificationListState.NotificationListEmpty
            notificationsState.value = NotificationListState.NotificationListEmpty
            return
        }
        viewModelScope.launch {
            // ALL has no count of its own: banking and marketing are refreshed one after the
            // other, and the ALL badge is built from their sum.
            if (topic == NotificationCategory.ALL.topic) {
                refreshUnreadNotification(NotificationCategory.BANKING.topic)
                refreshUnreadNotification(NotificationCategory.MARKETING.topic)
            } else {
                // A null topic skips the refresh but still reports the cached counts below.
                topic?.let {
                    refreshUnreadNotification(topic)
                }
            }
            // Notifies listener if there are any unread notifications
            if (bankingUnreadCount.value == 0 && marketingUnreadCount.value == 0) {
                unreadCountListener(false)
            } else {
                unreadCountListener(true)
            }
        }
    }

    /**
     * Formats the unread count for badge display.
     */
    fun formatBadgeCount(count: Int): String {
        // Offline or with biometric disabled, every count gets the same text as a zero count. For
        // example, 5 is wrapped between two fixed pieces of text, 150 takes the fixed over-99
        // text, and 0 or a negative count takes the default.
        return if (networkMonitor.isNetworkAvailable() && featureFlags.isBiometricEnabled()) {
            when {
                count in 1..99 -> an_2.a(42885) + count + an_2.a(42886)
                count > 99 -> an_2.a(42887)
                else -> an_2.a(42888)
            }
        } else {
            an_2.a(42888)
        }
    }

    /**
     * Marks notifications as read, for the provided IDs or else all selected ones.
     * After a successful mark-as-read, the selected entries are updated and unread counts reloaded.
     */
    fun markNotificationAsRead(notificationIds: List<String>?) {
        // The category index picks the topic used for the unread refresh afterwards: 0 maps to
        // ALL, 1 to BANKING and 2 to MARKETING; any other index gives null, which skips the
        // refresh but still reports counts.
        val topic = when (mutableViewState.value.category.index) {
            0 -> NotificationTopic.ALL.value
            1 -> NotificationTopic.BANKING.value
            2 -> NotificationTopic.MARKETING.value
            else -> null
        }
        viewModelScope.launch {
            // Explicit IDs win; with null, the IDs of selected entries are sent, and an entry
            // without an id contributes a fixed fallback string instead of being dropped.
            val ids = notificationIds ?: notifications.value
                .filter { it.isSelected }
                .map { it.id ?: an_2.a(1156) }
            val result = markAsReadRepository.repository.markAsRead(ids)
            when (result) {
                is ApiResult.SuccessResult -> {
                    // Only entries still marked selected are rewritten, even when explicit IDs
                    // were passed. Iteration runs over the list held at the start, and each
                    // selected entry replaces the flow value with a new copy where matching ids
                    // get the fixed status and lose their selection, so the flow emits once per
                    // selected entry.
                    notifications.value.forEach { notification ->
                        if (notification.isSelected) {
                            notifications.value = notifications.value.map { item ->
                                if (notification.id == item.id) {
                                    item.copy(
                                        status = an_2.a(1157),
                                        isSelected = false
                                    )
                                } else {
                                    item
                                }
                            }.toMutableList()
                        }
                    }
                    // Only success reloads counts; any other result leaves the list and the counts
                    // unchanged.
                    loadUnreadNotificationsNumber(topic)
                }
                else -> {}
            }
        }
    }

    /**
     * Handles notification click:
     * - Tracks the notification if it was not read yet.
     * - Opens its deep link if the payload can be displayed.
     */
    fun handleNotificationClick(notification: LocalNotificationEntity?) {
        // A null entity is ignored; a missing payload is replaced by a fixed fallback string
        // before payloadHandler is asked whether it can be shown.
        if (notification != null) {
            val payload = notification.payload ?: an_2.a(42889)
            if (payloadHandler.isBlocked(payload)) {
                // Tracking happens before the link opens and only for unread entries; entries that
                // can't be displayed are neither tracked nor opened.
                if (notification.isRead().not()) payloadHandler.trackNotification(payload)
                payloadHandler.openDeeplink(Uri.parse(payload))
            }
        }
    }

    /**
     * Toggles selection for the given notification.
     */
    fun toggleSelection(notification: LocalNotificationEntity?) {
        // selectionUpdating works as a gate: while it is true, later calls change nothing, and
        // nothing in this class sets it back to false.
        if (selectionUpdating.value.not()) {
            selectionUpdating.value = true
            notifications.value = notifications.value.map { currentMessage ->
                if (notification?.id == currentMessage.id) {
                    currentMessage.copy(isSelected = currentMessage.isSelected.not())
                } else {
                    currentMessage
                }
            }.toMutableList()
        }
    }

    /**
     * Turns on multi-select mode, the selectionUpdating flag the screen reads.
     */
    fun enterMultiSelectMode() {
        selectionUpdating.value = true
    }

    /**
     * Takes the filter at the given position of NotificationFilter.values() and reloads the list
     * with it, as a tapped category tab does.
     */
    fun onFilterSelected(index: Int) {
        mutableViewState.update { it.copy(filter = NotificationFilter.values()[index]) }
        loadNotifications()
    }

    /**
     * Returns the tab group entities for notification categories with badge counts.
     */
    fun buildNotificationCategories(): ArrayList<TabGroupEntity> {
        // Every category except one excluded by name becomes a tab, in enum declaration order.
        val value = NotificationCategory
            .values()
            .toList()
            .filter { it.name != an_2.a(42890) }
            .map { topic ->
                val numberOfUnread = when (topic) {
                    // ALL sums both unread counts before formatting, e.g. 60 and 50 give 110,
                    // which is shown with the over-99 text.
                    NotificationCategory.ALL -> formatBadgeCount(bankingUnreadCount.value + marketingUnreadCount.value)
                    NotificationCategory.BANKING -> formatBadgeCount(bankingUnreadCount.value)
                    NotificationCategory.MARKETING -> formatBadgeCount(marketingUnreadCount.value)
                    else -> an_2.a(42891)
                }
                // The tab label is the translated category name followed by the badge text, and
                // the tab is marked selected when its category equals the one in mutableViewState.
                TabGroupEntity(
                    translate(topic.displayNameKey) + numberOfUnread,
                    topic == mutableViewState.value.category
                )
            }
        return ArrayList(value)
    }

    /**
     * Loads local notifications for a topic and read status.
     * Updates the UI state accordingly (loading, loaded, empty, error).
     */
    fun getLocalNotifications(topic: String, status: String?) {
        if (networkMonitor.isNetworkAvailable().not()) {
            notifications.value.clear()
            listState.value = NotificationListState.NotificationListEnd
            notificationsState.value = NotificationListState.NotificationListEnd
            return
        }
        if (featureFlags.isBiometricEnabled().not()) {
            listState.value = NotificationListState.NotificationListEmpty
            notificationsState.value = NotificationListState.NotificationListEmpty
            return
        }
        viewModelScope.launch {
            // Loading is set before the call so the UI shows progress while the local query
            // suspends.
            notificationsState.value = NotificationListState.NotificationListLoading
            val response = localNotificationRepository.repository.getAllInboxNotifications(topic, status)
            when (response) {
                is ApiResult.LoadingResult -> notificationsState.value = NotificationListState.NotificationListLoading
                is ApiResult.SuccessResult -> {
                    // An empty result leaves the held list untouched, so entries from an earlier
                    // load stay in notifications while the state reads empty.
                    if (response.data.isEmpty()) {
                        notificationsState.value = NotificationListState.NotificationListEmpty
                    } else {
                        notificationsState.value = NotificationListState.NotificationListLoaded(response.data)
                        // The held list is refilled in place rather than replaced, so the flow
                        // keeps the same list instance and emits no new value for it.
                        notifications.value.clear()
                        notifications.value.addAll(response.data)
                    }
                }
                is ApiResult.ErrorResult -> notificationsState.value = NotificationListState.NotificationListError
                else -> notificationsState.value = NotificationListState.NotificationListEmpty
            }
        }
    }

    /**
     * Loads notification messages from the notification hub for the user
     * and adds new messages to the local DB.
     */
    fun loadNotificationHubMessages() {
        if (networkMonitor.isNetworkAvailable().not()) {
            notifications.value.clear()
            listState.value = NotificationListState.NotificationListEnd
            notificationsState.value = NotificationListState.NotificationListEnd
            return
        }
        if (featureFlags.isBiometricEnabled().not()) {
            listState.value = NotificationListState.NotificationListEmpty
            notificationsState.value = NotificationListState.NotificationListEmpty
            return
        }
        viewModelScope.launch {
            listState.value = NotificationListState.NotificationListLoading
            notificationsState.value = NotificationListState.NotificationListLoading
            // The same fixed default is used for all three secure reads, so a missing key yields
            // that default rather than null.
            val defaultValue = an_2.a(48127)
            // The customer id sent to the hub is the id type and the id joined with no separator,
            // e.g. type X and id 123 give X123.
            val customerId =
                secureStorage.getString(SecureStorageKeys.CUSTOMER_ID_TYPE.value, defaultValue) +
                    secureStorage.getString(SecureStorageKeys.CUSTOMER_ID.value, defaultValue)
            val customerDeviceId = secureStorage.getString(SecureStorageKeys.DEVICE_REGISTRATION_ID.value, defaultValue)
            val response = notificationHubRepository.fetchNotificationSettings(customerId, customerDeviceId)
            when (response) {
                is ApiResult.SuccessResult -> {
                    // An empty hub response is reported as SyncFailed, the same as an error, and
                    // nothing is written to the local DB.
                    if (response.data.isEmpty()) {
                        listState.value = NotificationListState.NotificationListSyncFailed
                    } else {
                        addNotificationsToLocalDBUseCase.addNotificationsByMap(response.data)
                        listState.value = NotificationListState.NotificationListSynced
                    }
                    // notificationsState returns to Idle on every outcome; the sync never fills
                    // notifications itself, because that is left to getLocalNotifications.
                    notificationsState.value = NotificationListState.NotificationListIdle
                }
                else -> {
                    listState.value = NotificationListState.NotificationListSyncFailed
                    notificationsState.value = NotificationListState.NotificationListIdle
                }
            }
        }
    }

    /**
     * Loads notifications for the currently selected topic from the local database,
     * filtered by read/unread status.
     */
    fun loadNotifications() {
        // Despite its name this holds an index, not a boolean: 1 requests read entries, 2 requests
        // unread ones, and any other value passes null to fetch all.
        val isUnreadFilterEnabled = mutableViewState.value.filter.index
        when (isUnreadFilterEnabled) {
            1 -> {
                getLocalNotifications(mutableViewState.value.category.topic, NotificationReadStatus.READ.status)
            }
            2 -> {
                getLocalNotifications(mutableViewState.value.category.topic, NotificationReadStatus.UNREAD.status)
            }
            else -> {
                getLocalNotifications(mutableViewState.value.category.topic, null)
            }
        }
    }

    /**
     * Fetches unread count for the specified topic and updates state flows.
     */
    private suspend fun refreshUnreadNotification(topic: String) {
        // Only the BANKING and MARKETING topics are stored; any other topic string is fetched but
        // its count is discarded, and a failed response keeps the previous value.
        val response = unreadCountRepository.repository.countNotificationsByTag(topic)
        if (response is ApiResult.SuccessResult) {
            when (topic) {
                NotificationCategory.BANKING.topic -> bankingUnreadCount.value = response.data
                NotificationCategory.MARKETING.topic -> marketingUnreadCount.value = response.data
            }
        }
    }

    /**
     * Loads the full notification count for a given topic, and updates local state.
     */
    fun loadNotificationsNumber(topic: String) {
        if (networkMonitor.isNetworkAvailable().not()) {
            notifications.value.clear()
            listState.value = NotificationListState.NotificationListEnd
            notificationsState.value = NotificationListState.NotificationListEnd
            return
        }
        if (featureFlags.isBiometricEnabled().not()) {
            listState.value = NotificationListState.NotificationListEmpty
            notificationsState.value = NotificationListState.NotificationListEmpty
            return
        }
        viewModelScope.launch {
            // A non-success result leaves the totals unchanged; only the banking and marketing
            // topics are stored, so any other topic string updates nothing.
            val response = notificationCountRepository.repository.countNotifications(topic)
            when (response) {
                is ApiResult.SuccessResult -> {
                    when (topic) {
                        NotificationCategory.BANKING.topic -> bankingNotificationsNumber.value = response.data
                        NotificationCategory.MARKETING.topic -> marketingNotificationsNumber.value = response.data
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Deletes the currently selected notifications.
     * Updates notification list and refreshes unread count for the specified topic.
     */
    fun deleteNotifications(topic: String?) {
        viewModelScope.launch {
            // IDs come from the entries selected when the coroutine starts; an entry without an id
            // is sent as a fixed fallback string.
            val response = deleteNotificationsRepository.repository.deleteNotifications(
                notifications.value.filter { it.isSelected }.map { it.id ?: an_2.a(17654) }
            )
            when (response) {
                is ApiResult.SuccessResult -> {
                    // On success, selected entries are dropped by their flag rather than by
                    // anything in the response, and toolbarState becomes Success before the unread
                    // counts refresh.
                    notifications.value = notifications.value.filter { !it.isSelected }.toMutableList()
                    toolbarState.value = DeleteNotificationsState.Success
                    loadUnreadNotificationsNumber(topic)
                    // notificationsState changes only when nothing remains; otherwise it keeps its
                    // Loaded value, which still carries the list from before the delete.
                    if (notifications.value.isEmpty()) {
                        notificationsState.value = NotificationListState.NotificationListEmpty
                    }
                }
                is ApiResult.ErrorResult -> {
                    // Only errors set Failure; other non-success results leave toolbarState as it
                    // was.
                    toolbarState.value = DeleteNotificationsState.Failure
                }
                else -> {}
            }
        }
    }

    /**
     * Fetches insight status and updates the insight state of the screen.
     */
    fun getInsightStatus() {
        viewModelScope.launch {
            val response = insightsStatusRepository.insightsStatusRepository.getInsightsStatus()
            if (response is ApiResult.SuccessResult) {
                // update applies the copy against the latest state, so category and filter changes
                // made in the meantime are kept. Insight state is on when at least one insight is
                // unread: a count of 2 gives true and 0 gives false, and a failed response changes
                // nothing.
                mutableViewState.update { oldState ->
                    oldState.copy(
                        settings = NotificationInsightState(
                            response.data.unreadInsightsCount > 0
                        )
                    )
                }
            }
        }
    }

    /**
     * Triggers a MoneyThor event with the tip key from the notification payload.
     */
    fun triggerMoneyThorTrackEvent(messageEntity: LocalNotificationEntity) {
        viewModelScope.launch {
            val payload = messageEntity.payload
            if (payload != null) {
                // The payload JSON is parsed as Payload only to read its tip key, which is null if
                // parsing gives null or the key is absent; a null payload skips tracking entirely.
                val insightType = Gson().fromJson(payload, Payload::class.java)?.mt_tip_key
                moneyThorEventsHandler.trackEvent(insightType, an_2.a(9016))
            }
        }
    }
}
