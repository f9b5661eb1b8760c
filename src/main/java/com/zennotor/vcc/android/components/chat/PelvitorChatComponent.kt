/*
 * Gives the app one chat facade: message sending and receiving are delegated to the injected
 * components, and the shared ChatMessagesList answers the counting and status queries. Messages
 * count as current when they are at or after the interaction's start timestamp. Working-hours
 * questions go to the out-of-working-hours provider. At construction the instance registers as a
 * room party listener, so guest agents joining or leaving become system messages. Marking a
 * message read builds a request and calls the chat service on the IO scheduler.
 */
package com.zennotor.vcc.android.components.chat

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.components.chat.files.callbacks.ChatFileTransferListener
import com.zennotor.vcc.android.components.chat.files.callbacks.FileDownloadListener
import com.zennotor.vcc.android.components.chat.files.callbacks.FileUploadListener
import com.zennotor.vcc.android.components.chat.history.ChatHistoryRepository
import com.zennotor.vcc.android.components.chat.list.ChatMessagesList
import com.zennotor.vcc.android.components.chat.receiving.ChatReceivingComponent
import com.zennotor.vcc.android.components.chat.sending.ChatSendingComponent
import com.zennotor.vcc.android.components.conference.ConferenceComponent
import com.zennotor.vcc.android.components.conference.RoomActivePartiesChangedListener
import com.zennotor.vcc.android.components.conference.RoomActivePartiesChangedListener.ChangeType
import com.zennotor.vcc.android.components.conference.model.PartyData
import com.zennotor.vcc.android.components.initializing.outofworkinghours.OutOfWorkingHoursStateProvider
import com.zennotor.vcc.android.helpers.HyperlinkHelper
import com.zennotor.vcc.android.rest.ChatMessageReadRequest
import com.zennotor.vcc.android.rest.IsReadMessageType
import com.zennotor.vcc.shared.communication.service.ICustomerChatService
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Interface members not overridden below go straight to chatReceivingComponent or
 * chatSendingComponent through Kotlin delegation; the overrides here wrap or replace those calls.
 */
