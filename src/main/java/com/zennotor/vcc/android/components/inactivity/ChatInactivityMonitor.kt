/*
 * Declares a package-level log tag visible to every file here.
 */
package com.zennotor.vcc.android.components.inactivity

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.chat.callbacks.ConsultantMessagesListener
import com.zennotor.vcc.android.components.chat.callbacks.UserMessageSendingListener
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.components.lifecycle.LifecycleAppStateComponent
import com.zennotor.vcc.android.components.lifecycle.callbacks.LifecycleAppStateListener
import com.zennotor.vcc.android.rest.ClientActivityChangedState
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.NotifyClientActivityChangedRequest
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.communication.service.IChatService
import com.zennotor.vcc.shared.communication.service.IClientOperationService
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ITimeProvider
import com.zennotor.vcc.shared.interaction.InteractionObjectState
import java.util.concurrent.TimeUnit

const val TAG = "[chat inactivity monitor]"

/*
 * Tracks how long a chat client stays idle during a call and escalates, first to a warning and
 * then to an inactive state, telling the server and the attached listeners each time. The
 * interaction state stream starts monitoring when the state turns OnCall and stops it for any
 * other state. Consultant messages and app start also try to start it, while a queued user message
 * stops it. Checks are driven by a subject that feeds itself: each emission is delayed two seconds
 * and dropped unless monitoring is running, and each check pushes the next emission. User taps
 * reset the idle clock and, if the user was marked inactive, report activity at once or defer that
 * report until the interaction object is initialized.
 */
