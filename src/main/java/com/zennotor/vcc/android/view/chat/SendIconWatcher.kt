/*
 * Keeps a send button disabled while any reason to block sending is active, and enables it again
 * once every reason has cleared. Reasons are collected in blockingEventsList from three sources:
 * connectivity callbacks, reconnect event streams observed on the main thread, and the chat
 * component's out-of-working-hours callback. The button changes only when the first reason is
 * added and when the list becomes empty. registerConnectivityListener starts the listening and
 * unregisterConnectivityListener stops it.
 */
package com.zennotor.vcc.android.view.chat

import android.view.View

import javax.inject.Inject
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import com.di.InjectionContext
import com.zennotor.util.extensions.ObservableExtensions
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.chat.sending.ChatSendingComponent
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.feature.connectivity.ConnectivityProvider
import com.zennotor.vcc.android.receivers.listeners.ConnectivityAvailabilityListener
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider

open class SendIconWatcher(val button: View) : ChatSendingComponent.ChatSendingBlockedListener, ConnectivityAvailabilityListener {

    private val subscriptions = CompositeDisposable()

    /**
     * Acts as a set because addBlockingEvent skips duplicates, so one removal clears an event;
     * e.g. NO_CONNECTION then RECONNECTING disables once, and a returning connection leaves
     * RECONNECTING, so the button stays off until the reconnect finishes or fails.
     */
    val blockingEventsList = mutableListOf<BlockingEvent>()

    @Inject
    lateinit var channelsReconnectEventsProvider: ChannelsReconnectEventsProvider

    @Inject
    lateinit var chatComponent: ChatComponent

    @Inject
    lateinit var connectivityProvider: ConnectivityProvider

    @Inject
    lateinit var sessionProvider: SessionProvider

    /**
     * Field injection runs during construction, so the lateinit fields are filled before any
     * register call, and the UI component must exist before an instance is made.
     */
    init {
        InjectionContext.uiComponent.inject(this)
    }

    open fun unregisterConnectivityListener() {
        Timber.d("unregisterConnectivityListener")
        connectivityProvider.removeConnectivityAvailabilityListener(this)
        chatComponent.detachChatSendingBlockedListener(this)
        // CompositeDisposable.clear disposes the reconnect subscriptions but leaves the container
        // usable, so registerConnectivityListener can be called again later.
        subscriptions.clear()
    }

    private fun addBlockingEvent(event: BlockingEvent) {
        if (!blockingEventsList.contains(event)) {
            // Checked before adding, so only the step from no reasons to one disables the button.
            if (blockingEventsList.isEmpty()) {
                disableSendButton()
            }
            Timber.d("addBlockingEvent, event: $event")
            blockingEventsList.add(event)
        }
    }

    private fun removeBlockingEvent(event: BlockingEvent) {
        Timber.d("removeBlockingEvent, event: $event")
        blockingEventsList.remove(event)
        // Runs even when the event was not in the list, so a stray reconnect-finished event on an
        // empty list still calls onBlockingEventsCleared; the isEnabled check in enableSendButton
        // turns that repeat into no change.
        if (blockingEventsList.isEmpty()) {
            onBlockingEventsCleared()
        }
    }

    open fun disableSendButton() {
        if (button.isEnabled) {
            Timber.d("disableSendButton: disabling, $button")
            button.isEnabled = false
        }
    }

    open fun enableSendButton() {
        if (!button.isEnabled) {
            Timber.d("enableSendButton: enabling, $button")
            button.isEnabled = true
        }
    }

    override fun notifyConnectionAvailable() {
        Timber.d("notifyConnectionAvailable: remove blocking event")
        removeBlockingEvent(BlockingEvent.NO_CONNECTION)
    }

    override fun notifyConnectionUnavailable() {
        Timber.d("notifyConnectionUnavailable: add blocking event")
        addBlockingEvent(BlockingEvent.NO_CONNECTION)
    }

    /**
     * Overridable hook for the moment the last reason clears; by default it only re-enables the
     * button.
     */
    open fun onBlockingEventsCleared() {
        enableSendButton()
    }

    override fun onChatMessageSendingBlockedByOutOfWorkingHours() {
        Timber.d("onChatMessageSendingBlockedByOutOfWorkingHours: adding event to blocking events list")
        addBlockingEvent(BlockingEvent.OUT_OF_WORKING_HOURS)
    }

    open fun registerConnectivityListener() {
        Timber.d("registerConnectivityListener")

        connectivityProvider.addConnectivityAvailabilityListener(this)
        // Each stream is moved to the main thread before it touches blockingEventsList and the
        // button; the started, finished and failed streams add and remove the same RECONNECTING
        // entry.
        subscriptions.add(
                ObservableExtensions.observeOnMainThread(channelsReconnectEventsProvider.channelsReconnectingEventStream,
                        "channelsReconnectEventsP\u2026dSchedulers.mainThread())").subscribeWithDefaults {
                    Timber.d("subscribeEvents.ChannelsReconnectingEvent, ev: %s", it)
                    addBlockingEvent(BlockingEvent.RECONNECTING)
                })
        subscriptions.add(
                ObservableExtensions.observeOnMainThread(channelsReconnectEventsProvider.channelsReconnectFinishedEventStream,
                        "channelsReconnectEventsP\u2026dSchedulers.mainThread())").subscribeWithDefaults {
                    Timber.d("subscribeEvents.ChannelsReconnectFinishedEvent, ev: %s", it)
                    removeBlockingEvent(BlockingEvent.RECONNECTING)
                })
        subscriptions.add(
                ObservableExtensions.observeOnMainThread(channelsReconnectEventsProvider.channelsReconnectFailedEventStream,
                        "channelsReconnectEventsP\u2026dSchedulers.mainThread())").subscribeWithDefaults {
                    Timber.d("subscribeEvents.ChannelsReconnectFailedEvent")
                    removeBlockingEvent(BlockingEvent.RECONNECTING)
                })

        chatComponent.attachChatSendingBlockedListener(this)
    }

    enum class BlockingEvent {
        NO_CONNECTION,
        OUT_OF_WORKING_HOURS,
        RECONNECTING
    }
}
