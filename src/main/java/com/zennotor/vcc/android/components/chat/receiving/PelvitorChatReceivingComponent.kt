/*
 * Turns everything a consultant sends during a chat into entries of the shared ChatMessagesList:
 * text messages, typing indicators, file transfers, surveys and link previews. Consultant messages
 * and typing events come from streams subscribed in init and run on the main thread. File, survey
 * and upload-request callbacks come through the listener interfaces this component registers
 * itself on. Each handler builds or updates a ChatMessage, inserts it into the list, then notifies
 * the matching listener lists and, for consultant messages with an external id, reports the
 * message as read on an io thread. Shared state across calls is the per-party typing map, the
 * pending preview ids and the background-delivery flag.
 */
package com.zennotor.vcc.android.components.chat.receiving

import android.annotation.SuppressLint
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.zennotor.util.Action1
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.activities.fragments.chat.SurveyChatMessage
import com.zennotor.vcc.android.components.chat.ChatLinkPreviewRepository
import com.zennotor.vcc.android.components.chat.callbacks.ChatHistoryUpdatedListener
import com.zennotor.vcc.android.components.chat.callbacks.ChatLinkPreviewUpdatedListener
import com.zennotor.vcc.android.components.chat.callbacks.ChatSurveyListener
import com.zennotor.vcc.android.components.chat.callbacks.ConsultantMessagesListener
import com.zennotor.vcc.android.components.chat.callbacks.ConsultantTypingListener
import com.zennotor.vcc.android.components.chat.callbacks.NewActionInChatListener
import com.zennotor.vcc.android.components.chat.callbacks.NewActionInChatListener.ActionType
import com.zennotor.vcc.android.components.chat.files.callbacks.FileDownloadListener
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadAddedToQueueEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadStartedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileTransferEvent
import com.zennotor.vcc.android.components.chat.files.preview.PreviewCacheManager
import com.zennotor.vcc.android.components.chat.history.ChatHistoryRepository
import com.zennotor.vcc.android.components.chat.isTypingMessage
import com.zennotor.vcc.android.components.chat.list.ChatMessagesList
import com.zennotor.vcc.android.components.chat.mappers.ChatMessageMapper
import com.zennotor.vcc.android.components.conference.ConferenceComponent
import com.zennotor.vcc.android.components.survey.callbacks.ChatSurveyServerCommunicationListener
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyComponent
import com.zennotor.vcc.android.events.chat.ConsultantChatMessageReceivedEvent
import com.zennotor.vcc.android.events.chat.ConsultantTypingEvent
import com.zennotor.vcc.android.feature.richContent.model.RichContentGeneralMessage
import com.zennotor.vcc.android.helpers.LinkFinder
import com.zennotor.vcc.android.rest.ChatMessageReadRequest
import com.zennotor.vcc.android.rest.GetSurveyByIdResponse
import com.zennotor.vcc.android.rest.IsReadMessageType
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.communication.service.ICustomerChatService
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.events.ChatMessagesEventProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController
import com.zennotor.vcc.shared.interaction.clientWindowState.PelvitorAppVisibilityState
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap

/**
 * Singleton scope means the stream subscriptions and self-registrations in init happen once per
 * injector, and every screen attaching listeners shares the same listener lists and message list.
 */
