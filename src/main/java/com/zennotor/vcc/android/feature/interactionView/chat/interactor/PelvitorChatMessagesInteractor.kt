/*
 * Turns the chat component's listener callbacks into one stream of ChatModel events that a chat
 * screen can observe. Construction posts system messages to the chat component right away: a
 * welcome for no-waiting sessions and an out-of-working-hours notice. start() registers this
 * object as a listener on the chat component and the inactivity monitor, marks the last consultant
 * message as read, and emits unread and last-read-position events. stop() unregisters it and
 * disposes pending subscriptions. All events go through one shared PublishSubject. Two fields
 * track the unread separator and the last message already seen, so repeated starts don't report
 * the same message as unread twice.
 */
package com.zennotor.vcc.android.feature.interactionView.chat.interactor

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.activities.fragments.chat.SurveyChatMessage
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.chat.callbacks.ChatHistoryUpdatedListener
import com.zennotor.vcc.android.components.chat.callbacks.ChatSurveyListener
import com.zennotor.vcc.android.components.chat.callbacks.ConsultantMessagesListener
import com.zennotor.vcc.android.components.chat.callbacks.ConsultantTypingListener
import com.zennotor.vcc.android.components.chat.callbacks.SystemMessageListener
import com.zennotor.vcc.android.components.chat.callbacks.UserMessageSendingListener
import com.zennotor.vcc.android.components.chat.files.callbacks.ChatFileTransferListener
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadAddedToQueueEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadStartedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadStartedEvent
import com.zennotor.vcc.android.components.inactivity.UserInactivityListener
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.components.initializing.outofworkinghours.OutOfWorkingHoursStateProvider
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyComponent
import com.zennotor.vcc.android.feature.interactionView.chat.ChatModel
import com.zennotor.vcc.android.feature.interactionView.chat.ConsultantMessageReceived
import com.zennotor.vcc.android.feature.interactionView.chat.FileDownloadStartedAction
import com.zennotor.vcc.android.feature.interactionView.chat.FileUploadStartedAction
import com.zennotor.vcc.android.feature.interactionView.chat.HistoryProcessedModel
import com.zennotor.vcc.android.feature.interactionView.chat.HistoryRequestModel
import com.zennotor.vcc.android.feature.interactionView.chat.LastReadMessagePosition
import com.zennotor.vcc.android.feature.interactionView.chat.NewMessageAction
import com.zennotor.vcc.android.feature.interactionView.chat.SystemMessageSentAction
import com.zennotor.vcc.android.feature.interactionView.chat.TypingAction
import com.zennotor.vcc.android.feature.interactionView.chat.UnreadMessagesAction
import com.zennotor.vcc.android.feature.interactionView.chat.UserMessageAddedAction
import com.zennotor.vcc.android.feature.interactionView.chat.UserMessageReceivedByAgent
import com.zennotor.vcc.android.rest.AgentInfo
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.RichContentElement
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import java.util.concurrent.TimeUnit

/**
 * As a singleton, one instance and one publisher are shared by every screen that injects it, and
 * it serves as the listener for every chat callback interface it implements.
 */
