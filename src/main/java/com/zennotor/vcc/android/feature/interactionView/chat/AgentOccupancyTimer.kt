/*
 * Shows a system notice in the chat when a client message waits too long. A one-shot delay is
 * started, and when it elapses an agent occupancy message is appended to the list. The timer
 * starts on construction if the last chat message is an undelivered client message, and callers
 * can also start or dispose it.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.chat.list.ChatMessagesList
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Timer that handles the display of the agent occupancy information message
 *
 * @property messages - list with chat messages,
 * @property applicationConfigurationProvider - application settings,
 * @property textResourcesProvider - localized texts,
 * @property chatComponent - current chat service
 *
 */
class AgentOccupancyTimer(
    private val messages: ChatMessagesList,
    private val applicationConfigurationProvider: IClientApplicationConfigurationProvider,
    private val textResourcesProvider: ITextResourcesProvider,
    private val chatComponent: ChatComponent,
) {

    private var timerDisposable: Disposable? = null
    /**
     * Blocks a second timer while one is pending; it is cleared when the delay elapses or the timer is stopped.
     */
    private var isTimerRunning: Boolean = false

    init {
        val lastChatMessage = chatComponent.chatMessages.lastOrNull()
        if (lastChatMessage != null && lastChatMessage.source == ChatMessageSource.Client && !lastChatMessage.isDelivered()) {
            startTimer()
        }
    }

    private fun addAgentOccupancyMessage() {
        Timber.d("Display agent occupancy message")
        val message = ChatMessage(
            "SYSTEM",
            textResourcesProvider.getText(ApplicationTextResourcesKey.AgentOccupancyInformation),
            Calendar.getInstance().time,
            false,
            ChatMessageSource.AgentOccupancy,
        )
        // Inserting at the current size appends the notice after the last message.
        messages.insertAtPosition(message, messages.size)
    }

    /**
     * Scans for the first message with the AgentOccupancy source and returns false for an empty
     * list.
     */
    fun isAgentOccupancyMessageAdded(): Boolean {
        var message: ChatMessage? = null
        for (m in messages) {
            when (m.source) {
                ChatMessageSource.AgentOccupancy -> {
                    message = m
                    break
                }
                else -> Unit
            }
        }
        return message != null
    }

    fun startTimer() {
        // Starts only when the feature is enabled, the chat is within working hours and no timer
        // is pending; otherwise the call does nothing.
        if (applicationConfigurationProvider.isAgentOccupancyInformation() && chatComponent.isChatWorkingHours && !isTimerRunning) {
            isTimerRunning = true
            // The delay is read from configuration in seconds, so a value of 30 adds the notice 30
            // seconds after start.
            timerDisposable = Observable.timer(
                applicationConfigurationProvider.getTimeToDisplayAgentOccupancyInformation().toLong(),
                TimeUnit.SECONDS,
            )
                .subscribeWithDefaults {
                    addAgentOccupancyMessage()
                    isTimerRunning = false
                }
        }
    }

    /**
     * Disposes the pending timer so the notice is not added; returns null when no timer was ever
     * started.
     */
    fun stopTimer(): Unit? = timerDisposable?.dispose().also { isTimerRunning = false }
}
