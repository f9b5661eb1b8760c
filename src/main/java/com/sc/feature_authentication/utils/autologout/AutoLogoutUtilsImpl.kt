/*
 * Runs idle-session auto-logout. release() starts a coroutine timer that waits the idle period and
 * then shows a still-with-us dialog. That dialog starts a second warning timer, and if it also
 * runs out the user is logged out and shown a logged-out dialog. lastActivityTime, sessionTimerJob
 * and pendingLogout are shared by every path, and most logout paths cancel the timer and set
 * lastActivityTime to 0, which isPlaying and onResume treat as no timer running. onPause stops the
 * timer, while onResume compares elapsed time against the idle and warning periods to choose a
 * dialog or a restart.
 */
package com.sc.feature_authentication.utils.autologout

import app.session2.SessionManager
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.VisitorID
import com.sc.analytics.StandardAnalytics
import com.sc.core_utils.ActivityProvider
import com.sc.feature_authentication.navigation.AuthenticationInnerNavigationActions
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogLevel
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import app.localization.AppConfig2
import dialog.DialogConfig
import eqwhbtf.an_2
import app.i18n.Translations
import app.i18n.Translator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.sc.retail.logger.Logger
import app.session3.StateHolder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.dialogs.DialogManager as ProgressDialogManager
import kotlinx.coroutines.Dispatchers
import app.ui.Destination
import app.ui.PlaybackController
import sessionidle.AnalyticsTracker
import autologout.AutoLogoutHook
import profile.IcmProfileIdManager
import app.session4.SessionStore
import unnamed.trackOperation
import unnamed.trackOperationFields
import app.melvavo.LoginStateHolder
import unnamed.OperationAnalyticsID
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