@Singleton
open class PelvitorChatMessagesInteractor @Inject constructor(
    val textResourcesProvider: ITextResourcesProvider,
    val chatComponent: ChatComponent,
    val chatSurveyComponent: ChatSurveyComponent,
    val applicationConfigurationProvider: IClientApplicationConfigurationProvider,
    val interactionObject: IInteractionObject,
    val sessionProvider: SessionProvider,
    private val userInactivityMonitor: UserInactivityMonitor,
    private val outOfWorkingHoursStateProvider: OutOfWorkingHoursStateProvider
) :

    ChatMessagesInteractor,
    ChatFileTransferListener,
    ChatHistoryUpdatedListener,
    ConsultantMessagesListener,
    ConsultantTypingListener,
    ChatSurveyListener,
    SystemMessageListener,
    UserMessageSendingListener,
    UserInactivityListener {

    // region Fields

    companion object {
        /**
         * Milliseconds to wait after a user message is queued before UserMessageAddedAction is
         * emitted.
         */
        private const val DELAY_OF_CHAT_UPDATE = 100L
    }

    override val modelStream: Observable<ChatModel>
        get() = publisher

    /**
     * A PublishSubject delivers only to current subscribers, so events emitted by start() are lost
     * unless modelStream is subscribed first.
     */
    val publisher: PublishSubject<ChatModel> = PublishSubject.create()

    /**
     * Holds the history request and the per-message timers; stop() clears it, which disposes them
     * but keeps the container usable for a later start().
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * True when start() found an UnreadMessages separator in the chat, so
     * removeUnreadMessagesSeparator removes it at most once per start.
     */
    private var isUnreadMessages = false
    /**
     * Stays null until the first update; compared with != (equals) against the current last
     * message to decide whether anything new arrived.
     */
    private var lastRetrievedMessage: ChatMessage? = null

    //region Initialization

    init {
        // These run during construction, before any listener is attached, and post their system
        // messages in this order: welcome, then disclaimer, then out-of-hours notice.
        showWelcomeMessageForNoWaitingChat()
        addDisclaimerMessage()
        sendOutOfWorkingHoursMessageIfNeeded()
    }

    //endregion

    // region Public methods

    override fun addDisclaimerMessage() {
    }

    /**
     * Emits HistoryRequestModel(true) at once. On success it emits HistoryProcessedModel, flagged
     * true when the returned list is empty. On failure it emits HistoryRequestModel(false).
     * Calling stop() before the result arrives cancels it, so neither outcome is emitted.
     */
    override fun downloadHistory() {
        publisher.onNext(HistoryRequestModel(true))
        disposables.add(chatComponent.chatHistory
            .subscribe({ chatMessages ->
                publisher.onNext(HistoryProcessedModel(chatMessages.isEmpty()))
            }, { error ->
                Timber.e(error, "downloadHistory(): requesting new chat messages failed")
                publisher.onNext(HistoryRequestModel(false))
            })
        )
    }

    /**
     * Any input change, including null, clears the unread separator; the text itself is not used.
     */
    override fun messageInputChanged(input: CharSequence?) {
        removeUnreadMessagesSeparator()
    }

    /**
     * Records the current last message before notifying, so the next checkForUnreadMessages won't
     * report it as unread again.
     */
    override fun onConsultantChatMessageReceived(message: ChatMessage) {
        updateLastRetrievedMessage()
        publisher.onNext(ConsultantMessageReceived)
    }

    override fun onConsultantStatusUpdated(agentInfo: AgentInfo) {
    }

    /**
     * Only the typing flag is forwarded; the message argument is ignored.
     */
    override fun onConsultantTypingStatusReceived(message: ChatMessage, typing: Boolean) {
        publisher.onNext(TypingAction(typing))
    }

    override fun onFileDownloadAddedToQueue(event: FileDownloadAddedToQueueEvent) {
    }

    override fun onFileDownloadFailed(event: FileDownloadFailedEvent) {
    }

    override fun onFileDownloadFinished(event: FileDownloadFinishedEvent) {
    }

    override fun onFileDownloadProgress(event: FileDownloadProgressEvent) {
    }

    /**
     * Marks this message as seen, then passes on whether the file came from chat history.
     */
    override fun onFileDownloadStarted(event: FileDownloadStartedEvent) {
        updateLastRetrievedMessage()
        publisher.onNext(FileDownloadStartedAction(event.fileTransferEvent.isFileHistorical))
    }

    override fun onFileUploadFailed(event: FileUploadFailedEvent) {
    }

    override fun onFileUploadFinished(event: FileUploadFinishedEvent) {
    }

    override fun onFileUploadProgress(event: FileUploadProgressEvent) {
    }

    override fun onFileUploadStarted(event: FileUploadStartedEvent) {
        publisher.onNext(FileUploadStartedAction)
    }

    override fun onHistoryUpdated() {
        Timber.d("onHistoryUpdated")
        publisher.onNext(NewMessageAction)
    }

    /**
     * Forwarded straight to the chat component; no model event is emitted here.
     */
    override fun onRichContentClicked(content: RichContentElement) {
        chatComponent.sendUserRichContent(content)
    }

    override fun onSurveyAddedToChat(message: SurveyChatMessage) {
        updateLastRetrievedMessage()
        publisher.onNext(NewMessageAction)
    }

    /**
     * The survey is removed from the chat whatever its state; only a Rejected survey also posts
     * the "continuous chat survey unavailable" system text.
     */
    override fun onSurveyChatMessageSent(message: SurveyChatMessage) {
        chatSurveyComponent.deleteSurveyFromChat()

        if (message.surveyState == SurveyChatMessage.SurveyState.Rejected) {
            chatComponent.sendUserSystemMessage(
                ChatMessageSource.SurveyInfo,
                textResourcesProvider.getText(ApplicationTextResourcesKey.ContinuousChatSurveyUnavailable)
            )
        }
    }

    /**
     * Passes the added message through unchanged so subscribers can render it.
     */
    override fun onSystemMessageAdded(message: ChatMessage) {
        publisher.onNext(SystemMessageSentAction(message))
    }
    
    /**
     * The external id is not used; subscribers only learn that some message was delivered.
     */
    override fun onUserChatMessageDeliveredToAgent(lastMessageExternalId: String) {
        publisher.onNext(UserMessageReceivedByAgent)
    }

    /**
     * The check uses is, so every session mode that is not a CC instance gets the inactivity
     * warning.
     */
    override fun onUserInactivityWarning() {
        if (sessionProvider.sessionMode !is SessionProvider.SessionMode.CC) {
            chatComponent.sendUserSystemMessage(
                ChatMessageSource.SystemInformation,
                textResourcesProvider.getText(ApplicationTextResourcesKey.ConversationInactivityWarning)
            )
        }
    }

    /**
     * Every queued message starts its own timer, and the emitted action carries no message.
     * RxJava's timer fires on its computation scheduler, so subscribers receive this event off the
     * calling thread.
     */
    override fun onUserMessageAddedToQueue(chatMessage: ChatMessage) {
        val disposable = Single
            .timer(DELAY_OF_CHAT_UPDATE, TimeUnit.MILLISECONDS)
            .subscribe({
                publisher.onNext(UserMessageAddedAction)
            }, {
                Timber.w(it)
            })
        disposables.add(disposable)
    }

    /**
     * Sends the text as-is; no event is emitted here, because UserMessageAddedAction follows from
     * the queue callback.
     */
    override fun sendMessage(text: String) {
        chatComponent.sendUserChatMessage(text)
    }

    /**
     * Compares the session mode by equality with NoWaiting; being open lets subclasses replace it,
     * and it is called from init.
     */
    open fun showWelcomeMessageForNoWaitingChat() {
        if (sessionProvider.sessionMode == SessionProvider.SessionMode.NoWaiting) {
            chatComponent.sendUserSystemMessage(
                ChatMessageSource.SystemInformation,
                textResourcesProvider.getText(ApplicationTextResourcesKey.WelcomeMessageNonAuthenticatedCustomer)
            )
        }
    }

    /**
     * Listeners are attached first so later callbacks are not missed. The read mark is set before
     * the checks run, and UnreadMessagesAction is always emitted before LastReadMessagePosition.
     */
    override fun start() {
        Timber.d("start")
        attachListeners()
        chatComponent.setLastConsultantMessageAsRead()
        checkForUnreadMessages()
        checkLastReadMessage()
    }

    /**
     * Detaching first stops new callbacks from adding disposables after the clear.
     */
    override fun stop() {
        Timber.d("stop")
        detachListeners()
        disposables.clear()
    }

    // endregion

    // region Private methods

    private fun attachListeners() {
        chatComponent.attachConsultantMessagesListener(this)
        chatComponent.attachUserMessageSendingListener(this)
        chatComponent.attachSystemMessageListener(this)
        chatComponent.attachChatFilesListener(this)
        chatComponent.attachConsultantTypingListener(this)
        chatComponent.attachChatSurveyListener(this)
        userInactivityMonitor.attachUserInactivityListener(this)
    }

    /**
     * isUnreadMessages is set on every call. Example: the first start with messages ending in M
     * stores M and emits UnreadMessagesAction; a second start still ending in M emits nothing, and
     * an empty chat emits nothing either.
     */
    private fun checkForUnreadMessages() {
        val systemSource = chatComponent.chatMessages.find {
            it.source == ChatMessageSource.UnreadMessages
        }
        isUnreadMessages = systemSource != null
        val lastMessage = getLastMessage()
        if (lastMessage != null && lastRetrievedMessage != lastMessage) {
            updateLastRetrievedMessage()
            publisher.onNext(UnreadMessagesAction)
        }
    }

    /**
     * Always emits, including -1 when no delivered message exists.
     */
    private fun checkLastReadMessage() {
        val position = getLastReadMessagePosition()
        publisher.onNext(LastReadMessagePosition(position))
    }

    private fun detachListeners() {
        chatComponent.detachConsultantMessagesListener(this)
        chatComponent.detachSystemMessageListener(this)
        chatComponent.detachUserMessageSendingListener(this)
        chatComponent.detachChatFilesListener(this)
        chatComponent.detachConsultantTypingListener(this)
        chatComponent.detachChatSurveyListener(this)
        userInactivityMonitor.detachUserInactivityListener(this)
    }

    private fun getLastMessage(): ChatMessage? {
        return chatComponent.chatMessages.lastOrNull()
    }

    /**
     * Scans backwards from the end. After previous(), nextIndex() is the index of the element just
     * returned. Example: five messages with index 4 undelivered and index 3 delivered return 3; an
     * empty list, or one with nothing delivered, returns -1.
     */
    private fun getLastReadMessagePosition(): Int {
        val chatMessages = chatComponent.chatMessages
        val iterator = chatMessages.listIterator(chatMessages.size)
        var lastPosition = -1
        while (iterator.hasPrevious()) {
            val message = iterator.previous()
            if (message.isDelivered) {
                lastPosition = iterator.nextIndex()
                break
            }
        }
        return lastPosition
    }

    /**
     * Does nothing unless start() found a separator, so typing doesn't trigger repeated remove
     * calls.
     */
    private fun removeUnreadMessagesSeparator() {
        if (isUnreadMessages) {
            chatComponent.removeUserSystemMessage(ChatMessageSource.UnreadMessages)
            isUnreadMessages = false
        }
    }

    private fun sendOutOfWorkingHoursMessageIfNeeded() {
        // The notice is sent only when the chat is outside working hours and the interaction type
        // is Chat.
        if (!chatComponent.isChatWorkingHours && interactionObject.interactionType == InteractionType.Chat) {
            val customMessage = outOfWorkingHoursStateProvider.channelUnavailableMessage
            // A null, empty or whitespace-only custom message falls back to the default text, so "
            // " gives MessageBeforeOutOfWorkingHours; any other custom text is used unchanged.
            val errorMessage = when {
                customMessage.isNullOrBlank() -> textResourcesProvider.getText(ApplicationTextResourcesKey.MessageBeforeOutOfWorkingHours)
                else -> customMessage ?: textResourcesProvider.getText(ApplicationTextResourcesKey.MessageBeforeOutOfWorkingHours)
            }
            chatComponent.sendUserSystemMessage(ChatMessageSource.OutOfWorkingHours, errorMessage)
        }
    }

    /**
     * Sets the field to null when the chat holds no messages.
     */
    private fun updateLastRetrievedMessage() {
        lastRetrievedMessage = getLastMessage()
    }

    // endregion
}