@Singleton
class ChatInactivityMonitor
@Inject constructor(
        private val interactionObject: IInteractionObject,
        private val clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider,
        private val chatComponent: ChatComponent,
        private val clientOperationService: IClientOperationService,
        interactionStateStream: Observable<InteractionObjectState>,
        private val timeProvider: ITimeProvider,
        private val sessionProvider: SessionProvider,
        lifecycleAppStateComponent: LifecycleAppStateComponent,
        private val chatService: IChatService)

    : UserInactivityMonitor, ConsultantMessagesListener, UserMessageSendingListener, LifecycleAppStateListener {

    // Receivers of the warning and elapsed callbacks, added and removed only through
    // attachUserInactivityListener and detachUserInactivityListener.
    private val chatInactivityListeners = ArrayList<UserInactivityListener>()
    // Each onNext(true) schedules one inactivity check two seconds later, replacing a check still
    // pending; the single subscriber is set up in setupActivityStream.
    private var schedulingStream: BehaviorSubject<Boolean> = BehaviorSubject.create()

    // Assigned during init by setupActivityStream, so it is always set before clear can dispose
    // it.
    private lateinit var activityStream: Disposable
    // Gate read by the stream filter: while it is false, delayed emissions are dropped and the
    // check loop ends.
    @Volatile
    private var isInactivityMonitorRunning = false
    // Milliseconds from timeProvider.getMsSinceZeroHour; it stays 0 until the first update.
    private var lastActivityTime = 0L
    // Set once the disconnect threshold passes; while true, checks stop rescheduling and a tap
    // reports the client active again.
    private var isUserInactive = false
    // Loaded from configuration on each start attempt; a value of 0 or less blocks the monitor
    // from starting.
    private var inactivityDisconnectInSeconds = 0
    // Keeps the warning to one per idle period; it is reset by a tap, by stopMonitoring and after
    // inactivity is processed.
    private var inactivityWarningDisplayed = false
    private var inactivityWarningInSeconds = 0

    // Spacing between checks, so a threshold crossing is seen up to about two seconds late.
    private val activityMonitorDelaySeconds = 2

    // Records a tap made while inactive before the interaction object was initialized, for
    // checkOfflineActivity to resolve on the next OnCall.
    private var userTappedOffline = false

    init {
        Timber.d("[chat inactivity monitor] init")
        // Runs before any subscription below, so the subject already has its subscriber when the
        // first start schedules a check.
        setupActivityStream()

        interactionStateStream.subscribeWithDefaults {
            if (it == InteractionObjectState.OnCall) {
                // Runs before startActivityMonitorIfNeeded, so it compares against the thresholds
                // loaded by the previous start.
                checkOfflineActivity()
                startActivityMonitorIfNeeded()
            } else {
                stopMonitoring()
            }
        }

        chatComponent.attachConsultantMessagesListener(this)
        chatComponent.attachUserMessageSendingListener(this)
        lifecycleAppStateComponent.attachLifecycleAppStateListener(this)
    }

    // The disconnect branch is tested first. With warning 60 and disconnect 120, an idle time of
    // 130 s goes straight to processUserInactivity even if no warning was sent. An idle time of 70
    // s with no warning yet calls warnDueToInactivity.
    @Synchronized
    private fun checkInactivity() {
        Timber.d("[chat inactivity monitor] checkInactivity")

        val diffInSec = getTimeSinceLastActivity()
        when {
            diffInSec > inactivityDisconnectInSeconds && !isUserInactive -> {
                processUserInactivity()
            }
            diffInSec > inactivityWarningInSeconds && !inactivityWarningDisplayed -> {
                warnDueToInactivity()
            }
        }
    }

    // Monitoring applies only to chat interactions whose interaction object is already
    // initialized.
    private fun checkInteractionTypeCondition(): Boolean {
        Timber.d("[chat inactivity monitor] checkInteractionTypeCondition")
        return interactionObject.isInitialized && interactionObject.interactionType == InteractionType.Chat
    }

    private fun checkOfflineActivity() {
        Timber.d("[chat inactivity monitor] checkOfflineActivity")
        val diffInSec = getTimeSinceLastActivity()

        // The deferred activity report is sent only if the user tapped again soon enough, meaning
        // less time has passed than the warning threshold. Otherwise the flags stay set.
        if (userTappedOffline && isUserInactive && diffInSec < inactivityWarningInSeconds) {
            sendUserActivityChangedRequest(true)
            userTappedOffline = false
            isUserInactive = false
        }
    }

    // The first value is the disconnect threshold and the second is the warning threshold,
    // destructured in that order by startActivityMonitorIfNeeded. NoWaiting sessions use their own
    // pair of settings.
    private fun getInactivityTimeParams(): Pair<Int, Int> =
        if (sessionProvider.sessionMode == SessionProvider.SessionMode.NoWaiting) {
            Pair(clientApplicationConfigurationProvider.getInactivityDisconnectForNoWaitingInSeconds(),
                    clientApplicationConfigurationProvider.getInactivityWarningForNoWaitingInSeconds())
        } else {
            Pair(clientApplicationConfigurationProvider.getInactivityDisconnectInSeconds(),
                    clientApplicationConfigurationProvider.getInactivityWarningInSeconds())
        }

    private fun getTimeSinceLastActivity(): Float {
        Timber.d("[chat inactivity monitor] getTimeSinceLastActivity")
        val timeNow = timeProvider.getMsSinceZeroHour()
        // Float division keeps fractions: with lastActivityTime 1000 and timeNow 62500, the result
        // is 61.5 s.
        val diffInSec = ((timeNow - lastActivityTime)) / 1000f
        Timber.v("checkInactivity: timeNow: $timeNow, diffInSec: $diffInSec")
        return diffInSec
    }

    private fun isNWC(): Boolean = sessionProvider.sessionMode == SessionProvider.SessionMode.NoWaiting

    private fun notifyDisconnectedDueToInactivity() {
        Timber.d("[chat inactivity monitor] notifyDisconnectedDueToInactivity")
        chatInactivityListeners.forEach { it.onUserInactivityTimeElapsed() }
    }

    private fun processUserInactivity() {
        Timber.d("[chat inactivity monitor] processUserInactivity")

        // Only non-NoWaiting sessions report Inactive to the server. Listeners are told in both
        // cases, and the warning flag is cleared so a later idle period warns again.
        if (!isNWC()) sendUserActivityChangedRequest(false)
        notifyDisconnectedDueToInactivity()

        isUserInactive = true
        inactivityWarningDisplayed = false
    }

    private fun scheduleInactivityCheck() {
        Timber.d("[chat inactivity monitor] scheduleInactivityCheck")
        schedulingStream.onNext(true)
    }

    private fun sendInactivityWarningRequest() {
        Timber.d("[chat inactivity monitor] sendInactivityWarningRequest")

        // NoWaiting sessions send the chat service's closing-due-to-inactivity notice instead of
        // the InactivityWarning state.
        if (isNWC()) {
            sendNwcInactivityWarningRequest()
        } else {
            // Wraps the callback-based call in a Completable. The request runs on the io scheduler
            // and the result is handled on computation. Failures are only logged.
            Completable.create { emitter ->
                clientOperationService.notifyClientActivityChanged(
                    NotifyClientActivityChangedRequest().apply {
                        clientActivityState = ClientActivityChangedState.InactivityWarning
                    },
                    {
                        emitter.onComplete()
                    },
                    { throwable ->
                        emitter.onError(throwable)
                    })
            }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .subscribeWithDefaults({
                        Timber.e(it, "warnDueToInactivity: error notifying server")
                    }, {
                        Timber.d("warnDueToInactivity: server notified")
                    })
        }
    }

    private fun sendNwcInactivityWarningRequest() {
        Timber.d("[chat inactivity monitor] sendNwcInactivityWarningRequest")
        Completable.create { emitter ->
            chatService.notifyAboutClosingDueToInactivity({ emitter.onComplete() }, { emitter.onError(it) })
        }
                .subscribeOn(Schedulers.io())
                .subscribeWithDefaults({
                    Timber.e(it, "notifyClosingDueToInactivity: error")
                }, {
                    Timber.d("notifyClosingDueToInactivity: success")
                })
    }

    // Reports Active or Inactive on the io scheduler; a failure is only logged, and callers change
    // their flags regardless of the outcome.
    private fun sendUserActivityChangedRequest(isActive: Boolean) {
        Timber.d("[chat inactivity monitor] sendUserActivityChangedRequest")
        Completable.create { emitter ->
            clientOperationService.notifyClientActivityChanged(
                NotifyClientActivityChangedRequest().apply {
                    clientActivityState =
                            if (isActive) ClientActivityChangedState.Active else ClientActivityChangedState.Inactive
                },
                {
                    emitter.onComplete()
                },
                { throwable ->
                    emitter.onError(throwable)
                })
        }
                .subscribeOn(Schedulers.io())
                .subscribeWithDefaults({
                    Timber.e(it, "sendUserActivityChangedRequest: error")
                }, {
                    Timber.d("sendUserActivityChangedRequest: server notified that client is ${
                    if (isActive) "active" else "inactive"
                    }")
                })
    }

    private fun setupActivityStream() {
        Timber.d("[chat inactivity monitor] setupActivityStream")
        // The filter sits after the delay, so stopping monitoring during the two-second wait
        // discards the pending check.
        val stream = schedulingStream
                .switchMap { Observable.timer(activityMonitorDelaySeconds.toLong(), TimeUnit.SECONDS) }
                .filter { isInactivityMonitorRunning }
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())

        activityStream = stream.subscribeWithDefaults {
            checkInactivity()

            // The loop ends once the interaction is finishing or the user is inactive;
            // notifyUserTap or a new start emits again to resume it.
            if (interactionObject.isInteractionAboutFinishing() || isUserInactive)
                Timber.d("""inactivity check NOT scheduled: isInteractionAboutFinishing: ${interactionObject
                                .isInteractionAboutFinishing()},isUserInactive: $isUserInactive""")
            else scheduleInactivityCheck()
        }
    }

    // Starts only when all of these hold: monitoring is not already running, the last chat message
    // is the consultant's, the interaction is a chat, and both thresholds are positive.
    @Synchronized
    private fun startActivityMonitorIfNeeded() {
        Timber.d("[chat inactivity monitor] startActivityMonitorIfNeeded")

        val (inactivityDisconnectInSecondsTmp, inactivityWarningInSecondsTmp) = getInactivityTimeParams()

        inactivityDisconnectInSeconds = inactivityDisconnectInSecondsTmp
        inactivityWarningInSeconds = inactivityWarningInSecondsTmp

        val isLastMessageConsultants = chatComponent.isLastMessageConsultant()
        val interactionTypeChatCondition: Boolean = checkInteractionTypeCondition()
        val inactivityDisconnectInSecondsCondition = inactivityDisconnectInSeconds > 0
        val inactivityWarningInSecondsCondition = inactivityWarningInSeconds > 0

        Timber.d("[chat inactivity monitor] startActivityMonitorIfNeeded: isLastMessageConsultants: $isLastMessageConsultants, interactionTypeChatCondition: $interactionTypeChatCondition, inactivityDisconnectInSecondsCondition: $inactivityDisconnectInSecondsCondition, inactivityWarningInSecondsCondition: $inactivityWarningInSecondsCondition")

        if (isInactivityMonitorRunning || !isLastMessageConsultants || !interactionTypeChatCondition || !inactivityDisconnectInSecondsCondition || !inactivityWarningInSecondsCondition) {
            Timber.w("[chat inactivity monitor] startActivityMonitorIfNeeded: not starting inactivity monitor")
        } else {
            Timber.d("[chat inactivity monitor] startActivityMonitorIfNeeded: started with: warning: $inactivityWarningInSeconds s, disconnect: $inactivityDisconnectInSeconds s")

            isInactivityMonitorRunning = true
            // Idle time is counted from the moment monitoring starts, not from any earlier
            // activity.
            updateLastActivityTime()
            scheduleInactivityCheck()
        }
    }

    // Leaves the stream subscribed and keeps lastActivityTime and isUserInactive; only the gate
    // and the warning flag are reset.
    @Synchronized
    private fun stopMonitoring() {
        Timber.d("[chat inactivity monitor] stopMonitoring")

        if (isInactivityMonitorRunning) {
            Timber.d("[chat inactivity monitor] stopMonitoring stop")

            isInactivityMonitorRunning = false
            inactivityWarningDisplayed = false
        }
    }

    private fun updateLastActivityTime() {
        Timber.d("[chat inactivity monitor] updateLastActivityTime")
        lastActivityTime = timeProvider.getMsSinceZeroHour()
    }

    private fun warnDueToInactivity() {
        Timber.d("[chat inactivity monitor] warnDueToInactivity")
        sendInactivityWarningRequest()

        chatInactivityListeners.forEach { it.onUserInactivityWarning() }

        inactivityWarningDisplayed = true
    }

    override fun attachUserInactivityListener(userInactivityListener: UserInactivityListener) {
        Timber.d("[chat inactivity monitor] attachUserInactivityListener")
        chatInactivityListeners.add(userInactivityListener)
    }

    // Disposes the only subscriber, so scheduleInactivityCheck emissions made after this point
    // trigger no checks.
    override fun clear() {
        Timber.d("[chat inactivity monitor] clear")
        stopMonitoring()
        chatComponent.detachConsultantMessagesListener(this)
        activityStream.dispose()
    }

    override fun detachUserInactivityListener(userInactivityListener: UserInactivityListener) {
        Timber.d("[chat inactivity monitor] detachUserInactivityListener")
        chatInactivityListeners.remove(userInactivityListener)
    }

    // Any tap restarts the idle clock and allows a new warning. Only an inactive user triggers a
    // server report.
    @Synchronized
    override fun notifyUserTap() {
        Timber.d("[chat inactivity monitor] notifyUserTap: interactionObject initialized: ${interactionObject.isInitialized} isUserInactive: ${this.isUserInactive}")
        inactivityWarningDisplayed = false
        updateLastActivityTime()

        if (isUserInactive) {
            if (interactionObject.isInitialized) {
                sendUserActivityChangedRequest(true)
                isUserInactive = false
                // Resumes the loop that stopped on inactivity; the check still runs only if the
                // monitor is marked running.
                scheduleInactivityCheck()
            } else {
                // The active report is deferred until an OnCall state arrives and
                // checkOfflineActivity runs.
                userTappedOffline = true
            }
        }
    }

    override fun onAppBackgrounded() {
        Timber.d("[chat inactivity monitor] onAppBackgrounded")
    }

    override fun onAppFinished() {
        Timber.d("[chat inactivity monitor] onAppFinished")
    }

    override fun onAppForegrounded() {
        Timber.d("[chat inactivity monitor] onAppForegrounded")
    }

    override fun onAppStarted() {
        Timber.d("[chat inactivity monitor] onAppStarted")
        // Gives the monitor another chance to start after app launch, in case it was still blocked
        // at OnCall time.
        startActivityMonitorIfNeeded()
    }

    override fun onConsultantChatMessageReceived(message: ChatMessage) {
        Timber.d("[chat inactivity monitor] onConsultantChatMessageReceived")
        // A consultant message makes the consultant's the last message, which is one of the start
        // conditions.
        startActivityMonitorIfNeeded()
    }

    override fun onUserChatMessageDeliveredToAgent(lastMessageExternalId: String) {
        Timber.d("[chat inactivity monitor] onUserChatMessageDeliveredToAgent")
    }

    override fun onUserMessageAddedToQueue(chatMessage: ChatMessage) {
        Timber.d("[chat inactivity monitor] onUserMessageAddedToQueue")
        // A queued user message pauses monitoring until the next consultant message starts it
        // again with a fresh idle clock.
        stopMonitoring()
    }
}
