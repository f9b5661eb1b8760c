/*
 * Decides whether two chat messages count as the same message, given equal text.
 */
package com.zennotor.vcc.android.components.chat.list

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import timber.log.Timber
import com.zennotor.util.threading.CriticalSection
import com.zennotor.util.threading.SyncObject
import com.zennotor.vcc.android.components.chat.PelvitorChatDateSeparators
import com.zennotor.vcc.android.components.chat.isTypingMessage
import java.util.Collections
import java.util.LinkedList

/**
 * The check is receiver-first and not symmetric: a ClientGhost receiver matches a Client argument
 * with the same text at any time, but swapped the result is always false, since the last branch
 * excludes a ClientGhost argument. Client, Consultant and SystemInformation pairs otherwise need
 * equal time, and the last branch needs both authors empty and a non-null, equal externalId.
 */
fun ChatMessage.chatMessageEquality(compareTo: ChatMessage): Boolean {
    return text == compareTo.text && (
            (compareTo.source == ChatMessageSource.Client
                    && (source == ChatMessageSource.ClientGhost || (source == ChatMessageSource.Client && time == compareTo.time))) ||
                    (source == ChatMessageSource.Consultant && compareTo.source == ChatMessageSource.Consultant && time == compareTo.time) ||
                    (source == ChatMessageSource.SystemInformation && compareTo.source == ChatMessageSource.SystemInformation && time == compareTo.time) ||
                    (
                            (compareTo.author.isNullOrEmpty() && author.isNullOrEmpty())
                                    && compareTo.source != ChatMessageSource.ChatSurvey && compareTo.source != ChatMessageSource.ClientGhost
                                    && compareTo.source != ChatMessageSource.DateSeparator
                                    && (externalId != null && compareTo.externalId == externalId)
                            )
            )
}

/*
 * Holds the chat's messages as a single injected LinkedList and decides where each one goes.
 * Historical, file-history, date-separator and welcome messages go to the top, and everything else
 * goes to the end, just ahead of a typing message. Most changes run inside performLockedOperation
 * and then tell every attached listener what happened, by index (added, removed, moved, changed)
 * or as a whole-set change. insertOrUpdateMessage merges a message that matches one already listed
 * instead of adding it again. Date separators are added per insert when enabled, rebuilt for the
 * whole list by rearrangeDateSeparators, or computed for a history page by
 * addHistoricalDateSeparators.
 */
