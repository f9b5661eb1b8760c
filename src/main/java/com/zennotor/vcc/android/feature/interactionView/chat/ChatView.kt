/*
 * Declares the chat screen contract as an MvpView over BaseChatViewState. It adds callbacks for
 * consultant info, avatar, typing and newly received messages. It also lets a caller control and
 * query scrolling, the scroll button and the upload button. Callbacks with empty default bodies
 * are optional for implementers. The query methods must report the view's current state, such as
 * whether the last message or the scroll button is visible.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.architecture.mvp.contracts.MvpView
import com.zennotor.vcc.shared.interaction.avatars.AvatarData

/**
 * Exposes data for rendering chat view state. Defines callbacks used to signalize some user actions.
 */
interface ChatView : MvpView<BaseChatViewState> {

    /**
     * Signals view that consultant info was changed.
     *
     * @param name Consultant's name.
     * @param title Consultant's title.
     */
    fun onChangeConsultantInfo(name: String, title: String)

    /**
     * Signals view that typing state changed.
     *
     * @param typing New typing action state.
     */
    fun onTyping(typing: TypingAction) {}

    /**
     * Signals view that consultant avatar was changed.
     *
     * @param avatarData New avatar data, optional.
     */
    fun onAvatarChanged(avatarData: AvatarData?)

    /**
     * The empty default body means implementations may leave this unoverridden.
     */
    fun onLinkPreviewUpdated() {}

    /**
     * Like onLinkPreviewUpdated, this has an empty default and needs no override.
     */
    fun onExternalTokenExpired() {}

    /**
     * Indicates whether particular chat message is last message in history.
     *
     * @param message Message to check.
     */
    fun isLastMessage(message: ChatMessage): Boolean

    /**
     * Signals view that new chat message was received.
     */
    fun newMessageReceived()

    /**
     * Shows/hides scroll button.
     *
     * @param show Indicates whether scroll button should be shown or hidden.
     */
    fun showScrollButton(show: Boolean)

    /**
     * Shows scroll button notification.
     */
    fun showScrollButtonNotification()

    /**
     * Shows/hides upload button.
     *
     * @param visible Indicates whether upload button should be shown or hidden.
     */
    fun showUploadButton(visible: Boolean)

    /**
     * Scrolls chat history to the last message.
     */
    fun scrollToBottom()

    /**
     * Updates last read message position in the chat history.
     *
     * @param position Position to set.
     */
    fun lastReadMessagePosition(position: Int)

    /**
     * Indicates whether scroll button is currently visible.
     *
     * @return Scroll button visibility state.
     */
    fun isScrollButtonVisible(): Boolean

    /**
     * Indicates whether last chat message is visible to user.
     *
     * @return Last chat message visibility state.
     */
    fun isLastMessageVisible(): Boolean
}
