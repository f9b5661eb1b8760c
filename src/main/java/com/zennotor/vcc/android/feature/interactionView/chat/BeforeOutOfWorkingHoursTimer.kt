/*
 * Schedules the chat system message that warns out-of-working-hours is near. On construction,
 * startTimer compares the time left until out-of-working-hours with the configured lead time. It
 * then either posts the message at once or starts a waiting timer that posts it later. Each timer
 * counts one-second ticks, runs its completion on the Android main thread, and is kept in one
 * shared disposable container that stopTimer clears.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import java.util.concurrent.TimeUnit

/**
 * Timers start from the constructor, so counting begins as soon as an instance exists; stopTimer
 * is the only way to cancel them.
 */
internal class BeforeOutOfWorkingHoursTimer(
    private val applicationConfigurationProvider: IClientApplicationConfigurationProvider,
    private val chatComponent: ChatComponent,
    private val textResourcesProvider: ITextResourcesProvider,
    private val interactionObject: IInteractionObject
) {
    /**
     * Holds every timer subscription, including the visibility timer added later from the waiting
     * timer's completion, so one clear cancels the whole chain.
     */
    private var timerDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Lead time before out-of-working-hours at which the message appears, read from configuration
     * in startTimer.
     */
    private var timeToDisplayOOWH = 0

    /**
     * Remaining time until out-of-working-hours, taken from the chat component; when it is null,
     * startTimer schedules nothing.
     */
    private var timeBeforeOOWH: Long? = null

    init {
        startTimer()
    }

    private fun addUserSystemMessage(systemMessageSource: ChatMessageSource, text: String) {
        chatComponent.sendUserSystemMessage(systemMessageSource, text)
    }

    private fun removeUserSystemMessage(systemMessageSource: ChatMessageSource) {
        chatComponent.removeUserSystemMessage(systemMessageSource)
    }

    // When the given number of seconds has elapsed, the out-of-working-hours message is replaced with a fresh one.
    private fun setSystemMessageVisibilityTimer(time: Long) {
        // take(time) completes after time one-second ticks, so the message is removed and posted
        // again about time seconds later; with time 0 it completes at once.
        timerDisposable.add(
            Observable.interval(1, TimeUnit.SECONDS)
                .timeInterval()
                .take(time)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWithDefaults(
                    onComplete = {
                        removeUserSystemMessage(ChatMessageSource.OutOfWorkingHours)
                        addUserSystemMessage(
                            ChatMessageSource.OutOfWorkingHours,
                            textResourcesProvider.getText(ApplicationTextResourcesKey.MessageBeforeOutOfWorkingHours)
                        )
                    }
                )
        )
    }

    // Waits the given number of seconds before showing the message in a chat interaction.
    private fun setSystemMessageWaitingTimer(time: Long) {
        timerDisposable.add(
            Observable.interval(1, TimeUnit.SECONDS).timeInterval()
                .take(time)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWithDefaults(onComplete = {
                    if (interactionObject.interactionType == InteractionType.Chat) {
                        // The chat interaction type is checked only when the wait ends, not when
                        // it starts; for other interaction types nothing is posted and no
                        // visibility timer starts.
                        addUserSystemMessage(
                            ChatMessageSource.OutOfWorkingHours,
                            textResourcesProvider.getText(ApplicationTextResourcesKey.MessageBeforeOutOfWorkingHours)
                        )
                        // At this point the remaining time equals the lead time, so the message
                        // stays until out-of-working-hours.
                        setSystemMessageVisibilityTimer(timeToDisplayOOWH.toLong())
                    }
                })
        )
    }

    private fun startTimer() {
        timeToDisplayOOWH = applicationConfigurationProvider.timeToDisplayMessageBeforeOutOfWorkingHours()
        timeBeforeOOWH = chatComponent.timeToOutOfWorkingHours?.toLong()

        timeBeforeOOWH?.let {
            if (applicationConfigurationProvider.isMessageBeforeOutOfWorkingHours()) {
                // Example: with 600 seconds left and a 300-second lead, it waits 300 seconds, then
                // shows the message. With 120 seconds left, it shows the message at once and
                // re-posts it after 120 seconds.
                if (it >= timeToDisplayOOWH) {
                    setSystemMessageWaitingTimer(it - timeToDisplayOOWH)
                } else {
                    // This immediate path skips the chat-type check that the waiting path applies.
                    addUserSystemMessage(
                        ChatMessageSource.OutOfWorkingHours,
                        textResourcesProvider.getText(ApplicationTextResourcesKey.MessageBeforeOutOfWorkingHours)
                    )
                    setSystemMessageVisibilityTimer(it)
                }
            }
        }
    }

    fun stopTimer() {
        // clear disposes pending timers, so no message is added or re-posted afterwards, and the
        // container stays usable.
        timerDisposable.clear()
    }
}