@Singleton
class PelvitorChatMessagesList @Inject constructor(
        @Named("isDateSeparatorEnabled")
        private val dateSeparatorsEnabled: Boolean
) : LinkedList<ChatMessage>(), ChatMessagesList {

    /**
     * Listeners are called in the order they were attached, and every notification goes to each of
     * them.
     */
    private var listUpdateListeners = mutableListOf<ChatMessagesList.ListUpdateListener>()

    private val messagesListSyncObject = SyncObject("messagesListSyncObject")

    /**
     * Guards the list's mutations; every method that changes the list takes this lock through
     * performLockedOperation.
     */
    private val lock = CriticalSection(this.messagesListSyncObject)


    /**
     * Set by addHistoricalDateSeparators to the index the first date separator had before it was
     * taken out, or -1 when the list had none.
     */
    var firstSeparatorPosition = 0

    /**
     * Working buffers for addHistoricalDateSeparators, cleared and refilled on each call.
     */
    private val historyMsgsPlusOne = mutableListOf<ChatMessage>()
    private val historyWithSeparators = mutableListOf<ChatMessage>()

    override fun indexOf(element: ChatMessage): Int {
        return super.indexOf(element)
    }

    override fun attachListUpdateListener(listener: ChatMessagesList.ListUpdateListener) {
        listUpdateListeners.add(listener)
    }

    override fun detachListUpdateListener(listener: ChatMessagesList.ListUpdateListener) {
        listUpdateListeners.remove(listener)
    }

    override fun addHistoricalMessages(messages: List<ChatMessage>) {
        // Reverses the caller's list in place. Each historical message is inserted at position 0,
        // so feeding them in reverse restores their order: [a,b,c] becomes c, then b above it,
        // then a above that, giving [a,b,c] at the top.
        Collections.reverse(messages)
        messages.forEach { insertOrUpdateMessage(it) }
    }

    override fun clearHistory() {
        performLockedOperation {
            // The matches are collected first so the list is not changed while it is being
            // filtered. Each index is looked up just before its removal, so later indices already
            // reflect earlier removals.
            val historicalMessages = this.filter { it.isHistorical() }
            historicalMessages.forEach {
                val positionInList = indexOf(it)

                notifyListeners {
                    onItemRemoved(positionInList)
                }

                remove(it)
            }
        }
    }

    override fun getMessagesOfType(source: ChatMessageSource): List<ChatMessage> {
        return mutableListOf<ChatMessage>().apply {
            addAll(this@PelvitorChatMessagesList.filter { it.source == source })
        }
    }

    override fun contains(element: ChatMessage) = super.contains(element)

    override fun removeMessage(predicate: (ChatMessage) -> Boolean, removeAllWithPredicate: Boolean) {
        performLockedOperation {

            if (!removeAllWithPredicate) {
                // Only the last matching message is removed
                val index = indexOfLast { predicate(it) }
                if (index >= 0) {
                    removeAt(index)
                    notifyListeners { onItemRemoved(index) }
                }
            } else {
                // Removes every match at once and reports a whole-set change, which is sent even
                // when nothing matched.
                removeAll(filter { predicate(it) })
                notifyListeners { onDataSetChanged() }
            }

        }
    }

    override fun removeMessages(predicate: (ChatMessage) -> Boolean): List<ChatMessage> {
        return performLockedOperation {
            // Returns the removed messages to the caller. Listeners get a single whole-set change
            // rather than one event per removal.
            val removedMessages = this.filter { predicate(it) }
            removedMessages.forEach { remove(it) }
            notifyListeners { onDataSetChanged() }
            removedMessages
        }
    }

    override fun removeMessage(content: String, removeAllWithContent: Boolean) {
        removeMessage({ it.text == content }, removeAllWithContent)
    }

    override fun removeMessage(source: ChatMessageSource, removeAllWithType: Boolean) {
        removeMessage({ it.source == source }, removeAllWithType)
    }

    /**
     * Unlike the two-argument form, this removes only the first match and returns it, or null when
     * nothing matches.
     */
    override fun removeMessage(predicate: (ChatMessage) -> Boolean): ChatMessage? {
        return performLockedOperation {

            // Removes the first matching message
            val index = indexOfFirst { predicate(it) }
            if (index >= 0) {
                val message = get(index)

                removeAt(index)
                notifyListeners { onItemRemoved(index) }

                message
            } else {
                null
            }
        }
    }

    override fun removeMessage(chatMessage: ChatMessage) {
        performLockedOperation {
            val msgIndex = indexOf(chatMessage)
            if (msgIndex >= 0) {
                removeAt(msgIndex)
                notifyListeners { onItemRemoved(msgIndex) }
            }
        }
    }

    override fun insertAtPosition(chatMessage: ChatMessage, position: Int) {
        performLockedOperation {

            Timber.d("insertAtPosition: [$position], content: $chatMessage")
            // The position is used as given and is not checked against the top/bottom placement
            // rules, so date separators are not added here.
            add(position, chatMessage)
            notifyListeners { onItemAdded(position) }
        }
    }

    override fun insertOrUpdateMessage(chatMessage: ChatMessage) {
        performLockedOperation {

            Timber.d("insertOrUpdateMessage, content: $chatMessage")
            if (chatMessage.source == ChatMessageSource.Client && chatMessage.isPreviewMessage()) {
                removeMessage(chatMessage)
                Timber.d("insertOrUpdateMessage: removed typing message, chatMessage: $chatMessage")
            }

            // Matching uses chatMessageEquality, not equals, so a message may count as a duplicate
            // of a different object.
            val foundDuplicate = this.firstOrNull { it.chatMessageEquality(chatMessage) }

            if (foundDuplicate is ChatMessage) {
                val indexOfFound = indexOf(foundDuplicate)

                // For client or ghost sources, the listed copy takes the new message's time and
                // ids. For other sources, the listed copy is kept as it is and listeners are only
                // told that it changed.
                when (chatMessage.source) {
                    ChatMessageSource.Client, ChatMessageSource.ClientGhost -> {
                        Timber.d("insertOrUpdateMessage, foundDuplicate: updating cached client msg to match server")
                        Timber.d("duplicate: $foundDuplicate")
                        Timber.d("new msg: $chatMessage")

                        updateDuplicateMessage(foundDuplicate, chatMessage)
                    }
                    else -> {
                        Timber.d("insertOrUpdateMessage: found duplicate consultant msg, not adding it to chat")
                        notifyListeners { onItemChanged(indexOfFound) }
                    }
                }

                // The position is computed for the message already in the list, while it is still
                // in the list. For example, with size 5, no typing message and the duplicate at 1,
                // the result is 5, which drops to 4 after the adjustment, so the message moves
                // from 1 to 4.
                var lastPositionToInsert = findPositionToInsert(foundDuplicate)

                // The found message is taken out before re-inserting, so later positions shift by one
                if (lastPositionToInsert > indexOfFound) {
                    lastPositionToInsert--
                }
                // When the message already sits where it belongs, it is not moved and listeners
                // just get an item-changed event.
                if (lastPositionToInsert == indexOfFound) {
                    notifyListeners { onItemChanged(indexOfFound) }
                } else {
                    removeAt(indexOfFound)
                    add(lastPositionToInsert, foundDuplicate)
                    notifyListeners { onItemMoved(indexOfFound, lastPositionToInsert) }
                }
            } else {
                val position = findPositionToInsert(chatMessage)
                add(position, chatMessage)
                // Runs after add, so the message before the new one is at position - 1. Any
                // separator is inserted at position, which pushes the new message down by one.
                addSeparatorIfNeeded(chatMessage, position)
                notifyListeners { onItemAdded(position) }
            }
        }
    }

    override fun lastIndexOf(element: ChatMessage): Int {
        return super.lastIndexOf(element)
    }

    override fun search(predicate: (ChatMessage) -> Boolean): List<ChatMessage> {
        return this.filter { predicate(it) }
    }

    override fun updateFileMessage(fileId: String?) {
        performLockedOperation {
            notifyListeners {
                // Refreshes the first message whose fileId equals the given id, including a null
                // id.
                onItemChanged(this@PelvitorChatMessagesList.indexOfFirst { it.fileId == fileId })
            }
        }
    }

    override fun rearrangeDateSeparators() {
        performLockedOperation {
            val allSeparators = getMessagesOfType(ChatMessageSource.DateSeparator)
            // Every existing separator is removed before recalculating, so the positions returned
            // by calculateDateSeparators are relative to the list without separators.
            allSeparators.forEach { this.remove(it) }

            val separators = PelvitorChatDateSeparators()

            // Each pair holds the separator first and its target index second.
            separators.calculateDateSeparators(this).forEach { add(it.second, it.first) }

            notifyListeners { onDataSetChanged() }
        }
    }

    override fun addHistoricalDateSeparators(historyMessages: List<ChatMessage>): List<ChatMessage> {
        performLockedOperation {

            // Only the first date separator in the live list is removed, and listeners are told
            // about that removal. The history separators are computed into a separate list.
            var separatorTargetMessage = firstOrNull { it.source == ChatMessageSource.DateSeparator }

            // If present, remove first date separator
            firstSeparatorPosition = separatorTargetMessage?.let { indexOf(it) } ?: -1
            if (firstSeparatorPosition >= 0) {
                removeAt(firstSeparatorPosition)
                notifyListeners { onItemRemoved(firstSeparatorPosition) }
            }

            historyMsgsPlusOne.clear()
            // Add the last message of the current list after the history messages for calculation of separator positions
            var historyPlusOne = historyMessages
            // Adding the current list's last message, unless the history already contains it, lets
            // the calculation see the date change between the end of the history and that message.
            lastOrNull()?.let { if (!historyMessages.contains(it)) historyPlusOne = historyMessages + it }

            historyMsgsPlusOne.addAll(historyPlusOne)
            historyWithSeparators.clear()
            historyWithSeparators.addAll(historyMessages)

            val separators = PelvitorChatDateSeparators()

            // Calculate positions of separators inside messages list
            separators.calculateDateSeparators(historyMsgsPlusOne).forEach { historyWithSeparators.add(it.second, it.first) }
        }
        // The same list instance is returned on every call, and its contents are replaced on the
        // next call.
        return historyWithSeparators
    }

    override fun setMessagesReceived(lastMessageExternalId: String) {
        performLockedOperation {

            // All client messages up to and including the confirmed one
            // are marked as delivered and get the Client source
            val sentBefore = mutableListOf<ChatMessage>()
            // Collects messages from the start of the list up to and including the one whose
            // externalId matches. If none matches, the whole list is collected.
            for (message in this) {
                sentBefore.add(message)
                if (message.externalId == lastMessageExternalId) break
            }
            // Of the collected messages, only those for which isSourceClient() holds are changed.
            // Each gets the Client source and delivered = true, and listeners get one whole-set
            // change.
            val before = sentBefore.filter { it.isSourceClient() }
            before.forEach {
                it.source = ChatMessageSource.Client
                it.isDelivered = true
            }
            notifyListeners { onDataSetChanged() }
        }
    }

    /**
     * Runs the action under the lock and returns its result. The finally block releases the lock
     * even when the action throws.
     */
    private fun <T> performLockedOperation(action: () -> T): T {
        try {
            lock.lock()
            return action()
        } finally {
            lock.unlock()
        }
    }

    override fun removeAt(index: Int): ChatMessage {
        return super.removeAt(index)
    }

    override fun remove(element: ChatMessage): Boolean {
        return super.remove(element)
    }

    private fun updateDuplicateMessage(foundDuplicate: ChatMessage, chatMessage: ChatMessage) {
        // A ghost copy takes the incoming message's source. A Client copy keeps its source, and
        // only its time and ids are overwritten.
        if (foundDuplicate.source == ChatMessageSource.ClientGhost) {
            foundDuplicate.source = chatMessage.source
        }
        foundDuplicate.time = chatMessage.time
        foundDuplicate.chatMessageId = chatMessage.chatMessageId
        foundDuplicate.externalId = chatMessage.externalId
    }

    private fun notifyListeners(action: ChatMessagesList.ListUpdateListener.() -> Unit) {
        listUpdateListeners.forEach { it.action() }
    }

    private fun findPositionToInsert(chatMessage: ChatMessage): Int {
        return when {
            // Any message goes to index 0 while the list is empty.
            isEmpty() -> 0
            // Historical, file history, date separator and welcome messages go to the top
            chatMessage.isHistorical() || chatMessage.isFileHistorical() || chatMessage.source == ChatMessageSource.DateSeparator || chatMessage.isWelcomeMessage() -> 0
            else -> getLastPositionToInsertMessage()
        }
    }

    // Keeps a typing message as the last item of the list
    private fun getLastPositionToInsertMessage(): Int {
        // When any typing message is present, the insert goes at size - 1, so the typing message
        // at the end moves down one. For example, with size 4 and the typing message at 3, the new
        // message lands at 3 and the typing message ends up at 4.
        val typingMessage = lastOrNull { it.isTypingMessage() }
        return if (typingMessage != null) size - 1 else size
    }

    private fun addSeparatorIfNeeded(messageAdded: ChatMessage, insertionPosition: Int) {
        // No separator is considered at position 0 or when separators are disabled. Otherwise the
        // new message is compared with the one directly above it.
        if (dateSeparatorsEnabled && insertionPosition > 0) {
            val separators = PelvitorChatDateSeparators()
            this[insertionPosition - 1].let { messageOnPrevPosition ->
                separators.getSeparatorIfNeeded(messageAdded, messageOnPrevPosition)?.let { separator ->
                    add(insertionPosition, separator)
                    notifyListeners { onItemAdded(insertionPosition) }
                }
            }
        }
    }

    override val size: Int
        get() = super.size

}
