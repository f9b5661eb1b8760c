/*
 * Takes what the customer types, picks and uploads in a live chat and turns it into server calls
 * and chat-list entries. A sent text or rich-content reply shows up at once as a local ghost
 * entry. The server's echo then replaces it with a mapped Client entry. Until the initializing
 * component reports the server ready, requests wait in a queue, and the interaction is started;
 * the readiness callback flushes that queue. Ready-time sends go through one RxJava subject on the
 * io scheduler, and every subscription is gathered in one composite. File-upload, typing,
 * system-message and delivered-to-agent events update the same list and are passed on to attached
 * listeners.
 */
package com.zennotor.vcc.android.components.chat.sending

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.util.gsonadapters.extensions.toJson
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.components.chat.callbacks.SystemMessageListener
import com.zennotor.vcc.android.components.chat.callbacks.UserMessageSendingListener
import com.zennotor.vcc.android.components.chat.files.callbacks.FileUploadListener
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadStartedEvent
import com.zennotor.vcc.android.components.chat.list.ChatMessagesList
import com.zennotor.vcc.android.components.chat.mappers.ChatMessageMapper
import com.zennotor.vcc.android.components.chat.mapToFileMessage
import com.zennotor.vcc.android.components.initializing.InitializingComponent
import com.zennotor.vcc.android.components.initializing.callbacks.ServerReadyForMessagingListener
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyComponent
import com.zennotor.vcc.android.events.chat.ChatMessageDeliveredToAgentEvent
import com.zennotor.vcc.android.events.files.CustomerFileEvent
import com.zennotor.vcc.android.feature.connectivity.ConnectivityProvider
import com.zennotor.vcc.android.feature.richContent.model.ButtonType
import com.zennotor.vcc.android.feature.richContent.model.ButtonsMessage
import com.zennotor.vcc.android.feature.richContent.model.QuickReplyMessage
import com.zennotor.vcc.android.receivers.listeners.ConnectivityAvailabilityListener
import com.zennotor.vcc.android.rest.ChatEntryType
import com.zennotor.vcc.android.rest.ChatMessageDto
import com.zennotor.vcc.android.rest.RichContentElement
import com.zennotor.vcc.android.rest.SendChatMessageRequest
import com.zennotor.vcc.business.customerfile.CustomerFileManager
import com.zennotor.vcc.shared.communication.service.IChatService
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.events.ChatMessagesEventProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.TimeProvider
import java.util.Date

internal const val SYSTEM_AUTHOR_NAME = "SYSTEM"