public open class AutoLogoutUtilsImpl(
    sessionStore: SessionStore,
    private val loginStateHolder: StateHolder,
) : KoinComponent,
    AnalyticsTracker,
    PlaybackController {
    /**
     * Set by the logout paths and consumed once by isReady; release() clears it when a new timer
     * starts.
     */
    private var pendingLogout: Boolean = false
    /**
     * Wall-clock millis at which the idle timer last started; 0 means no timer is counting, and
     * isPlaying then always returns false.
     */
    private var lastActivityTime: Long = 0L
    /**
     * Set through setMuted; while true, isAutoLogoutActive returns false, so no idle dialog or
     * forced logout is shown.
     */
    private var isLogoutDisabled: Boolean = false
    private val activityProvider: ActivityProvider by inject()
    /**
     * The single idle-timer coroutine; each restart cancels the previous one so only one countdown
     * is live.
     */
    private var sessionTimerJob: Job? = null
    private var warningTimerJob: Job? = null

    private val sessionManager: SessionManager by inject()
    private val stringResources: Translator by inject()
    private val dialogManager: DialogManager by inject()
    private val progressDialog: ProgressDialogManager by inject()
    private val navigationActions: AuthenticationInnerNavigationActions by inject()
    private val identityProvider: IcmProfileIdManager by inject()
    private val configRepository: AppConfig2 by inject()
    private val analytics: StandardAnalytics by inject()
    /**
     * Serialises the logged-out flow from load so two remote events cannot both
     * run logout and show the dialog.
     */
    private val mutex: Mutex = Mutex()
    /**
     * Defaults to AutoUtilsAction until setAutoUtilsAction replaces it; its shouldAutoLogout and
     * isEnabled gate the whole feature.
     */
    private var autoUtilsAction: AutoLogoutHook = AutoUtilsAction()

    private fun getFeaturesDiff() = configRepository.featuresDiff

    /**
     * Warning period used after the idle dialog appears; 0 when session-idle properties are
     * absent, which makes the warning delay 0.
     */
    private fun getWarningMinutes(): Int =    configRepository.features.sessionIdle?.value?.graceSeconds  ?: 0

    /**
     * Idle period before the still-with-us dialog; callers multiply it by 60000L or convert it
     * with DurationUnit.MINUTES.
     */
    private fun getIdleTimeoutMinutes(): Int =  configRepository
        .features.sessionIdle?.value?.pollIntervalSeconds ?: 0

    override suspend fun prepare(): Unit {
        load(Destination.SecondState)
    }

    /**
     * FirstState and SecondState show the logged-out dialog, and ThirdState logs out without a
     * dialog. Any other destination does nothing.
     */
    override suspend fun load(reason: Destination): Unit {
        Logger.log(an_2.a(43831))

        if (reason == Destination.SecondState || reason == Destination.FirstState) {
            // Only one session-end flow may run at a time
            mutex.withLock {
                showUserWasLoggedOutDialog(reason)
            }
        } else if (reason == Destination.ThirdState) {
            Logger.log(an_2.a(43832))

            // A silent logout with no authenticated session only logs, so the hook and navigation
            // are not triggered twice.
            if (!sessionManager.isAuthenticated()) {
                Logger.log(an_2.a(43833))
            } else {
                autoUtilsAction.onAutoLogout()

                pendingLogout = true

                sessionManager.refreshSession()
                progressDialog.dismiss()
                dialogManager.dismissHighLevel()
                // Cancelling the timer and zeroing lastActivityTime stops a later onResume from
                // treating the old countdown as expired.
                sessionTimerJob?.cancel()
                lastActivityTime = 0L
                navigationActions.goToLogin()

                Logger.log(an_2.a(43834))
            }
        }
    }

    override fun release(): Unit {
        // A missing features diff counts as enabled, so the timer runs unless config explicitly
        // disables it.
        val isSessionIdleEnabled = getFeaturesDiff()?.sessionIdle?.enabled ?: true

        if (!isSessionIdleEnabled) return
        Logger.log(
            "${an_2.a(43838)}${getIdleTimeoutMinutes()}${an_2.a(43839)}${getWarningMinutes()}${an_2.a(43839)}${getIdleTimeoutMinutes() + getWarningMinutes()}")

        if (!sessionManager.isAuthenticated()) {
            return
        }

        pendingLogout = false

        // Cancelling before relaunching keeps the one-timer rule when release() is called again,
        // for example via stop() on each resume.
        if (sessionTimerJob?.isActive == true) {
            sessionTimerJob?.cancel()
        }

        sessionTimerJob =
            (activityProvider.activityScope ?: CoroutineScope(Dispatchers.IO)).launch {
                Logger.log(an_2.a(37989))

                lastActivityTime = System.currentTimeMillis()

                val idleTimeout = getIdleTimeoutMinutes().toDuration(DurationUnit.MINUTES)
                // With 5 configured this is 5 minutes, or 300000 ms. Zero or a negative value
                // gives a delay of 0, so the idle dialog is requested at once.
                val timeout: Long = if (idleTimeout > Duration.ZERO) idleTimeout.inWholeMilliseconds.coerceAtLeast(1L) else 0L
                delay(timeout)
                showSessionIdleDialog()
                Logger.log(an_2.a(37990))
            }

    }

    /**
     * Only cancels the idle timer; lastActivityTime is left as it was.
     */
    override fun start(): Unit {
        Logger.log(an_2.a(43835))

        sessionTimerJob?.cancel()
    }

    override fun stop(): Unit {
        // Restarts the timer only when auto-logout applies and the tagged dialog is not already
        // showing.
        if (isAutoLogoutActive() && !dialogManager.isShowing(an_2.a(43836))) {
            Logger.log(an_2.a(43837))
            doRefreshSessionTimer()
        }
    }

    /**
     * Unlike the silent path, this calls sessionManager.logout() before refreshSession(). It
     * leaves sessionTimerJob and lastActivityTime untouched, so callers that need a stopped timer
     * clear them themselves.
     */
    override fun logout(): Unit {
        Logger.log(an_2.a(43842))

        autoUtilsAction.onAutoLogout()

        pendingLogout = true

        sessionManager.logout()
        sessionManager.refreshSession()
        progressDialog.dismiss()
        dialogManager.dismissHighLevel()
        navigationActions.goToLogin()

        OperationAnalyticsID.LogoutPageLoginButton.trackOperationFields()
    }

    /**
     * Cancels the timer first, so no idle dialog can fire after the forced logout.
     */
    override fun reset(): Unit {
        Logger.log(an_2.a(43840))

        start()
        logout()
    }


    override public fun setMuted(muted: Boolean): Unit {
        isLogoutDisabled = muted
    }

    override public fun setAutoUtilsAction(action: AutoLogoutHook): Unit {
        this.autoUtilsAction = action
    }

    /**
     * Returns the timer start time in millis, or 0 after a reset.
     */
    override val position: Long get() {
        return lastActivityTime
    }

    /**
     * True once both periods have fully elapsed. With idle 5 and warning 2 the limit is 7 × 60000
     * = 420000 ms, so a timer started 430000 ms ago returns true. A zeroed lastActivityTime always
     * yields false.
     */
    override val isPlaying: Boolean get() =
        System.currentTimeMillis()
            .minus(lastActivityTime)
            .compareTo(getIdleTimeoutMinutes().plus(getWarningMinutes()).times(60000L)) >= 0 &&
            lastActivityTime != 0L

    /**
     * Read-once flag: the first call after a logout returns true and clears it, and later calls
     * return false until another logout.
     */
    override val isReady: Boolean get() {
        if (pendingLogout) {
            pendingLogout = false
            return true
        } else {
            return false
        }
    }

    /**
     * release() runs before the launched clearSession, so its authentication check sees the
     * session as it was at call time.
     */
    private fun doRefreshSessionTimer() {
        Logger.log(an_2.a(43841))

        release()

        (activityProvider.activityScope ?: CoroutineScope(Dispatchers.IO)).launch {
            sessionManager.clearSession()
        }
    }

    private fun showUserWasLoggedOutDialog(destination: Destination): Unit {
        Logger.log(an_2.a(43843))

        if (!sessionManager.isAuthenticated()) {
            return
        }

        // The pending-logout flag follows the hook's isEnabled here, instead of being set
        // unconditionally as in logout().
        pendingLogout = autoUtilsAction.isEnabled()

        // The tagged check stops a second logged-out dialog and a second logout while one is
        // already displayed.
        if (!dialogManager.isShowing(an_2.a(43844))) {
            // Read before logout() runs, so the value later passed to updateLoginState reflects
            // the session before sign-out.
            val isLoginAccountOnPrimaryDevice = sessionManager.isBiometricEnabled()

            logout()

            Logger.log(an_2.a(43845))
            OperationAnalyticsID.PopupHaveBeenLogout.trackOperationFields()
            OperationAnalyticsID.LogoutSuccessSessionIdle.trackOperation(
                linkedMapOf(an_2.a(43846) to an_2.a(43847))
            )

            dialogManager.show(DialogConfig(title = stringResources[an_2.a(43848)],
                content = if (destination == Destination.FirstState)
                    stringResources[an_2.a(43849)]
                else
                    stringResources[an_2.a(43850)],
                btnList = listOf(stringResources[an_2.a(43851)]),
                tag = an_2.a(43852),
                dialogMode = DialogMode.Default,
                icon = ProtonIcons.ForceLogout,
                dialogLevel = DialogLevel.HIGH)) { index ->
                if (index == 0) {
                    dialogManager.dismissUpTo(DialogLevel.LOW)
                    OperationAnalyticsID.HaveBeenLogoutOk.trackOperationFields()
                    syncIdentityLoggedOut()
                    updateLoginState(isLoginAccountOnPrimaryDevice)
                }
            }

            // Runs right after show is called, so the idle timer stops and lastActivityTime reads
            // 0 even while the dialog is open.
            sessionTimerJob?.cancel()
            lastActivityTime = 0
        }
    }

    override fun onPause() {
        Logger.log(an_2.a(43853))

        sessionTimerJob?.cancel()

        val dialogTag = an_2.a(43854)

        // Only the tagged dialog is dismissed; the warning timer launched by showSessionIdleDialog
        // is not cancelled here.
        if (dialogManager.isShowing(dialogTag)) {
            dialogManager.dismissById(dialogTag)
        }
    }

    override fun onResume() {
        Logger.log(an_2.a(43855))

        if (isAutoLogoutActive()) {
            Logger.log(an_2.a(43856))

            // With idle 5 and warning 2, 3 minutes away restarts the timer, 6 minutes shows the
            // idle dialog, and 8 minutes shows the logged-out dialog.
            if (isPlaying) {
                showUserWasLoggedOutDialog(Destination.SecondState)
            } else {
                // A zero start time counts as within the timeout, so stop() restarts a fresh
                // countdown.
                val isWithinIdleTimeout = lastActivityTime == 0L ||
                        System.currentTimeMillis() - lastActivityTime < getIdleTimeoutMinutes() * 60000L

                if (isWithinIdleTimeout) {
                    stop()
                } else {
                    try {
                        // A NullPointerException from showing the dialog is logged and swallowed,
                        // leaving no dialog and no timer.
                        showSessionIdleDialog()
                    } catch (e: NullPointerException) {
                        Logger.log(an_2.a(43857) + e)
                    }
                }
            }
        }
    }

    public open fun updateLoginState(isLoginAccountOnPrimaryDevice: Boolean): Unit {
        // A false flag only logs; loginState is written only with true.
        if (isLoginAccountOnPrimaryDevice) {
            LoginStateHolder.loginState.value = true
            Logger.log(an_2.a(43858))
        } else {
            Logger.log(an_2.a(43859))
        }
    }

    public fun syncIdentityLoggedOut(): Unit {
        val keyResp = configRepository.analyticsConfig
        // Marks the current profile id as logged out; the environment is null when no analytics
        // config is available.
        Identity.syncIdentifier(
            keyResp?.environment,
            identityProvider.getSessionId(), VisitorID.AuthenticationState.LOGGED_OUT
        )
    }

    public fun isAutoLogoutActive(): Boolean {
        val isSessionIdleEnabled = getFeaturesDiff()?.sessionIdle?.enabled ?: true

        // All three must hold: the feature is enabled (true when unset), the hook allows
        // auto-logout, and setMuted has not disabled it.
        return isSessionIdleEnabled && autoUtilsAction.shouldAutoLogout() && !isLogoutDisabled
    }

    public fun showSessionIdleDialog(): Unit {
        if (dialogManager.isShowing(an_2.a(43860))) return

        if (!isAutoLogoutActive()) {
            return
        }

        val minutes: Int = getIdleTimeoutMinutes()

        Logger.log("${an_2.a(43861)}$minutes${an_2.a(43862)}")

        OperationAnalyticsID.PopupStillWithUs.trackOperationFields()

        Logger.log(an_2.a(43863))

        warningTimerJob?.cancel()
        val timer =
            (activityProvider.activityScope ?: CoroutineScope(Dispatchers.IO)).launch {
                val warningTimeout = getWarningMinutes().toDuration(DurationUnit.MINUTES)
                val timeout: Long = if (warningTimeout > Duration.ZERO) warningTimeout.inWholeMilliseconds.coerceAtLeast(1L) else 0L
                delay(timeout)


                // The check is repeated after the delay because setMuted or a hook change may have
                // turned auto-logout off while waiting.
                if (isAutoLogoutActive()) {
                    showUserWasLoggedOutDialog(destination = Destination.SecondState)
                }
            }

        warningTimerJob = timer
        dialogManager.show(DialogConfig(title = stringResources[an_2.a(43866)],
            content = if (((configRepository
                    .features.sessionIdle?.value)?.enabled == true)) {
                stringResources[an_2.a(43864)].replace(an_2.a(43865),
                    minutes.toString())
            } else stringResources[an_2.a(43864)],
            btnList = listOf(stringResources[an_2.a(43867)],
                stringResources[an_2.a(43868)]),
            tag = an_2.a(43869),
            dialogMode = DialogMode.Default,
            icon = ProtonIcons.IcSessionIdle,
            dialogLevel = DialogLevel.HIGH)) { index ->
            Logger.log("${an_2.a(40055)}$index${an_2.a(40056)}")

            // Cancelled first, so the warning timer cannot force a logout after the user has
            // chosen. The latest timer is cancelled, as a later call may have replaced this one
            // while the dialog stayed up.
            warningTimerJob?.cancel()
            when (index) {
                1 -> {
                    // The logout branch is skipped while the tagged dialog is showing, but the
                    // analytics page below is still sent.
                    if (!dialogManager.isShowing(an_2.a(40057))) {
                        progressDialog.dismiss()
                        dialogManager.dismissUpTo(DialogLevel.MEDIUM)
                        sessionTimerJob?.cancel()
                        lastActivityTime = 0L

                        // An active session goes to the logout summary screen, and otherwise
                        // logout() runs directly.
                        if (sessionManager.isSessionActive) {
                            navigationActions.goToLogoutSummary()
                        } else {
                            logout()
                        }
                        syncIdentityLoggedOut()
                    }

                    analytics.sendPageWithData(OperationAnalyticsID.StillWithUsLogout.value, mutableMapOf(
                        an_2.a(40059) to Translations.translate(an_2.a(40058))
                    ))
                }
                0 -> {
                    // Staying signed in restarts the idle timer and clears the session through
                    // doRefreshSessionTimer.
                    doRefreshSessionTimer()
                    OperationAnalyticsID.StillWithUsStayLogin.trackOperationFields()
                }
            }
        }
    }
}
