/*
 * Polls for pre-login notifications every three seconds and mirrors the app config force-update
 * flag into LiveData. authenticate first refreshes a pre-login access token.
 * On success it stores a periodic task in pollingJob. One failure path stops polling, shows an
 * error dialog and navigates to login. The other failure path only stops polling. stopPolling and
 * onCleared cancel that shared job, and forceUpdateState only gets values after checkForceUpdate
 * is called.
 */
package com.sc.ui

import android.app.ActivityManager
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session3.AuthManager
import com.sc.connectivity.authentication.IAuthenticationActions
import com.sc.connectivity.authentication.SecureStorageKeys
import com.sc.core_utils.launchPeriodicAsync
import com.sc.feature_authentication.domain.usecases.PreLoginPullBaseNotificationUseCase
import com.sc.feature_authentication.ui.login.Routes
import com.sc.feature_melvavo.R
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogLevel
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import app.localization.AppConfig2
import connectivity.ConnectivityChecker
import dialog.DialogConfig
import eqwhbtf.an_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import app.i18n.Translator
import com.sc.retail.logger.Logger
import app.navigation.NavigationDispatcher
import app.melvavo.OobNotificationHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.session2.SessionManager
import app.shell.DeepLinkHandler
import app.shell.NotificationInboxManager
import app.auth.session.BooleanStateHolder
import storage.SecureStorage
import java.util.concurrent.TimeUnit

/**
 * Base ViewModel with the shared force-update and pre-login notification polling logic.
 */
