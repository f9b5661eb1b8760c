/*
 * A base chat screen built from a RecyclerView, adapter, layout manager and presenter that
 * subclasses supply. setVisibility routes to onViewVisible or onViewHidden, which attach the
 * adapter to message-list updates or detach it. The scroll listener tracks whether the user has
 * scrolled more than a few items above the bottom and reports only the transitions to the
 * presenter. It also calls allMessagesRead once the latest consultant message is completely
 * visible. render locks the history-loading helper while a history request is pending.
 * rvChildDetector is lateinit and must be assigned before lastReadMessagePosition or
 * newMessageReceived runs.
 */
package com.zennotor.vcc.android.view.chat

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.feature.interactionView.chat.BaseChatViewState
import com.zennotor.vcc.android.feature.interactionView.chat.ChatView
import com.zennotor.vcc.android.feature.interactionView.chat.presenter.ChatPresenter
import com.zennotor.vcc.android.view.chat.recycler.LoadMoreRVHelper
import com.zennotor.vcc.android.view.chat.recycler.RecyclerViewReadMessageDetector
import com.zennotor.vcc.shared.interaction.avatars.AvatarData
import kotlin.math.max

abstract class BaseChatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ChatView {

    companion object {
        const val DISCLAIMER_MAX_LINES: Int = 2
        const val CHAT_MESSAGE_INPUT_TYPE: Int = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                InputType.TYPE_TEXT_FLAG_MULTI_LINE

        private const val SCROLL_ITEMS = 4
        private const val BOTTOM_DIRECTION = 1
        const val LAST_VISIBLE_ITEM_FOR_IS_TYPING = 2
    }

    /**
     * This is lazy so that chatRecycler and presenter, which are abstract and supplied by the
     * subclass, are not read during base-class construction. When the helper fires, it asks the
     * presenter for older chat history.
     */
    private val loadMoreRVHelper: LoadMoreRVHelper by lazy {
        LoadMoreRVHelper(chatRecycler) {
            presenter.requestChatHistory()
        }
    }

    abstract val chatRecycler: RecyclerView
    abstract val chatAdapter: BaseChatAdapter
    abstract val chatLayoutManager: LinearLayoutManager
    abstract val presenter: ChatPresenter
    /**
     * Holds the last crossing state reported to the presenter. The presenter is therefore called
     * only when the state flips, not on every scroll event.
     */
    private var isCrossed = false

    lateinit var rvChildDetector: RecyclerViewReadMessageDetector

    override fun isLastMessage(message: ChatMessage): Boolean =
        chatAdapter.messages.indexOf(message) == chatAdapter.itemCount - 1

    /**
     * This compares against itemCount - 2. With 10 items, it is true when position 8 is the last
     * completely visible one.
     */
    override fun isLastMessageVisible(): Boolean =
        chatLayoutManager.findLastCompletelyVisibleItemPosition() == chatAdapter.itemCount - 2

    override fun lastReadMessagePosition(position: Int) {
        rvChildDetector.checkUnreadMessagesSeparator()
    }

    override fun newMessageReceived() {
        // post defers the scroll and the detector's finish until after the work already queued on
        // the UI thread.
        post {
            scrollToBottom()
            rvChildDetector.finish()
        }
    }

    override fun onAvatarChanged(avatarData: AvatarData?) {
        chatAdapter.notifyDataSetChanged()
    }

    /**
     * Worked example: with 20 items and SCROLL_ITEMS of 4, the threshold is 16. A last visible
     * position of 16 or lower counts as crossed, and 17 or higher counts as near the bottom. A
     * larger offset lowers the threshold further.
     */
    private fun isOffsetCrossed(offset: Int = 0): Boolean {
        val lastVisibleItemPosition = chatLayoutManager.findLastVisibleItemPosition()
        // The !! makes this throw if the RecyclerView has no adapter at scroll time.
        val lastViewPosition = chatRecycler.adapter!!.itemCount - SCROLL_ITEMS - offset
        return lastVisibleItemPosition <= lastViewPosition
    }

    @CallSuper
    open fun onViewHidden() {
        Timber.d("onViewGone")
        chatAdapter.unbindChatListChanges()
    }

    @CallSuper
    open fun onViewVisible() {
        Timber.d("onViewVisible")
        chatAdapter.bindChatListChanges()
    }

    /**
     * Method to be overridden in specific implementations
     */
    open fun allMessagesRead(){}

    /**
     * Open url in an external application. onOpenAction runs only when an app was started; when
     * no app can open the url, the failure is logged and nothing else happens.
     */
    fun openUrl(url: String, onOpenAction: () -> Unit = {}) {
        val uri: Uri = Uri.parse(url)
        val loadURL = Intent(Intent.ACTION_VIEW, uri)
        try {
            context.startActivity(loadURL)
            onOpenAction()
        } catch (e: ActivityNotFoundException) {
            Timber.w(e, "No app can open %s", url)
        }
    }

    override fun scrollToBottom() {
        post {
            // max keeps the target at 0 when the list is empty. Every message is then flagged as
            // seen, whether or not it was actually displayed.
            chatRecycler.smoothScrollToPosition(max(0, chatAdapter.itemCount - 1))

            chatAdapter.apply {
                messages.forEach { message -> message.isSeen = true }
            }
        }
    }

    val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Once the bottom is reached, the flag is reset without telling the presenter. The
            // next time the user scrolls away, isLastListItemsInvisible(true) is reported again.
            if (!chatRecycler.canScrollVertically(BOTTOM_DIRECTION)) {
                isCrossed = false
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val crossed = isOffsetCrossed()
            if (crossed && !isCrossed) {
                presenter.isLastListItemsInvisible(true)
                isCrossed = true
            } else if (!crossed && isCrossed) {
                presenter.isLastListItemsInvisible(false)
                isCrossed = false
            }

            checkVisibilityOfLastMessage()
        }

        private fun checkVisibilityOfLastMessage() {
            // This yields -1 when no consultant message exists. If the item is not laid out, the
            // view lookup gives null and nothing happens.
            val itemPosition =
                chatAdapter.messages.indexOfLast { message -> message.isSourceConsultant }
            val view = chatLayoutManager.findViewByPosition(itemPosition)
            view?.let {
                // Passing true for completelyVisible means allMessagesRead runs only when the
                // whole item view is on screen, not just part of it.
                chatLayoutManager.findContainingItemView(it)?.let { itemView ->
                    if (chatLayoutManager.isViewPartiallyVisible(
                            itemView,
                            true,
                            false
                        )
                    ) allMessagesRead()
                }
            }
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        Timber.d("setVisibility, visibility: $visibility")

        // Any value other than VISIBLE, such as INVISIBLE or GONE, detaches the adapter from list
        // updates.
        when (visibility) {
            View.VISIBLE -> onViewVisible()
            else -> onViewHidden()
        }
    }

    @CallSuper
    override fun render(viewState: BaseChatViewState) {
        // The helper stays locked while older messages are being requested and is unlocked as soon
        // as the state shows no request in progress.
        if (viewState.requestingNewChatMsgs) loadMoreRVHelper.lock()
        else loadMoreRVHelper.unlock()
    }
}