@Singleton
open class PelvitorChatSendingComponent @Inject constructor(
        chatMessagesEventProvider: ChatMessagesEventProvider,
        private val chatMessages: ChatMessagesList,
        val chatMessageMapper: ChatMessageMapper,
        filesSendingComponent: FilesSendingComponent,
        private val chatService: IChatService,
        private val textResourcesProvider: ITextResourcesProvider,
        private val customerFileManager: CustomerFileManager,
        private val interactionObject: IInteractionObject,
        private val initializingComponent: InitializingComponent,
        private val chatSurveyComponent: ChatSurveyComponent,
        private val timeProvider: TimeProvider,
        private val connectivityProvider: ConnectivityProvider) : ChatSendingComponent,
        FileUploadListener,
        ServerReadyForMessagingListener,
        ConnectivityAvailabilityListener {

    /**
     * Receivers of queued, server-echo and delivered-to-agent notices for the customer's own
     * messages; the list is public, so callers can add to it directly as well as through attach
     * and detach.
     */
    val userMessageSendingListeners = mutableListOf<UserMessageSendingListener>()
    private val systemMessageListeners = mutableListOf<SystemMessageListener>()
    private val sentFilesListeners = mutableListOf<FileUploadListener>()
    private val chatSendingBlockedListeners = mutableListOf<ChatSendingComponent.ChatSendingBlockedListener>()

    /**
     * Last text reported by notifyUserTextInput; typing status goes to the server only when this
     * flips between empty and non-empty.
     */
    private var cachedUserInput = ""
    /**
     * Set and cleared only by the initializing component's callbacks; it decides whether a message
     * is streamed now or queued.
     */
    private var serverReadyForMessaging: Boolean = false

    /**
     * Requests made while the server was not ready, in the order they arrived; sendPendingMessages
     * sends them all and then empties the list.
     */
    private var userPendingMessageRequests = mutableListOf<SendChatMessageRequest>()
    /**
     * Holds every subscription made through collect; nothing in this class disposes it.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Refreshes the earlier rich-content messages and adds a ghost entry with readable text, not
     * the payload sent; if that text is null, no entry is added and no listener is told.
     */
    private fun addRichContentReplyToChat(content: RichContentElement) {
        // mark all quick replies and buttons as replied
        updateRichContentMessages()

        val postBackQuickReplyDisplayContent = getRichContentAnswerDisplayContent(content)

        if (postBackQuickReplyDisplayContent != null) {
            // The ghost carries the current TimeProvider time and the customer's display name, so
            // it shows before any server reply arrives.
            val cm = ChatMessage(interactionObject.customerDisplayName, postBackQuickReplyDisplayContent, Date(timeProvider.timeInMillis), true, ChatMessageSource.ClientGhost)

            chatMessages.insertOrUpdateMessage(cm)
            notifyUserChatMessageSent(cm)
        }
    }

    /**
     * Starting a fresh interaction also drops the chat survey and any SurveyInfo system message;
     * the initializing flag stops a second start while one is in progress.
     */
    private fun startInteractionIfNotRequested() {
        if (!initializingComponent.isInteractionInitializing) {
            initializingComponent.initializeInteraction()

            chatSurveyComponent.deleteSurveyFromChat()
            removeUserSystemMessage(ChatMessageSource.SurveyInfo)
        }
    }

    /**
     * Once the customer answers, every quick-reply and buttons message in the list is flagged as
     * replied, not just the one that was answered.
     */
    private fun updateRichContentMessages() {
        val concreteMessages = chatMessages.filter { it is QuickReplyMessage || it is ButtonsMessage }
        concreteMessages.forEach {
            when (it) {
                is QuickReplyMessage -> it.messageReplied = true
                is ButtonsMessage -> it.messageReplied = true
            }
        }
    }

    /**
     * Wraps the callback-style service call in a Completable, so the network call runs on the io
     * scheduler; failures are only logged.
     */
    private fun clearUserTypingMessage() {
        Timber.d("clearUserTypingMessage")
        val obs = Completable.create {
            chatService.notifyPartyClearTypingChatMessage({ it.onComplete() }, { ex -> it.onError(ex) })
        }

        obs.subscribeOn(Schedulers.io()).subscribeWithDefaults(
                onError = { notifySendingMessageError(it) },
                onComplete = { Timber.d("user typing stopped status received by server") }
        ).collect()
    }

    /**
     * Mirrors clearUserTypingMessage but reports that typing has started.
     */
    private fun sendUserTypingMessage() {
        Timber.d("sendUserTypingMessage")
        val obs = Completable.create {
            chatService.notifyPartyIsTypingChatMessage({ it.onComplete() }, { ex -> it.onError(ex) })
        }

        obs.subscribeOn(Schedulers.io()).subscribeWithDefaults(
                onError = { notifySendingMessageError(it) },
                onComplete = { Timber.d("user typing started status received by server") }
        ).collect()
    }

    /**
     * Turns the service's success and error callbacks into a Single; nothing is sent until the
     * Single is subscribed.
     */
    private fun sendUserChatMessageRequest(request: SendChatMessageRequest): Single<ChatMessageDto> {
        return Single.create {
            chatService.sendChatMessage(request, { dto -> it.onSuccess(dto) }, { error -> it.onError(error) })
        }
    }

    /**
     * Unlike the rich-content path, the list entry and the listener notice use the ghost that
     * sendOrQueueChatMessageRequest returns, added whether the request was streamed or queued.
     */
    private fun sendMessageOrAddToQueue(content: String, type: ChatEntryType) {
        val cms = sendOrQueueChatMessageRequest(content, type)
        updateRichContentMessages()
        chatMessages.insertOrUpdateMessage(cms)
        notifyUserChatMessageSent(cms)
    }

    // Sends a message to the server if possible, if not then message is added to a queue
    // Also returns a ChatMessage which is meant to be displayed on the UI
    // even if the user is not connected to the server and messages are queued
    private fun sendOrQueueChatMessageRequest(content: String, type: ChatEntryType): ChatMessage {
        val request = constructChatMessageRequest(content, type)
        val cms = ChatMessage(interactionObject.customerDisplayName, content, Date(timeProvider.timeInMillis), true, ChatMessageSource.ClientGhost)
            // When ready, the request and its ghost travel together through sendingMessageSubject;
            // otherwise the interaction is started, if it is not already starting, and the request
            // waits in the queue.
            if (serverReadyForMessaging) {
                sendingMessageSubject.onNext(MessagePackage(cms, request))

            } else {
                startInteractionIfNotRequested()
                userPendingMessageRequests.add(request)
            }
        return cms
    }

    /**
     * Called when the server becomes ready. Each queued request gets its own io subscription
     * outside the sending subject, and the list is cleared at once, before any reply arrives.
     */
    private fun sendPendingMessages() {
        if (userPendingMessageRequests.isNotEmpty()) {
            Timber.d("Sending ${userPendingMessageRequests.size} pending msgs")

            userPendingMessageRequests.forEach { msgPack ->
                sendUserChatMessageRequest(msgPack)
                        .filter { it.type != ChatEntryType.RichContent }
                        .subscribeOn(Schedulers.io())
                        .subscribeWithDefaults(
                                onError = { notifySendingMessageError(it) },
                                onSuccess = { onUserChatMessageReceivedByServer(it, msgPack.message) }
                        ).collect()
            }

            userPendingMessageRequests.clear()
        }
    }

    /**
     * Open so subclasses can react to the echo; the base version ignores sentMessageContent and
     * only maps and adds the DTO.
     */
    open fun onUserChatMessageReceivedByServer(chatMessageDto: ChatMessageDto, sentMessageContent: String? = null) {
        Timber.d("onUserChatMessageReceivedByServer (by the server), chatMessageDto: $chatMessageDto")
        addUserChatMessageFromServer(chatMessageDto)
    }

    /**
     * Marks messages as received by the external id from the event, then passes that same id to
     * every sending listener.
     */
    private fun onUserChatMessageDeliveredToAgentEvent(event: ChatMessageDeliveredToAgentEvent) {
        Timber.d("onUserChatMessageDeliveredToAgentEvent, event: $event")
        chatMessages.setMessagesReceived(event.dto.lastMessageExternalId)

        userMessageSendingListeners.forEach { it.onUserChatMessageDeliveredToAgent(event.dto.lastMessageExternalId) }
    }

    /**
     * Builds the payload: the title for quick-reply and URL buttons, the whole element as JSON for
     * postback, and an empty string for other types. The returned ghost is discarded because
     * addRichContentReplyToChat already added one.
     */
    private fun sendUserRichContentRequest(content: RichContentElement) {
        val msg = when (ButtonType.getType(content.type)) {
            ButtonType.QUICK_REPLY, ButtonType.URL -> content.title
            ButtonType.POSTBACK -> content.toJson()
            else -> ""
        }

        sendOrQueueChatMessageRequest(msg, ChatEntryType.RichContent)
    }

    /**
     * Declared above the init block, so it already exists when initMessageSendingStream runs
     * there; Kotlin runs property initializers and init blocks in source order.
     */
    private val sendingMessageSubject = PublishSubject.create<MessagePackage>()

    /**
     * flatMapCompletable runs each package's request as it comes, without waiting for the one
     * before. A failed request is logged and completes on its own, so the other requests keep
     * running; after any other error, retry resubscribes to the subject so later packages still go
     * out.
     */
    private fun initMessageSendingStream() {
        sendingMessageSubject
            .observeOn(Schedulers.io())
            // sendingMessageSubject emits a struct MessagePackage containing the ChatMessage and SendChatMessageRequest to include a specific ChatMessage object in the onSuccess block
            .flatMapCompletable { intermediateSendingPackage ->
                sendUserChatMessageRequest(intermediateSendingPackage.request)
                    .filter { it.type != ChatEntryType.RichContent }
                    .doOnSuccess { onUserChatMessageReceivedByServer(it, intermediateSendingPackage.chatMessage.text) }
                    .ignoreElement()
                    .doOnError { notifySendingMessageError(it) }
                    .onErrorComplete()
            }
            .retry()
            .subscribeWithDefaults()
            .collect()
    }

    /**
     * Pairs the displayed ghost with its request so the success step can reach the ghost's text.
     */
    public data class MessagePackage(val chatMessage: ChatMessage, val request: SendChatMessageRequest)

    private fun notifySendingMessageError(throwable: Throwable) {
        Timber.d("notifySendingMessageError, throwable: $throwable")
    }

    /**
     * Runs the given callback once for each attached file-upload listener, in the order they were
     * attached.
     */
    private fun notifyFilesListeners(action: (FileUploadListener) -> Unit) {
        sentFilesListeners.forEach { action(it) }
    }

    /**
     * Keeps a subscription in compositeDisposable. RxJava returns false, and disposes the
     * subscription, if the composite was already disposed.
     */
    private fun Disposable.collect(): Boolean {
        return compositeDisposable.add(this)
    }

    private fun constructChatMessageRequest(content: String, contentType: ChatEntryType): SendChatMessageRequest {
        return SendChatMessageRequest().apply {
            message = content
            type = contentType
        }
    }

    /**
     * Fired when a message is shown locally, whether it was streamed or queued.
     */
    private fun notifyUserChatMessageSent(chatMsg: ChatMessage) {
        userMessageSendingListeners.forEach { it.onUserMessageAddedToQueue(chatMsg) }

        Timber.d("notifyUserChatMessageSent, chat message: $chatMsg")
    }

    /**
     * Maps the server DTO as a Client message under the customer's display name;
     * insertOrUpdateMessage lets this server version take the place of the ghost in the list.
     */
    fun addUserChatMessageFromServer(chatMessageDto: ChatMessageDto) {
        val chatMessage = chatMessageMapper.mapToChatMessage(chatMessageDto, interactionObject.customerDisplayName, ChatMessageSource.Client)

        chatMessages.insertOrUpdateMessage(chatMessage)

        userMessageSendingListeners.forEach { listener -> listener.onUserMessageReceivedByTheServer(chatMessage) }
    }

    override fun attachChatFilesListener(listener: FileUploadListener) {
        sentFilesListeners.add(listener)
    }

    override fun attachChatSendingBlockedListener(listener: ChatSendingComponent.ChatSendingBlockedListener) {
        chatSendingBlockedListeners.add(listener)
    }

    override fun attachSystemMessageListener(listener: SystemMessageListener) {
        systemMessageListeners.add(listener)
    }

    override fun attachUserMessageSendingListener(listener: UserMessageSendingListener) {
        userMessageSendingListeners.add(listener)
    }

    /**
     * After cancelling, removes the list entry whose text exactly matches the localized
     * file-transfer-started system text.
     */
    override fun cancelUserFileUploading(event: CustomerFileEvent) {
        Timber.d("cancelUploading, event: $event")
        customerFileManager.cancelUploading()
        chatMessages.removeMessage { it.text.contentEquals(textResourcesProvider.getText(ApplicationTextResourcesKey.FileTransferDownloadStartedSystemMessage)) }
    }

    override fun detachChatFilesListener(listener: FileUploadListener) {
        sentFilesListeners.remove(listener)
    }

    override fun detachChatSendingBlockedListener(listener: ChatSendingComponent.ChatSendingBlockedListener) {
        chatSendingBlockedListeners.remove(listener)
    }

    override fun detachSystemMessageListener(listener: SystemMessageListener) {
        systemMessageListeners.remove(listener)
    }

    override fun detachUserMessageSendingListener(listener: UserMessageSendingListener) {
        userMessageSendingListeners.remove(listener)
    }

    /**
     * For postback, the localized selected-option note and the title are joined with one space,
     * for example "note" and "Yes" give "note Yes"; other types show just the title, which may be
     * null.
     */
    open fun getRichContentAnswerDisplayContent(content: RichContentElement): String? {
        return when (ButtonType.getType(content.type)) {
            ButtonType.QUICK_REPLY, ButtonType.URL -> content.title
            ButtonType.POSTBACK -> "${textResourcesProvider.getText(ApplicationTextResourcesKey.EntryNoteForSelectedOption)} ${ content.title }"
        }
    }


    /**
     * Example: "" then "h" sends typing; "h" then "hi" sends nothing; "hi" then "" clears typing.
     * The cache is updated in every case.
     */
    override fun notifyUserTextInput(input: String) {
        Timber.d("notifyUserTextInput, cachedUserInput: $cachedUserInput, input: $input")
        if (cachedUserInput.isEmpty() && input.isNotEmpty()) {
            sendUserTypingStatus(true)
        } else if (cachedUserInput.isNotEmpty() && input.isEmpty()) {
            sendUserTypingStatus(false)
        }

        cachedUserInput = input
    }

    /**
     * The failed event's transfer may be null, so a null id can reach updateFileMessage.
     */
    override fun onFileUploadFailed(event: FileUploadFailedEvent) {
        Timber.d("onFileUploadFailed, event: $event")
        chatMessages.updateFileMessage(event.fileTransferEvent?.id)

        notifyFilesListeners { it.onFileUploadFailed(event) }
    }

    override fun onFileUploadFinished(event: FileUploadFinishedEvent) {
        Timber.d("onFileUploadFinished, event: $event")
        chatMessages.updateFileMessage(event.fileTransferEvent.id)

        notifyFilesListeners { it.onFileUploadFinished(event) }
    }

    override fun onFileUploadProgress(event: FileUploadProgressEvent) {
        Timber.d("onFileUploadProgress, event: $event")
        chatMessages.updateFileMessage(event.fileTransferEvent.id)

        notifyFilesListeners { it.onFileUploadProgress(event) }
    }

    /**
     * Only the started event adds a file entry to the list; progress, finished and failed events
     * update it by transfer id.
     */
    override fun onFileUploadStarted(event: FileUploadStartedEvent) {
        Timber.d("onFileUploadStarted, event: $event")
        chatMessages.insertOrUpdateMessage(event.mapToFileMessage())

        notifyFilesListeners { it.onFileUploadStarted(event) }
    }

    override fun onServerNotReadyForMessaging() {
        Timber.d("onServerNotReadyForMessaging")
        serverReadyForMessaging = false
    }

    /**
     * The flag is set before the flush, so anything sent during or after it goes straight to the
     * stream.
     */
    override fun onServerReadyForMessaging() {
        Timber.d("onServerReadyForMessaging")
        serverReadyForMessaging = true

        sendPendingMessages()
    }

    /**
     * Listeners get the result of removeMessage as it comes back, even when no entry with that
     * source was found.
     */
    override fun removeUserSystemMessage(systemChatMessageSource: ChatMessageSource) {
        val removedMessage = chatMessages.removeMessage { it.source == systemChatMessageSource }

        Timber.d("removeUserSystemMessage, source: $systemChatMessageSource, removed: $removedMessage")
        systemMessageListeners.forEach { it.onSystemMessageRemoved(removedMessage) }
    }

    override fun sendUserChatMessage(content: String) {
        sendMessageOrAddToQueue(content, ChatEntryType.ChatMessage)
    }

    /**
     * The local display entry comes first, then the payload is sent or queued.
     */
    override fun sendUserRichContent(content: RichContentElement) {
        addRichContentReplyToChat(content)
        sendUserRichContentRequest(content)
    }

    /**
     * Only one Disclaimer is kept in the list; other sources may repeat. System entries use the
     * author "SYSTEM" and are not marked as the customer's own.
     */
    override fun sendUserSystemMessage(systemChatMessageSource: ChatMessageSource, content: String) {
        if (systemChatMessageSource == ChatMessageSource.Disclaimer && chatMessages.any { it.source == ChatMessageSource.Disclaimer }) {
            return
        }

        val systemChatMessage = ChatMessage("SYSTEM", content, Date(timeProvider.timeInMillis), false, systemChatMessageSource)

        chatMessages.insertOrUpdateMessage(systemChatMessage)

        Timber.d("sendUserSystemMessage, systemChatMessageSource: $systemChatMessageSource")
        systemMessageListeners.forEach { it.onSystemMessageAdded(systemChatMessage) }
    }

    /**
     * Before the interaction is initialized, typing changes are only logged and never reach the
     * server.
     */
    override fun sendUserTypingStatus(typing: Boolean) {
        if (interactionObject.isInitialized) {
            Timber.d("sendUserTypingStatus, typing: $typing")
            if (typing) {
                sendUserTypingMessage()
            } else {
                clearUserTypingMessage()
            }
        } else {
            Timber.i("sendUserTypingStatus called, but interaction is not initialized; server not notified")
        }
    }

    /**
     * The file must be selected before startUploading; progress then comes back through the
     * FileUploadListener callbacks above.
     */
    override fun startUserFileUploading(event: CustomerFileEvent) {
        Timber.d("startUploading, event: $event")
        customerFileManager.selectFileToSend(event)
        customerFileManager.startUploading()
    }

    /**
     * Coming back online starts the interaction only if queued messages are waiting to be sent.
     */
    override fun notifyConnectionAvailable() {
        // Do not init interaction engine for messages if no pending ones
        if (userPendingMessageRequests.isNotEmpty()) {
            startInteractionIfNotRequested()
        }
    }

    override fun notifyConnectionUnavailable() {
        // Nothing to do
    }

    /**
     * Registers this object for file-upload, server-readiness and connectivity callbacks. The
     * delivered-to-agent stream is handled on the main thread and is not added to the composite.
     */
    init {
        filesSendingComponent.attachSendingFilesListener(this)
        initializingComponent.attachServerReadyForMessagingListener(this)
        connectivityProvider.addConnectivityAvailabilityListener(this)

        chatMessagesEventProvider
            .chatMessageDeliveredToAgentStream
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onUserChatMessageDeliveredToAgentEvent)

        initMessageSendingStream()
    }
}
