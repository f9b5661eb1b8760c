/*
 * Decides whether chat text may be typed and whether a message may be sent, and pushes each
 * decision to every attached StateChangedListener. Conditions that block input are kept as a set
 * of BlockingEvent values. The set is fed by connectivity callbacks, by reconnect event streams
 * subscribed in start, and by a working-hours check also made in start. Every change to that set,
 * to the input length or to the listener list re-evaluates both typing and sending and broadcasts
 * the result. stop disposes the reconnect subscriptions.
 */
package com.zennotor.vcc.android.feature.interactionView.chat.sendIcon

import javax.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider.SessionMode.CC.ChatWithCc
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider.SessionMode.NoWaiting
import com.zennotor.vcc.android.feature.connectivity.ConnectivityProvider
import com.zennotor.vcc.android.feature.interactionView.chat.sendIcon.PelvitorSendMessageEnabler.BlockingEvent.NO_CONNECTION
import com.zennotor.vcc.android.feature.interactionView.chat.sendIcon.PelvitorSendMessageEnabler.BlockingEvent.OUT_OF_WORKING_HOURS
import com.zennotor.vcc.android.feature.interactionView.chat.sendIcon.PelvitorSendMessageEnabler.BlockingEvent.RECONNECTING
import com.zennotor.vcc.android.receivers.listeners.ConnectivityAvailabilityListener
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider

class PelvitorSendMessageEnabler @Inject
constructor(private val chatComponent: ChatComponent,
            private val channelsReconnectEventsProvider: ChannelsReconnectEventsProvider,
            private val connectivityProvider: ConnectivityProvider,
            private val sessionProvider: SessionProvider,
            private val clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider) : SendMessageEnabler, ConnectivityAvailabilityListener {

    // Reasons that block sending; only OUT_OF_WORKING_HOURS also blocks typing.
    enum class BlockingEvent {
        NO_CONNECTION,
        OUT_OF_WORKING_HOURS,
        RECONNECTING
    }

    // Length of the current input text, set by onInputChanged; it is zero for empty or null input,
    // which keeps sending disabled.
    private var currentInputLenght: Int = 0
    // Holds each active event at most once, because addBlockingEvent skips duplicates; any content
    // at all disables sending.
    private val blockingEventsList = ArrayList<BlockingEvent>()
    private val subscriptions = CompositeDisposable()
    private val listeners = mutableListOf<SendMessageEnabler.StateChangedListener>()

    // Re-verifies and notifies listeners even when the event was already present, so a repeated
    // signal resends the same state.
    private fun addBlockingEvent(event: BlockingEvent) {
        if (!blockingEventsList.contains(event)) {
            Timber.d("addBlockingEvent, event: $event")
            blockingEventsList.add(event)
        }
        verifyTypingEnabled()
        verifySendingEnabled()
    }

    // Removing an event that is not present leaves the list unchanged but still re-notifies all
    // listeners.
    private fun removeBlockingEvent(event: BlockingEvent) {
        Timber.d("removeBlockingEvent, event: $event")
        blockingEventsList.remove(event)
        verifyTypingEnabled()
        verifySendingEnabled()
    }

    private fun sendingDisabled() {
        Timber.d("sendingDisabled")
        listeners.forEach { it.sendingDisabled() }
    }

    private fun sendingEnabled() {
        Timber.d("sendingEnabled")
        listeners.forEach { it.sendingEnabled() }
    }

    private fun typingDisabled() {
        Timber.d("typingDisabled")
        listeners.forEach { it.typingDisabled() }
    }

    private fun typingEnabled() {
        Timber.d("typingEnabled")
        listeners.forEach { it.typingEnabled() }
    }

    // Sending needs both some input and no blocking event. With 3 characters typed and
    // RECONNECTING active it stays disabled, and it becomes enabled once that event is removed.
    private fun verifySendingEnabled() {
        if (currentInputLenght <= 0 || blockingEventsList.isNotEmpty()) {
            sendingDisabled()
        } else {
            sendingEnabled()
        }
    }

    // NO_CONNECTION and RECONNECTING leave typing enabled, so the user can keep composing while
    // only sending is blocked.
    private fun verifyTypingEnabled() {
        if (blockingEventsList.contains(OUT_OF_WORKING_HOURS)) {
            typingDisabled()
        } else {
            typingEnabled()
        }
    }

    // The new listener gets the current state at once, but the broadcast reaches every attached
    // listener, not only the new one.
    override fun attachStateListener(listener: SendMessageEnabler.StateChangedListener) {
        listeners.add(listener)
        verifyTypingEnabled()
        verifySendingEnabled()
    }

    override fun detachStateListener(listener: SendMessageEnabler.StateChangedListener) {
        listeners.remove(listener)
    }

    override fun notifyConnectionAvailable() {
        removeBlockingEvent(NO_CONNECTION)
    }

    override fun notifyConnectionUnavailable() {
        addBlockingEvent(NO_CONNECTION)
    }

    // Only sending depends on input length, so typing is not re-evaluated here.
    override fun onInputChanged(input: CharSequence?) {
        currentInputLenght = input?.length ?: 0
        verifySendingEnabled()
    }

    override fun start() {
        connectivityProvider.addConnectivityAvailabilityListener(this)
        // Events are observed on the Android main thread, so these list changes and listener calls
        // run there.
        subscriptions.add(channelsReconnectEventsProvider.channelsReconnectingEventStream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWithDefaults{
                    Timber.d("subscribeEvents.ChannelsReconnectingEvent, ev: %s", it)
                    addBlockingEvent(RECONNECTING)
                })
        subscriptions.add(channelsReconnectEventsProvider.channelsReconnectFinishedEventStream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWithDefaults {
                    Timber.d("subscribeEvents.ChannelsReconnectFinishedEvent, ev: %s", it)
                    removeBlockingEvent(RECONNECTING)
                })
        // A failed reconnect also clears RECONNECTING, so sending is not left blocked after the
        // attempt ends.
        subscriptions.add(channelsReconnectEventsProvider.channelsReconnectFailedEventStream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWithDefaults{
                    Timber.d("subscribeEvents.ChannelsReconnectFailedEvent")
                    removeBlockingEvent(RECONNECTING)
                })
        // Outside chat working hours, NoWaiting mode always blocks typing and sending, while
        // ChatWithCc blocks only when isBlockSendingMessagesOWH is set; other modes are not
        // blocked here. Nothing in this class removes OUT_OF_WORKING_HOURS once it is added.
        if (!chatComponent.isChatWorkingHours && sessionProvider.sessionMode == NoWaiting) {
            addBlockingEvent(OUT_OF_WORKING_HOURS)
        } else if (clientApplicationConfigurationProvider.isBlockSendingMessagesOWH() && !chatComponent.isChatWorkingHours && sessionProvider.sessionMode == ChatWithCc) {
            addBlockingEvent(OUT_OF_WORKING_HOURS)
        }
    }

    // clear disposes the subscriptions but leaves the CompositeDisposable reusable, so start can
    // subscribe again; blocking events and input length are kept.
    override fun stop() {
        Timber.d("stop")
        connectivityProvider.removeConnectivityAvailabilityListener(this)
        subscriptions.clear()
    }
}