@Singleton
class PelvitorChatComponent @Inject constructor(
	private val chatMessages: ChatMessagesList,
	private val chatHistory: ChatHistoryRepository,
	private val interactionObject: IInteractionObject,
	private val outOfWorkingHoursStateProvider: OutOfWorkingHoursStateProvider,
	@Named("isDateSeparatorEnabled")
	private val dateSeparatorsEnabled: Boolean,
	@Named("isBzwbkFeaturesEnabled")
	private val bzwbkFeaturesEnabled: Boolean,
	private val customerChatService: ICustomerChatService,
	private val chatReceivingComponent: ChatReceivingComponent,
	private val chatSendingComponent: ChatSendingComponent,
	private val conferenceComponent: ConferenceComponent,
	private val textResourcesProvider: ITextResourcesProvider
) : ChatComponent,
	ChatReceivingComponent by chatReceivingComponent,
	ChatSendingComponent by chatSendingComponent,
	RoomActivePartiesChangedListener {

	// Matches Windows line endings literally, so they can be replaced with "\n" before sending
	private val REGEX_NEWLINE_WINDOWS_FIX: Pattern by lazy {
		Pattern.compile("\r\n", Pattern.LITERAL)
	}

	/**
	 * Registration happens while the object is constructed, so party changes can arrive as soon as
	 * injection finishes.
	 */
	init {
		Timber.d("init")
		conferenceComponent.attachRoomActivePartiesChangeListener(this)
	}

	override fun attachChatFilesListener(listener: ChatFileTransferListener) {
		Timber.v("attachChatFilesListener, listener: $listener")

		// Each cast picks the delegated overload for one interface, so the same listener is
		// attached for both downloads and uploads.
		attachChatFilesListener(listener as FileDownloadListener)
		attachChatFilesListener(listener as FileUploadListener)
	}

	override fun detachChatFilesListener(listener: ChatFileTransferListener) {
		Timber.v("detachChatFilesListener, listener: $listener")

		// Mirrors attach: the listener is removed from both download and upload notifications.
		detachChatFilesListener(listener as FileDownloadListener)
		detachChatFilesListener(listener as FileUploadListener)
	}

	override fun getChatHistory(): Single<List<ChatMessage>> =
		chatHistory.getAdditionalChatHistory()

	override fun getChatMessages(): ChatMessagesList = chatMessages

	/**
	 * Keeps messages stamped at or after the interaction start: with a start of 1000, messages at
	 * 999 and 1000 leave only the one at 1000.
	 */
	override fun getChatMessagesFromCurrentInteraction(): List<ChatMessage> =
		chatMessages.filter { msg -> msg.unixTimestamp >= interactionObject.interactionStartedUnixTimestamp }

	/**
	 * Null from the provider is passed through unchanged.
	 */
	override fun getTimeToOutOfWorkingHours(): Int? =
		outOfWorkingHoursStateProvider.chatRemainingWorkingTimeInSeconds

	/**
	 * Counts every message whose hasFileContent is true, whatever its source.
	 */
	override fun getTotalReceivedFilesCount(): Int {
		val result = chatMessages.search { it.hasFileContent() }.size

		Timber.d("getTotalReceivedFilesCount, result: $result")

		return result
	}

	/**
	 * Each consultant message adds all hyperlinks found in its text: two consultant messages with
	 * 2 and 1 links give 3, and client messages add nothing.
	 */
	override fun getTotalReceivedLinksCount(): Int {
		val result =
			chatMessages
				.filter { it.isSourceConsultant }
				.flatMap { HyperlinkHelper.getAllHyperLinks(it.text) }
				.count()

		Timber.d("getTotalReceivedLinksCount, result: $result")

		return result
	}

	/**
	 * Same count as above, but messages flagged historical are skipped, leaving only those from
	 * the live session.
	 */
	override fun getTotalReceivedLinksCountFromCurrentInteraction(): Int {
		val result =
			chatMessages
				.filter { it.isSourceConsultant && !it.isHistorical }
				.flatMap { HyperlinkHelper.getAllHyperLinks(it.text) }
				.count()

		Timber.d("getTotalReceivedLinksCount, result: $result")

		return result
	}

	/**
	 * Returns at the first consultant or client message, so a list holding only other sources,
	 * such as system information, gives false.
	 */
	override fun hasReceivedOrSentAnyMessage(): Boolean {
		if (chatMessages.isEmpty()) {
			return false
		}

		for (message in chatMessages) {
			if (message.isSourceConsultant || message.isSourceClient) {
				return true
			}
		}

		return false
	}

	override fun isChatWorkingHours(): Boolean =
		outOfWorkingHoursStateProvider.chatChannelAvailable

	/**
	 * Null when the current interaction has no consultant or attachment message; otherwise the
	 * seen flag of the latest one.
	 */
	override fun isConsultantLastMessageSeen(): Boolean? =
		getChatMessagesFromCurrentInteraction().lastOrNull {
			it.source == ChatMessageSource.Consultant ||
				it.source == ChatMessageSource.ConsultantAttachment
		}?.isSeen

	/**
	 * Only the final list entry is checked; earlier consultant messages don't matter.
	 */
	override fun isLastMessageConsultant(): Boolean =
		if (chatMessages.isEmpty()) {
			false
		} else {
			chatMessages.last().isSourceConsultant
		}

	override fun sendUserChatMessage(content: String) {
		// Trimming runs before the replace, so "  hi\r\nthere\r\n" becomes "hi\r\nthere" and then
		// "hi\nthere". quoteReplacement makes the replacement string literal.
		val normalizedContent = REGEX_NEWLINE_WINDOWS_FIX.matcher(content.trim())
			.replaceAll(Matcher.quoteReplacement("\n"))

		chatSendingComponent.sendUserChatMessage(normalizedContent)
		Timber.d("sendUserChatMessage, content: $content")
	}

	override fun setLastConsultantMessageAsRead() {
		// Picks the newest consultant message that has an external id and isn't yet delivered; if
		// there is none, no request is made.
		val messageToSetAsRead = chatMessages.lastOrNull {
			it.isSourceConsultant && !it.externalId.isNullOrEmpty() && !it.isDelivered
		} ?: return

		Timber.d("setLastConsultantAsRead, message was read: ${messageToSetAsRead.isDelivered}")

		val chatMessageReadRequest = ChatMessageReadRequest()

		chatMessageReadRequest.setLastMessageExternalId(messageToSetAsRead.externalId)

		// Only Consultant and ConsultantAttachment map to a request type; any other source returns
		// without contacting the service.
		val messageType: IsReadMessageType? = when (messageToSetAsRead.source) {
			ChatMessageSource.Consultant -> IsReadMessageType.ChatMessage
			ChatMessageSource.ConsultantAttachment -> IsReadMessageType.FileMessage
			else -> null
		} ?: return

		chatMessageReadRequest.setMessageType(messageType)

		// Wraps the callback-style service call in a Completable: success completes it and failure
		// is forwarded as an error. Nothing runs until the subscription below, and subscribeOn
		// moves the call onto an IO thread.
		val messageMarkedAsReadSingle = Completable
			.create { emitter: CompletableEmitter ->
				customerChatService.chatMessageRead(
					chatMessageReadRequest,
					{ emitter.onComplete() },
					emitter::onError
				)
			}.subscribeOn(Schedulers.io())

		// Both outcomes are only logged with the message text; callers get no result back.
		messageMarkedAsReadSingle.subscribeWithDefaults(
			onError = { throwable: Throwable ->
				Timber.e(
					throwable,
					"setMessageAsRead error: ${messageToSetAsRead.text}"
				)
			},
			onComplete = { Timber.d("setMessageAsRead: ${messageToSetAsRead.text}") }
		)
	}

	override fun rearrangeDateSeparators() {
		// Re-sorting separators happens only when they are enabled and the bzwbk features flag is
		// off; otherwise the call does nothing.
		if (dateSeparatorsEnabled && !bzwbkFeaturesEnabled) {
			chatReceivingComponent.rearrangeDateSeparators()
		}
	}

	override fun roomActiveAgentGuestChanged(
		partyChange: ChangeType,
		partyData: PartyData?
	) {
		val chatMessageSources = ChatMessageSource.SystemInformation
		// The when covers both ChangeType values, so every change yields one system message.
		val messageKey = when (partyChange) {
			ChangeType.JOINED -> ApplicationTextResourcesKey.GuestAgentJoinsSystemMessage
			ChangeType.LEFT -> ApplicationTextResourcesKey.GuestAgentLeftChatSystemMessage
		}
		// A missing party or display name becomes an empty string, so the text is still produced.
		val userDisplayName = partyData?.displayName ?: ""

		// sendUserSystemMessage isn't declared here; it reaches one of the delegated components
		// through interface delegation.
		sendUserSystemMessage(
			chatMessageSources,
			textResourcesProvider.getText(messageKey, userDisplayName)
		)
	}
}
