/*
 * Base layout for the chat screen that connects a chat component, an adapter and a recycler, all
 * supplied by subclasses. It registers itself for every chat callback while attached to the window
 * and unregisters on detach. Visibility changes bind or unbind the adapter to chat list updates
 * and notify visibility listeners. Scrolling near the top asks the component for older history,
 * and a flag keeps a second request from starting while one is running. Most message, survey and
 * history callbacks end in scrollToBottom, which runs on a later main loop pass.
 */
package com.zennotor.vcc.android.activities.chat.contract

import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.feature.interactionView.FilesButtonView
import com.zennotor.vcc.android.feature.interactionView.UploadFileView
import com.zennotor.vcc.android.rest.InteractionType

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.CallSuper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.functions.Consumer
import timber.log.Timber
import com.zennotor.util.extensions.hideSoftKeyboard
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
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
import com.zennotor.vcc.android.view.chat.BaseChatAdapter

abstract class BaseChatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), ChatView,
    ChatFileTransferListener, ChatHistoryUpdatedListener, ChatSurveyListener, ConsultantMessagesListener, ConsultantTypingListener,
    UserMessageSendingListener, SystemMessageListener, UploadFileView, FilesButtonView {

    abstract var interactionType: InteractionType?
    abstract var presentationState: ServicesState?

    abstract val chatComponent: ChatComponent
    abstract val chatAdapter: BaseChatAdapter
    abstract val chatLayoutManager: LinearLayoutManager
    abstract val chatRecycler: RecyclerView

    private val viewVisibilityListeners: ArrayList<ChatViewVisibilityListener> = ArrayList()

    /**
     * Set to true when a history response comes back empty.
     */
    private var noMoreHistoryToDownload = false
    /**
     * True from the moment a history request starts until it succeeds or fails; the scroll
     * listener checks it so only one request runs at a time.
     */
    private var requestingNewChatMsgs = false

    /**
     * Fires a history request once the first visible position drops below 2, for example when item
     * 0 or 1 is on screen; while a request is running, further scroll events do nothing.
     */
    val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val firstVisibleItem = chatLayoutManager.findFirstVisibleItemPosition()
            if (firstVisibleItem < 2 && !requestingNewChatMsgs) {
                requestChatHistory()
            }
        }
    }

    fun addVisibilityChangedListener(listener: ChatViewVisibilityListener) {
        viewVisibilityListeners.add(listener)
    }

    fun removeVisibilityChangedListener(listener: ChatViewVisibilityListener) {
        viewVisibilityListeners.remove(listener)
    }

    /**
     * Subclasses override this to return false until their adapter exists, so the visibility
     * handlers skip binding and unbinding it.
     */
    open fun isChatAdapterInitialized() = true;

    /**
     * Registers this view for all seven callback groups; detachChatListeners removes exactly the
     * same set.
     */
    private fun addChatListeners() {
        chatComponent.attachChatFilesListener(this)
        chatComponent.attachChatSurveyListener(this)
        chatComponent.attachHistoryUpdatedListener(this)
        chatComponent.attachConsultantMessagesListener(this)
        chatComponent.attachConsultantTypingListener(this)
        chatComponent.attachUserMessageSendingListener(this)
        chatComponent.attachSystemMessageListener(this)
    }

    /**
     * Callbacks are only received while the view is attached to a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addChatListeners()
    }

    private fun detachChatListeners() {
        chatComponent.detachChatFilesListener(this)
        chatComponent.detachChatSurveyListener(this)
        chatComponent.detachHistoryUpdatedListener(this)
        chatComponent.detachConsultantMessagesListener(this)
        chatComponent.detachConsultantTypingListener(this)
        chatComponent.detachUserMessageSendingListener(this)
        chatComponent.detachSystemMessageListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detachChatListeners()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        Timber.d("setVisibility, visibility: $visibility")

        // Only VISIBLE counts as shown; INVISIBLE and GONE both unbind the adapter.
        if (visibility == View.VISIBLE) {
            onViewVisible()
        } else {
            onViewHidden()
        }
    }

    /**
     * Overrides must call super, or the adapter stays unbound and visibility listeners are not
     * told.
     */
    @CallSuper
    open fun onViewVisible() {
        Timber.d("onViewVisible")
        if (isChatAdapterInitialized()) {
            chatAdapter.bindChatListChanges()
        }

        viewVisibilityListeners.forEach { it.onChatVisible() }
    }

    @CallSuper
    open fun onViewHidden() {
        if (isChatAdapterInitialized()) {
            chatAdapter.unbindChatListChanges()
        }
        viewVisibilityListeners.forEach { it.onChatHidden() }
        Timber.d("onViewGone")
        // Hiding the chat also closes the soft keyboard.
        hideSoftKeyboard()
    }

    open fun requestChatHistory() {
        downloadHistory()
    }

    /**
     * The flag is raised before subscribing and cleared on both success and error, so a failed
     * request does not block later ones.
     */
    open fun downloadHistory() {
        requestingNewChatMsgs = true
        chatComponent.getChatHistory()
                .subscribe(Consumer {
                    requestingNewChatMsgs = false
                    noMoreHistoryToDownload = it.isEmpty()
                }, Consumer {
                    Timber.e(it, "downloadHistory(): requesting new chat messages failed")
                    requestingNewChatMsgs = false
                })
    }

    override fun scrollToBottom() {
        // Posted so the scroll runs after pending adapter updates; max(0, itemCount - 1) targets
        // position 0 when the list is empty, and every message in the adapter is marked seen.
        post {
            chatRecycler.smoothScrollToPosition(Math.max(0, chatAdapter.itemCount - 1))

            chatAdapter.messages.forEach { it.setSeen(true) }
        }
    }

    //============== callbacks

    override fun onConsultantChatMessageReceived(message: ChatMessage) {
        // Posts, and scrollToBottom posts again, so the scroll runs two main loop passes later.
        post { scrollToBottom() }
    }

    override fun onConsultantTypingStatusReceived(message: ChatMessage, typing: Boolean) {
        post {
            // Scrolls only while the user is near the end: with 10 items, the last fully visible
            // position must be 7 or higher. A stop-typing event never scrolls.
            if (typing && chatLayoutManager.findLastCompletelyVisibleItemPosition() >= chatAdapter.itemCount - LAST_VISIBLE_ITEM_FOR_IS_TYPING) {
                scrollToBottom()
            }
        }
    }

    override fun onUserMessageAddedToQueue(chatMessage: ChatMessage) {
        post { scrollToBottom() }
    }

    /**
     * No extra post here; scrollToBottom already defers its work.
     */
    override fun onUserMessageReceivedByTheServer(chatMessage: ChatMessage) {
        scrollToBottom()
    }

    override fun onUserChatMessageDeliveredToAgent(lastMessageExternalId: String) {
        scrollToBottom()
    }

    override fun onSystemMessageAdded(message: ChatMessage) {
        post {
            // Scrolls only when the added message is the adapter's last item, so a system message
            // inserted earlier does not move the list.
            if (chatAdapter.messages.indexOf(message) == chatAdapter.itemCount - 1) {
                scrollToBottom()
            }
        }
    }

    /**
     * Does nothing here; subclasses can override it.
     */
    override fun onSystemMessageRemoved(chatMessage: ChatMessage?) {}

    override fun onSurveyAddedToChat(message: SurveyChatMessage) {
        scrollToBottom()
    }

    /**
     * Does nothing here; subclasses can override it.
     */
    override fun onSurveyChatMessageSent(message: SurveyChatMessage) {}

    override fun onHistoryUpdated() {
        scrollToBottom()
    }

    /**
     * File transfer events do nothing at this level; subclasses can override any of them.
     */
    override fun onFileDownloadAddedToQueue(event: FileDownloadAddedToQueueEvent) {}

    override fun onFileDownloadFailed(event: FileDownloadFailedEvent) {}

    override fun onFileDownloadFinished(event: FileDownloadFinishedEvent) {}

    override fun onFileDownloadProgress(event: FileDownloadProgressEvent) {}

    override fun onFileDownloadStarted(event: FileDownloadStartedEvent) {}

    override fun onFileUploadFailed(event: FileUploadFailedEvent) {}

    override fun onFileUploadFinished(event: FileUploadFinishedEvent) {}

    override fun onFileUploadProgress(event: FileUploadProgressEvent) {}

    override fun onFileUploadStarted(event: FileUploadStartedEvent) {}

    interface ChatViewVisibilityListener {
        fun onChatVisible()
        fun onChatHidden()
    }

    companion object {
        /**
         * Number of items from the end within which a typing event still triggers scrollToBottom.
         */
        const val LAST_VISIBLE_ITEM_FOR_IS_TYPING = 3
    }

}