open class BaseMainViewModel(
    private val appConfigRepository: AppConfig2
) : ViewModel(), KoinComponent {

    var pendingPollingTitle: String? = null
    var pendingPollingMessage: String? = null
    var pendingPollingPushType: String? = null
    /**
     * Shared by every polling round; outside the task it is read only after an isInitialized
     * check, because reading an unassigned lateinit throws.
     */
    lateinit var pollingJob: Job
    var isPollingActive: Boolean = false
    /**
     * Written by ForceUpdateCollector once checkForceUpdate starts collecting; holds no value
     * before the first emission.
     */
    val forceUpdateState = MutableLiveData<Boolean>()

    private val authenticationUseCase: PreLoginPullBaseNotificationUseCase by inject()
    private val entityLocalNotificationManager: OobNotificationHandler by inject()
    val preferenceHelper: SecureStorage by inject()
    protected val authenticationManager: SessionManager by inject()
    private val authenticationService: IAuthenticationActions by inject()
    private val tokenManager: AuthManager by inject()
    private val dialogManager: DialogManager by inject()
    private val stringProvider: Translator by inject()
    private val navigatorManager: NavigationDispatcher by inject()
    val uiStateManager: NotificationInboxManager by inject()
    private val booleanHelper: BooleanStateHolder by inject()
    protected val networkHandler: DeepLinkHandler by inject()
    private val networkConnectivityLiveData: ConnectivityChecker by inject()
    private val hashLiveData = MutableSharedFlow<Unit>(extraBufferCapacity = 5)

    /**
     * Runs after each successful token refresh, before polling is scheduled; the base version does
     * nothing.
     */
    open fun resetPullState() {}

    /**
     * Collection runs in viewModelScope and ends when the ViewModel is cleared; each call starts
     * another collector writing the same LiveData.
     */
    fun checkForceUpdate() {
        viewModelScope.launch {
            appConfigRepository.eventsFlow.filterIsInstance<Boolean>().collect(ForceUpdateCollector(this@BaseMainViewModel))
        }
    }

    /**
     * Needed because polling runs in its own IO scope, not viewModelScope, so clearing the
     * ViewModel would not end it.
     */
    final override fun onCleared() {
        stopPolling()
    }

    /**
     * Can be called before any polling started; the isInitialized guard avoids the lateinit
     * exception.
     */
    fun stopPolling() {
        if (::pollingJob.isInitialized) pollingJob.cancel()
        isPollingActive = false
    }

    /**
     * type goes straight to refreshPreLoginAccessToken; a matching error in the pulled result
     * calls this again with 1.
     */
    open suspend fun authenticate(type: Int) {
        authenticationService.refreshPreLoginAccessToken(type, {
            resetPullState()
            val startPollingTask: () -> Unit = {
                viewModelScope.launch {
                    // Reads the first-login flag with a fallback for when it is unset; only an
                    // exact match with the expected value counts as first time.
                    val isFirstTime =
                        preferenceHelper.getString(
                            SecureStorageKeys.ST_FIRST_LOGIN_DONE.value,
                            an_2.a(23187)
                        ) == an_2.a(23188)
                    val isLoggedIn = authenticationManager.isAuthenticated()
                    // getMyMemoryState fills the given object for this process; only
                    // IMPORTANCE_FOREGROUND counts, so a merely visible process is treated as
                    // background.
                    val appProcessInfo = ActivityManager.RunningAppProcessInfo()
                    ActivityManager.getMyMemoryState(appProcessInfo)
                    val isInForeground =
                        appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    // Polling stops once the app leaves the foreground or a user is logged in
                    if (::pollingJob.isInitialized && (!isInForeground || isLoggedIn)) {
                        pollingJob.cancel()
                        isPollingActive = false
                    }
                    // pollingJob.isActive is checked again here, so a round that just cancelled
                    // the job does no fetch.
                    if (!isLoggedIn && isFirstTime && isInForeground && pollingJob.isActive) {
                        Logger.log(an_2.a(23189))
                        // The result pair carries notifications in first and an error in second;
                        // each is handled on its own and either may be null.
                        val result = authenticationUseCase()
                        result.first?.let { notifications ->
                            if (pollingJob.isActive) {

                                // Missing or non-numeric timestamps count as 0; for timestamps
                                // "5", null and "x" the item with "5" wins, and on ties the first
                                // item wins.
                                val latest = notifications.maxByOrNull {
                                    it.timestamp?.toLongOrNull() ?: 0L
                                }

                                // Clearing first leaves at most one pulled notification shown per
                                // round; an empty list still clears everything.
                                entityLocalNotificationManager.cancelAllNotifications()
                                if (latest != null) {
                                    Logger.log(an_2.a(23190) + latest.id)
                                    entityLocalNotificationManager.handleNotification(latest)
                                }
                            }
                        }
                        result.second?.let { cslError ->
                            if (cslError.detail?.title == an_2.a(23191) &&
                                cslError.detail?.type == an_2.a(23192)
                            ) {
                                authenticate(1)
                            }
                        }
                    }
                }
            }
            // A new periodic task (3 s = 3000 ms) starts only when no job exists or the old one
            // has ended, so repeated refreshes never run two pollers.
            if (::pollingJob.isInitialized) {
                if (!pollingJob.isActive) {
                    pollingJob = CoroutineScope(Dispatchers.IO).launchPeriodicAsync(
                        TimeUnit.SECONDS.toMillis(3L),
                        startPollingTask
                    )
                }
            } else {
                pollingJob = CoroutineScope(Dispatchers.IO).launchPeriodicAsync(
                    TimeUnit.SECONDS.toMillis(3L),
                    startPollingTask
                )
            }
        }, {
            // Polling stops before the dialog and navigation, so no round fires while the user is
            // sent to login.
            stopPolling()
            val config = DialogConfig(
                content = stringProvider.get(an_2.a(12107)),
                icon = ProtonIcons.Alarm,
                dialogMode = DialogMode.Error,
                btnList = listOf(stringProvider.get(an_2.a(12108))),
                tag = an_2.a(12109),
                dialogLevel = DialogLevel.MEDIUM
            )
            dialogManager.show(config) {}
            navigatorManager.navigate { navController ->
                navController.navigate(
                    R.id.nav_authentication,
                    bundleOf(an_2.a(23180) to Routes.Login),
                    null
                )
            }
        }) {
            // This path only stops polling; the labelled return just ends the lambda.
            stopPolling()
            return@refreshPreLoginAccessToken
        }
    }

}