@Singleton
class PelvitorChatReceivingComponent @Inject constructor(
    private val chatMessages: ChatMessagesList,
    private val chatMessageMapper: ChatMessageMapper,
    private val filesReceivingComponent: FilesReceivingComponent,
    private val chatPreviewFileRepository: ChatPreviewFileRepository,
    surveyComponent: ChatSurveyComponent,
    chatMessagesEventProvider: ChatMessagesEventProvider,
    private val textResourcesProvider: ITextResourcesProvider,
    private val interactionObject: IInteractionObject,
    private val customerChatService: ICustomerChatService,
    private val chatLinkPreviewRepository: ChatLinkPreviewRepository,
    private val linkFinder: LinkFinder,
    private val clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider,
    private val conferenceComponent: ConferenceComponent,
    private val filesManager: FilesManager,
    private val chatHistory: ChatHistoryRepository,
    private val clientWindowStateController: ClientWindowStateController
) : ChatReceivingComponent, FileDownloadListener,
    ChatSurveyServerCommunicationListener,
    FilesManager.FileRequestChangedListener {

    /**
     * Tracks whether the single typing placeholder is currently in chatMessages, so repeated
     * "typing" events insert it only once; it is cleared only when no party in isTypingMap is
     * typing.
     */
    @Volatile
    private var isTypingVisible: Boolean = false

    private val consultantTypingListeners = mutableListOf<ConsultantTypingListener>()
    private val chatSurveyListeners = mutableListOf<ChatSurveyListener>()
    private val consultantMessagesListeners = mutableListOf<ConsultantMessagesListener>()
    private val newActionInChatListeners = mutableListOf<NewActionInChatListener>()
    private val linkPreviewUpdateListeners = mutableListOf<ChatLinkPreviewUpdatedListener>()

    /**
     * Set to true when a consultant message arrives while the app visibility state is Background;
     * read through hasMessagesDeliveredWhileBackground and reset to false by
     * setMessagesDeliveredWhileBackground.
     */
    private var messagesDeliveredWhileBackgrounded: Boolean = false

    /**
     * Ids of consultant attachments whose preview lookup is in flight; while an id is here, a
     * repeated file event for it only refreshes the entry instead of creating a second message.
     */
    private val filePreviewRequestQueue = mutableListOf<String>()

    /**
     * Keeps track of party's typing status.
     * It is necessary when more than one consultant is in the chat.
     */
    private val isTypingMap: MutableMap<String, Boolean> = LinkedHashMap<String, Boolean>()

    /**
     * Both streams subscribe and observe on the main thread, so the message and typing handlers,
     * and the list mutations they make, run on the main thread.
     */
    init {
        Timber.d("init")

        chatMessagesEventProvider.consultantTypingStream
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<ConsultantTypingEvent> { this.onConsultantTypingReceivedEvent(it) })

        chatMessagesEventProvider.consultantChatMessageReceivedStream
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<ConsultantChatMessageReceivedEvent> { this.onConsultantChatMessageReceivedEvent(it) })

        // Registers this component with the file, survey and file-request sources so the callback
        // methods below get called.
        filesReceivingComponent.attachChatFilesListener(this)
        surveyComponent.attachChatSurveyListener(this)
        filesManager.attachFileRequestReceivedListener(this)
    }

    override fun addChatHistory(historyMessages: List<ChatMessage>) {
        chatMessages.addHistoricalMessages(historyMessages)
    }

    /**
     * File download listeners are held by filesReceivingComponent, not here, so outside listeners
     * get the same events this component receives.
     */
    override fun attachChatFilesListener(listener: FileDownloadListener) {
        filesReceivingComponent.attachChatFilesListener(listener)
    }

    override fun attachChatLinkPreviewUpdatedListener(listener: ChatLinkPreviewUpdatedListener) {
        linkPreviewUpdateListeners.add(listener)
    }

    override fun attachChatSurveyListener(listener: ChatSurveyListener) {
        chatSurveyListeners.add(listener)
    }

    override fun attachConsultantMessagesListener(listener: ConsultantMessagesListener) {
        consultantMessagesListeners.add(listener)
    }

    override fun attachConsultantTypingListener(listener: ConsultantTypingListener) {
        consultantTypingListeners.add(listener)
    }

    /**
     * History listeners are kept by ChatHistoryRepository; this method and its detach counterpart
     * only forward.
     */
    override fun attachHistoryUpdatedListener(listener: ChatHistoryUpdatedListener) {
        chatHistory.attachChatHistoryUpdatedListener(listener)
    }

    override fun attachNewActionInChatListener(listener: NewActionInChatListener) {
        newActionInChatListeners.add(listener)
        Timber.d("attachNewActionInChatListener, listener: $listener, listeners: $newActionInChatListeners")
    }

    override fun detachChatFilesListener(listener: FileDownloadListener) {
        filesReceivingComponent.detachChatFilesListener(listener)
    }

    override fun detachChatLinkPreviewUpdatedListener(listener: ChatLinkPreviewUpdatedListener) {
        linkPreviewUpdateListeners.remove(listener)
    }

    override fun detachChatSurveyListener(listener: ChatSurveyListener) {
        chatSurveyListeners.remove(listener)
    }

    override fun detachConsultantMessagesListener(listener: ConsultantMessagesListener) {
        consultantMessagesListeners.remove(listener)
    }

    override fun detachConsultantTypingListener(listener: ConsultantTypingListener) {
        consultantTypingListeners.remove(listener)
    }

    override fun detachHistoryUpdatedListener(listener: ChatHistoryUpdatedListener) {
        chatHistory.detachChatHistoryUpdatedListener(listener)
    }

    override fun detachNewActionInChatListener(listener: NewActionInChatListener) {
        newActionInChatListeners.remove(listener)
        Timber.d("detachNewActionInChatListener, listener: $listener, listeners: $newActionInChatListeners")
    }

    override fun hasMessagesDeliveredWhileBackground(): Boolean = messagesDeliveredWhileBackgrounded

    /**
     * Added-to-queue and started both go through addFileMessageToChatMessagesList, which checks
     * for an existing entry by file id, so whichever event comes first creates the message and the
     * other only refreshes it.
     */
    override fun onFileDownloadAddedToQueue(event: FileDownloadAddedToQueueEvent) {
        Timber.d("onFileDownloadAddedToQueue, event: $event")

        addFileMessageToChatMessagesList(event.fileTransferEvent)
    }

    override fun onFileDownloadFailed(event: FileDownloadFailedEvent) {
        Timber.d("onFileDownloadFailed, event: $event")

        // The failed event's transfer may be null, in which case a null id is passed to
        // updateFileMessage.
        chatMessages.updateFileMessage(event.fileTransferEvent?.id)
    }

    override fun onFileDownloadFinished(event: FileDownloadFinishedEvent) {
        Timber.d("onFileDownloadFinished, event: $event")

        chatMessages.updateFileMessage(event.fileTransferEvent.id)
        // Finishing refreshes the file entry and tells action listeners; progress events only
        // refresh the entry.
        notifyActionListeners { onNewActionInChat(ActionType.FILE_DOWNLOAD_FINISHED) }
    }

    override fun onFileDownloadProgress(event: FileDownloadProgressEvent) {
        Timber.d("onFileDownloadProgress, event: $event")

        chatMessages.updateFileMessage(event.fileTransferEvent.id)
    }

    @SuppressLint("CheckResult")
    override fun onFileDownloadStarted(event: FileDownloadStartedEvent) {
        Timber.d("onFileDownloadStarted, event: $event")

        addFileMessageToChatMessagesList(event.fileTransferEvent)
        notifyActionListeners { onNewActionInChat(ActionType.FILE_DOWNLOAD_STARTED) }
    }

    /**
     * Maps the flag to UPLOAD_REQUEST_ACTIVE or UPLOAD_REQUEST_INACTIVE for action listeners; the
     * notification variant below does the same with the notification action types.
     */
    override fun onFileRequestChanged(isActive: Boolean) {
        if (isActive) {
            notifyActionListeners { onNewActionInChat(ActionType.UPLOAD_REQUEST_ACTIVE) }
        } else {
            notifyActionListeners { onNewActionInChat(ActionType.UPLOAD_REQUEST_INACTIVE) }
        }
    }

    override fun onFileRequestNotificationChanged(isActive: Boolean) {
        if (isActive) {
            notifyActionListeners { onNewActionInChat(ActionType.UPLOAD_REQUEST_NOTIFICATION_ACTIVE) }
        } else {
            notifyActionListeners { onNewActionInChat(ActionType.UPLOAD_REQUEST_NOTIFICATION_INACTIVE) }
        }
    }

    /**
     * Removes the message whose source is ChatSurvey and passes it to survey listeners; when no
     * survey message is in the list, nothing is notified.
     */
    override fun onSurveyCanceledSentToServer() {
        val message = chatMessages.removeMessage { it.source == ChatMessageSource.ChatSurvey }

        if (message != null) {
            for (listener in chatSurveyListeners) {
                listener.onSurveyChatMessageRemoved(message as SurveyChatMessage)
            }
        }
    }

    /**
     * The survey entry has empty sender and text, is stamped with the current time and carries the
     * server survey; it goes into the list before survey listeners are told it was added.
     */
    override fun onSurveyReceivedFromServer(survey: GetSurveyByIdResponse) {
        val chatSurveyMessage = SurveyChatMessage(
            "",
            "",
            Calendar.getInstance().time,
            true,
            ChatMessageSource.ChatSurvey
        )
        chatSurveyMessage.survey = survey
        chatMessages.insertOrUpdateMessage(chatSurveyMessage)

        for (listener in chatSurveyListeners) {
            listener.onSurveyAddedToChat(chatSurveyMessage)
        }
    }

    /**
     * Finds the most recent ChatSurvey message and sets it to Answered when accepted, otherwise
     * Rejected; the instance is changed in place and handed to listeners without another list
     * update.
     */
    override fun onSurveySentToServer(isAccepted: Boolean) {
        val message =
            chatMessages.lastOrNull { it.source == ChatMessageSource.ChatSurvey } as SurveyChatMessage?

        if (message != null) {
            message.surveyState =
                when {
                    isAccepted -> SurveyChatMessage.SurveyState.Answered
                    else -> SurveyChatMessage.SurveyState.Rejected
                }

            for (listener in chatSurveyListeners) {
                listener.onSurveyChatMessageSent(message)
            }
        }
    }

    override fun rearrangeDateSeparators() {
        chatMessages.rearrangeDateSeparators()
    }

    /**
     * Resets the flag, so hasMessagesDeliveredWhileBackground returns false until another
     * consultant message arrives while the app is in the background.
     */
    override fun setMessagesDeliveredWhileBackground() {
        messagesDeliveredWhileBackgrounded = false
    }

    /**
     * Creates the chat entry for an incoming file, or refreshes the existing one when the file id
     * is already pending a preview or already present in the list.
     */
    private fun addFileMessageToChatMessagesList(event: FileTransferEvent) {
        if (filePreviewRequestQueue.contains(event.id) ||
            chatMessages.search { it.fileId == event.id }.isNotEmpty()
        ) {
            chatMessages.updateFileMessage(event.id)
            return
        }

        // An empty consultantFullName is replaced by "file". For example, with no partyPublicId
        // and an empty full name the sender shows as "file", while a partyPublicId with a known
        // display name shows that name.
        val consultantName =
            if (interactionObject.consultantFullName.isEmpty()) "file" else interactionObject.consultantFullName
        // A known party without a display name falls back to "file", not to the consultant name
        val consultantVisibleName = event.partyPublicId
            ?.let { conferenceComponent.getPartyData(it)?.displayName ?: "file" }
            ?: consultantName

        // The text comes from the FileSendingStarted resource and the timestamp is the event's
        // epoch milliseconds; setFileInfo's result is cast back to ChatMessage.
        val message = ChatMessage(
            consultantVisibleName,
            textResourcesProvider.getText(ApplicationTextResourcesKey.FileSendingStarted),
            Date(event.timestamp),
            false,
            event.source,
            false,
            event.externalId,
            event.partyPublicId
        ).setFileInfo(event.name, event.id, event.size, event.extension, event.source) as ChatMessage

        // A preview is fetched only for consultant attachments with a supported extension, no
        // preview name yet and no lookup already pending; all other files are inserted at once.
        if (message.source == ChatMessageSource.ConsultantAttachment &&
            !filePreviewRequestQueue.contains(message.fileId) &&
            PreviewCacheManager.isSupportedExtension(message.fileExtension) &&
            message.previewFileName.isNullOrEmpty()
        ) {
            // The id is queued before the async call, so a second event for the same file during
            // the lookup takes the refresh path at the top instead of adding a duplicate.
            filePreviewRequestQueue.add(message.fileId)

            // The lookup runs on the io scheduler and is observed on the main thread, so the
            // success callback inserts the message and notifies listeners there. In this branch the
            // message enters the list only after the preview name arrives; on error the id is only
            // dropped and the error logged.
            chatPreviewFileRepository.getChatPreviewFile(message.fileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer<String> { previewFileName ->
                        message.previewFileName = previewFileName
                        chatMessages.insertOrUpdateMessage(message)

                        notifyActionListeners { onNewActionInChat(ActionType.FILE_DOWNLOAD_STARTED) }
                        consultantMessagesListeners.forEach {
                            it.onConsultantChatMessageReceived(
                                message
                            )
                        }

                        // The id is removed after the insert, so a file event arriving in between
                        // still finds the pending id or the list entry and refreshes instead of
                        // duplicating.
                        filePreviewRequestQueue.remove(message.fileId)
                    },
                    Consumer<Throwable> { t ->
                        Timber.e(t)
                        filePreviewRequestQueue.remove(message.fileId)
                    }
                )
        } else {
            chatMessages.insertOrUpdateMessage(message)
            consultantMessagesListeners.forEach { it.onConsultantChatMessageReceived(message) }
        }

        // The read receipt is requested for both branches; setMessageAsRead itself skips
        // non-consultant messages and those without an external id.
        setMessageAsRead(message, IsReadMessageType.FileMessage)
    }

    /**
     * Before the interaction is initialized, the generic ConsultantDisplayName text is used.
     * Afterwards, the party's display name is used when a sender id resolves, otherwise
     * consultantFullName. The typing handler passes no id, so it always gets consultantFullName or
     * the generic text.
     */
    private fun getConsultantVisibleName(partyPublicId: String? = null): String {
        return if (interactionObject.isInitialized) {
            partyPublicId
                ?.let { conferenceComponent.getPartyData(it)?.displayName }
                ?: interactionObject.consultantFullName
        } else {
            textResourcesProvider.getText(ApplicationTextResourcesKey.ConsultantDisplayName)
        }
    }

    @SuppressLint("CheckResult")
    private fun getLinkPreview(chatMessage: ChatMessage) {
        // findLinksInText returns a pair whose second part holds the links found; only the first
        // link becomes the message's link url, or null when none is found.
        chatMessage.setLinkUrl(
            linkFinder.findLinksInText(chatMessage.text).second.firstOrNull()
        )

        // The repository emits the message with its preview filled in, which updateLinkPreview
        // writes back into the list on the main thread; failures are only logged.
        chatLinkPreviewRepository.getLinkPreview(chatMessage)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<ChatMessage> { message -> updateLinkPreview(message) },
                Consumer<Throwable> { t -> Timber.e(t) }
            )
    }

    /**
     * Takes a lambda with NewActionInChatListener as receiver, so callers write
     * onNewActionInChat(...) and it runs once per attached listener.
     */
    private fun notifyActionListeners(action: NewActionInChatListener.() -> Unit) {
        newActionInChatListeners.forEach { action.invoke(it) }
    }

    /**
     * Handles one consultant text message: resolves the sender name from the sender public id,
     * maps the message, stores it, notifies listeners, then starts the link preview, the read
     * receipt and the background flag update.
     */
    private fun onConsultantChatMessageReceivedEvent(event: ConsultantChatMessageReceivedEvent) {
        val consultantVisibleName = getConsultantVisibleName(event.callbackMetaData.senderPublicId)

        val chatMessage = chatMessageMapper
            .mapToChatMessage(
                event.message,
                consultantVisibleName,
                ChatMessageSource.Consultant,
                partyPublicId = event.callbackMetaData.senderPublicId
            )

        // The list is updated before listeners are called, so a listener that reads chatMessages
        // already sees the new entry.
        chatMessages.insertOrUpdateMessage(chatMessage)
        consultantMessagesListeners.forEach { it.onConsultantChatMessageReceived(chatMessage) }
        notifyActionListeners { onNewActionInChat(ActionType.TEXT) }

        // A link preview is requested only when the configuration enables hyperlinks with images,
        // the text contains a link and the message is not rich content.
        if (clientApplicationConfigurationProvider.isHyperLinkWithImageEnabled()) {
            val hasLink = linkFinder.hasLink(chatMessage.text)

            if (hasLink && chatMessage !is RichContentGeneralMessage) {
                getLinkPreview(chatMessage)
            }
        }

        setMessageAsRead(chatMessage, IsReadMessageType.ChatMessage)

        val appVisibilityState = clientWindowStateController.appVisibilityState

        // Only the Background visibility state sets the flag, and this handler never clears it.
        if (appVisibilityState == PelvitorAppVisibilityState.Background) {
            messagesDeliveredWhileBackgrounded = true
        }
    }

    /**
     * Keeps one shared typing placeholder in the list for all consultants, shown while at least
     * one known party is typing.
     */
    private fun onConsultantTypingReceivedEvent(event: ConsultantTypingEvent) {
        val consultantVisibleName = getConsultantVisibleName()
        Timber.d("onConsultantTypingReceivedEvent, event: $event")

        val isTypingChatMessage = chatMessageMapper
            .mapToTypingMessage(
                event.message,
                consultantVisibleName,
                ChatMessageSource.Consultant
            )

        // Events without a sender id leave the map unchanged, so the count below reflects earlier
        // events only.
        event.callbackMetaData.senderPublicId?.let {
            isTypingMap[it] = event.typing
        }

        // Example: parties A and B both typing gives a count of 2; A stops, so the count is 1 and
        // the placeholder stays; B stops, so the count is 0 and the placeholder is removed.
        val agentTypingCount = isTypingMap.values.count { it }
        Timber.d("onConsultantTypingReceivedEvent: agentTypingCount: $agentTypingCount")

        if (agentTypingCount > 0) {
            if (!isTypingVisible) {
                isTypingVisible = true
                chatMessages.insertOrUpdateMessage(isTypingChatMessage)
            }
        } else {
            // Removal matches any entry isTypingMessage recognizes, not only the one inserted
            // above.
            chatMessages.removeMessage { it.isTypingMessage() }
            isTypingVisible = false
        }

        // Listeners are notified on every typing event with the current visibility, even when the
        // placeholder did not change.
        consultantTypingListeners.forEach { listener ->
            listener.onConsultantTypingStatusReceived(isTypingChatMessage, isTypingVisible)
        }
    }

    /**
     * Read receipts are sent only for messages from a consultant source that carry a non-empty
     * external id, since the request identifies the last read message by that id.
     */
    private fun setMessageAsRead(chatMessage: ChatMessage, messageType: IsReadMessageType?) {
        if (!chatMessage.isSourceConsultant || chatMessage.externalId.isNullOrEmpty()) return

        // Completable.create defers the work until subscription, and subscribeOn(io) makes the
        // request build and service call run on an io thread; the service's success and failure
        // callbacks complete or fail the Completable.
        val setLastReadMessageCompletable = Completable.create { emitter ->
            val request = ChatMessageReadRequest()
            request.setLastMessageExternalId(chatMessage.externalId)
            request.setMessageType(messageType)

            customerChatService.chatMessageRead(
                request,
                { emitter.onComplete() },
                Action1 { emitter.onError(it) }
            )
        }.subscribeOn(Schedulers.io())

        // Both outcomes are only logged with the message text.
        setLastReadMessageCompletable.subscribeWithDefaults(
            onError = {
                Timber.e(
                    it, "setMessageAsRead error: ${chatMessage.text}"
                )
            },
            onComplete = { Timber.d("setMessageAsRead: ${chatMessage.text}") }
        )
    }

    /**
     * Writes the message with its link preview back into the list and then tells link preview
     * listeners, which get no arguments and must read the list themselves.
     */
    private fun updateLinkPreview(chatMessage: ChatMessage) {
        chatMessages.insertOrUpdateMessage(chatMessage)

        linkPreviewUpdateListeners.forEach { it.onLinkPreviewUpdated() }
    }
}
