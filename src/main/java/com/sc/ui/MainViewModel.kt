/*
 * Main-screen view model that gates authentication on stored onboarding values, syncs remote
 * notification status after a migration flag matches, and routes incoming deep-link intents.
 * Dependencies are resolved lazily through Koin, while preferenceHelper, uiStateManager,
 * authenticationManager and networkHandler are not declared in this class. Deep links reach
 * handleDeepLinkIntent from eventFlow. Links arriving while unauthenticated are queued as an
 * OpenDeeplinkTask on the TaskHandler, and the rest start AuthenticatedExtFunction directly. The
 * remoteStatusSynced field limits the remote status fetch to one attempt per instance.
 */
package com.sc.ui

import app.analytics.MessagingHandler
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.sc.R
import com.sc.authenticatedext.AuthenticatedExtFunction
import com.sc.connectivity.authentication.SecureStorageKeys
import com.sc.core_authentication.task.TaskHandler
import com.sc.core_model.entities.LocalNotificationEntity
import com.sc.core_utils.ActivityProvider
import com.sc.feature_notifications.domain.useCases.AfterRegisterNotificationInboxUseCase
import com.sc.task.OpenDeeplinkTask
import crypto.StringLookup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.localization.AppConfig2
import app.ui.callbacks.WealthNavigator
import app.network.response.ApiResult
import app.notify.DeepLinkChecker
import app.notify.RepositoryHolderI
import app.notify.SecureStorageCslHolder
import org.koin.core.component.get
import org.koin.core.component.inject
import app.session2.SessionManager
import app.shell.DeepLinkHandler

class MainViewModel(config: AppConfig2) : BaseMainViewModel(config) {

    /**
     * Each injected field is resolved from Koin on first access, not at construction.
     */
    private val registrationService: SecureStorageCslHolder by inject()
    private val afterRegisterUseCase: AfterRegisterNotificationInboxUseCase by inject()
    private val notificationSource: DeepLinkChecker by inject()
    private val taskHandler: TaskHandler by inject()
    private val campaignTracker: MessagingHandler by inject()
    private val notificationRepository: RepositoryHolderI by inject()
    private val analyticsTracker: WealthNavigator by inject()
    // Intents for deep-link handling; MainActivity.collectDeepLinkIntents hands each to handleDeepLinkIntent.
    val eventFlow = MutableSharedFlow<Intent>()

    /**
     * Set once a fetch has been attempted, even one skipped for lack of a token, so later sync
     * calls return early.
     */
    private var remoteStatusSynced = false

    // Google Pay association id and link from the launch intent, kept until login completes
    var googlePayId: String? = null
    var googlePayLink: String? = null

    // Id of the notification being navigated to
    var notificationId: String? = null

    /**
     * If a customer id is stored, super.authenticate always runs. If it is empty and only the PIN
     * flag matches the expected value, the method returns and super.authenticate is skipped.
     */
    override suspend fun authenticate(value: Int) {
        val registered =
            preferenceHelper.getString(
                SecureStorageKeys.CUSTOMER_ID.value,
                StringLookup.a(49040)
            )
        val ebidKey = preferenceHelper.getString(
            SecureStorageKeys.EBID_KEY.value,
            StringLookup.a(49040)
        )
        // The PIN flag key is PIN_CREATED followed by the stored ebid value, so each ebid has its
        // own flag.
        val pinEntered = preferenceHelper.getString(
            "${SecureStorageKeys.PIN_CREATED.value}${ebidKey}",
            StringLookup.a(49041)
        )
        val ubNumber = preferenceHelper.getString(
            SecureStorageKeys.UOB_COMPLETED.value,
            StringLookup.a(49041)
        )
        // Without a customer id, continue only once both onboarding flags are set
        if (registered.isEmpty()) {
            if (pinEntered != StringLookup.a(49042) || ubNumber != StringLookup.a(49042)
            ) {
                return
            }
        }
        super.authenticate(value)
    }

    fun syncRemoteNotificationStatusForBauMigration() {
        // Runs on Dispatchers.Default. Nothing happens unless the migration flag matches and
        // notifications are disabled in uiStateManager.
        viewModelScope.launch(Dispatchers.Default) {
            val checkValue = preferenceHelper.getString(
                SecureStorageKeys.BAU_MIGRATION.value,
                StringLookup.a(10465)
            )
            val status = uiStateManager.isNotificationsEnabled
            if (checkValue == StringLookup.a(10466) && !status) {
                // This check sits inside the migration condition, so the flag only blocks repeats
                // once that condition holds.
                if (remoteStatusSynced) return@launch
                uiStateManager.clearInbox()
                val permission = uiStateManager.isShownInboxSlider()
                // A null slider state means it was never recorded, so the preference page is
                // marked as not shown.
                if (permission == null) {
                    uiStateManager.changeIsShownNotificationPreferencePage(false)
                }
                val token = registrationService.secureStorageHelper.getString(
                    SecureStorageKeys.DEVICE_REGISTRATION_ID.value,
                    StringLookup.a(10467)
                )
                // With an empty token no call is made and result is null, which fails the
                // SuccessResult check below.
                val result =
                    if (token.isNotEmpty()) {
                        registrationService.cslRepository.fetchStatus(token)
                    } else null
                remoteStatusSynced = true
                if (result !is ApiResult.SuccessResult<*>) return@launch
                // Treats the data as a list of maps and keeps entries whose field text contains
                // the lookup string. A missing field becomes the text "null" through toString.
                val items = (result.data as Iterable<Map<String, Any>>).filter {
                    it[StringLookup.a(10468)].toString().contains(StringLookup.a(10469))
                }
                if (items.isEmpty()) return@launch
                // Runs only when at least one entry matched, then marks the preference page shown
                // and clears the badge.
                afterRegisterUseCase()
                uiStateManager.changeIsShownNotificationPreferencePage(true)
                uiStateManager.clearBadge()
            }
        }
    }

    fun handleDeepLinkIntent(
        intent: Intent?,
        activity: MainActivity
    ) {
        analyticsTracker.navigateBack()
        // A missing source extra falls back to a default, so source is never null. Intents from
        // the trusted source skip the history check and URI rewrite.
        val source = intent?.getStringExtra(StringLookup.a(49044)) ?: StringLookup.a(49045)
        val trustedSource = StringLookup.a(49046)
        if (source != trustedSource) {
            // Ignore intents re-delivered when the activity is relaunched from history
            if (intent != null && (intent.getBooleanExtra(
                    StringLookup.a(49047),
                    false
                )) && (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0
            ) {
                return
            }
            if (intent != null && intent.data != null) {
                intent.data?.let {
                    // When the query has this parameter, the lookup string is appended to the
                    // whole URI text.
                    if (it.queryParameterNames.contains(StringLookup.a(49048))) {
                        intent.data =
                            Uri.parse("${intent.data}" + StringLookup.a(49049))
                    }
                }
            }
        }
        val notificationUri = intent?.getStringExtra(StringLookup.a(49050))?.let { Uri.parse(it) }
        // Intent data wins over the URI from the notification extra. With neither present, the
        // method returns.
        val uri = intent?.data ?: notificationUri ?: return
        val shortPath = activity.resources.getString(R.string.shortDeepLinkPath)
        val defaultPath = activity.resources.getString(R.string.deeplinkPath)
        // Handling continues when the source is trusted or the URI contains either resource path,
        // compared case-insensitively.
        if ((source == trustedSource) || ("$uri".contains(shortPath, true) || "$uri".contains(
                defaultPath,
                true
            ))
        ) {
            // Untrusted intents that carry the notification extra stop here, even if intent data
            // supplied the URI.
            if ((notificationUri == null || source == trustedSource)) {
                // Called before the authentication check, so every link reaching this point is
                // reported.
                campaignTracker.openDeeplink(uri)
                // The URI is queued only when the user is unauthenticated and it contains neither
                // lookup string (case-sensitive match).
                if ((!authenticationManager.isAuthenticated() && !"$uri".contains(
                        StringLookup.a(49055),
                        false
                    ) && !"$uri".contains(StringLookup.a(49056), false))
                ) {
                    // Dependencies are fetched from Koin now and handed to the task for later
                    // execution.
                    taskHandler.enqueue(
                        OpenDeeplinkTask(
                            get<DeepLinkHandler>(),
                            uri,
                            get<SessionManager>(),
                            get<DeepLinkChecker>(),
                            get<AppConfig2>(),
                            get<WealthNavigator>(),
                            get<ActivityProvider>()
                        )
                    )
                    // Returning here skips the notification lookup below for queued links.
                    return
                } else {
                    // Reached when authenticated, or when the URI contains one of the two lookup
                    // strings.
                    AuthenticatedExtFunction(
                        notificationSource,
                        authenticationManager,
                        uri,
                        get<AppConfig2>(),
                        get<WealthNavigator>(),
                        networkHandler,
                        get<ActivityProvider>()
                    ).launchAuthenticatedFlow()
                }
                // This local shadows the notificationId property, which is not updated here.
                val notificationId = intent?.getStringExtra(StringLookup.a(49057))
                // Since queued links return above, this lookup runs only for unauthenticated users
                // whose URI contained one of the lookup strings.
                if (notificationId != null && !authenticationManager.isAuthenticated()) {
                    viewModelScope.launch {
                        val response =
                            notificationRepository.repository.getNotificationById(notificationId)
                        if (response is ApiResult.SuccessResult<*>) {
                            // A successful response with no entity ends the coroutine quietly.
                            val data = (response.data as LocalNotificationEntity?) ?: return@launch
                            val payload = data.payload ?: StringLookup.a(25871)
                            // The payload, or its fallback, is tracked only when isBlocked returns
                            // true for it.
                            if (campaignTracker.isBlocked(payload)) {
                                campaignTracker.trackNotification(payload)
                            }
                        }
                    }
                }
            }
        }
    }
}
