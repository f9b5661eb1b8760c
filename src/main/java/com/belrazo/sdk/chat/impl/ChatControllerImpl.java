/*
 * The host's controller of one chat: it keeps the listeners and configuration the host app sets
 * and the chat screens read, registered in ActionListenerManager under the chat's binder id and
 * "ChatController" (where the screens look it up) until cleanup(). Declared nowhere in the tree,
 * written from ChatController and its callers: the chat screen it creates is the BinderFragment
 * of the chat's binder, and opening a page, to-do or feed by id, switching tabs and closing the
 * to-do detail go to that screen.
 */
package com.belrazo.sdk.chat.impl;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.ui.conversation.BinderFragment;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.controller.ChatController;
import com.belrazo.sdk.chat.model.ChangedChatMemberInfo;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.ChatMember;
import com.belrazo.sdk.chat.model.ShareData;
import com.belrazo.sdk.chat.model.Todo;
import com.belrazo.sdk.chat.model.TransactionData;
import com.belrazo.sdk.chat.model.UploadFilesData;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.EventListener;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.model.Meet;

import org.parceler.Parcels;

import java.util.List;

public class ChatControllerImpl implements ChatController {

    private final Chat chat;
    private BinderFragment chatFragment;

    private List<ChatTab> extraTabs;
    private ChatConfig chatConfig;
    private ChatMessageTextFilter chatMessageFilter;
    private ActionListener<ApiCallback<Boolean>> twoFAActionListener;
    private EventListener<UploadFilesData> uploadFilesDataEventListener;
    private ActionListener<TransactionData> onTransactionButtonClickedListener;
    private ActionListener<User> memberAvatarClickedActionListener;
    private ActionListener<User> memberAvatarLongClickedActionListener;
    private ActionListener<ShareData> shareActionListener;
    private ActionListener<Todo> openTodoActionListener;
    private ActionListener<Meet> joinMeetActionListener;
    private ActionListener<User> onMissedCallClickedListener;
    private ActionListener<Void> addFilesActionListener;
    private ActionListener<Void> moreFilesActionListener;
    private EventListener<Chat> copyFileEventListener;
    private EventListener<Chat> moveFileEventListener;
    private EventListener<List<ChangedChatMemberInfo>> onMembersChangedEventListener;
    private EventListener<ChatMember> onMemberUpdateEventListener;
    private EventListener<Void> onChatDeleteEventListener;
    private EventListener<Long> onMessageHistoryBeyondPermissionEventListener;
    private EventListener<Void> onUserStorageExceededEventListener;

    public ChatControllerImpl(Chat chat) {
        this.chat = chat;
        ActionListenerManager.getInstance().putObject(chat.getId(), ActionListenerManager.TAG_CHAT_CONTROLLER, this);
    }

    @Override
    public void cleanup() {
        ActionListenerManager.getInstance().removeObject(chat.getId(), ActionListenerManager.TAG_CHAT_CONTROLLER);
        chatFragment = null;
    }

    @Override
    public Fragment createChatFragment() {
        UserBinderVO binderVO = new UserBinderVO();
        binderVO.copyFrom(((ChatImpl) chat).getUserBinder());
        Bundle args = new Bundle();
        args.putParcelable("UserBinderVO", Parcels.wrap(binderVO));
        chatFragment = new BinderFragment();
        chatFragment.setArguments(args);
        return chatFragment;
    }

    @Override
    public void openPage(String pageId) {
        if (chatFragment != null) {
            chatFragment.openPageById(pageId);
        }
    }

    @Override
    public void openTodo(String todoId) {
        if (chatFragment != null) {
            chatFragment.openTodoById(todoId);
        }
    }

    @Override
    public void scrollToFeed(String feedId) {
        if (chatFragment != null) {
            chatFragment.openFeedById(feedId);
        }
    }

    @Override
    public void switchTab(int tabIndex) {
        if (chatFragment != null) {
            chatFragment.switchTab(tabIndex);
        }
    }

    @Override
    public boolean closeTodoDetail() {
        return chatFragment != null && chatFragment.hideTodoDetailFragment();
    }

    @Override
    public void setExtraTabs(List<ChatTab> chatTabList) {
        this.extraTabs = chatTabList;
    }

    public List<ChatTab> getExtraTabs() {
        return extraTabs;
    }

    @Override
    public void setChatConfig(ChatConfig config) {
        this.chatConfig = config;
    }

    public ChatConfig getChatConfig() {
        return chatConfig;
    }

    @Override
    public void setChatMessageTextFilter(ChatMessageTextFilter filter) {
        this.chatMessageFilter = filter;
    }

    public ChatMessageTextFilter getChatMessageFilter() {
        return chatMessageFilter;
    }

    @Override
    public void set2FAActionListener(ActionListener<ApiCallback<Boolean>> listener) {
        this.twoFAActionListener = listener;
    }

    public ActionListener<ApiCallback<Boolean>> get2FAActionListener() {
        return twoFAActionListener;
    }

    @Override
    public void setUploadFilesDataEventListener(EventListener<UploadFilesData> listener) {
        this.uploadFilesDataEventListener = listener;
    }

    public EventListener<UploadFilesData> getUploadFilesDataEventListener() {
        return uploadFilesDataEventListener;
    }

    @Override
    public void setOnTransactionButtonClickedActionListener(ActionListener<TransactionData> listener) {
        this.onTransactionButtonClickedListener = listener;
    }

    public ActionListener<TransactionData> getOnTransactionButtonClickedListener() {
        return onTransactionButtonClickedListener;
    }

    @Override
    public void setMemberAvatarClickedActionListener(ActionListener<User> listener) {
        this.memberAvatarClickedActionListener = listener;
    }

    public ActionListener<User> getMemberAvatarClickedActionListener() {
        return memberAvatarClickedActionListener;
    }

    @Override
    public void setMemberAvatarLongClickedActionListener(ActionListener<User> listener) {
        this.memberAvatarLongClickedActionListener = listener;
    }

    public ActionListener<User> getMemberAvatarLongClickedActionListener() {
        return memberAvatarLongClickedActionListener;
    }

    @Override
    public void setShareActionListener(ActionListener<ShareData> listener) {
        this.shareActionListener = listener;
    }

    public ActionListener<ShareData> getShareActionListener() {
        return shareActionListener;
    }

    @Override
    public void setOpenTodoActionListener(ActionListener<Todo> listener) {
        this.openTodoActionListener = listener;
    }

    public ActionListener<Todo> getOpenTodoActionListener() {
        return openTodoActionListener;
    }

    @Override
    public void setJoinMeetActionListener(ActionListener<Meet> listener) {
        this.joinMeetActionListener = listener;
    }

    public ActionListener<Meet> getJoinMeetActionListener() {
        return joinMeetActionListener;
    }

    @Override
    public void setOnMissedCallClickedActionListener(ActionListener<User> listener) {
        this.onMissedCallClickedListener = listener;
    }

    public ActionListener<User> getOnMissedCallClickedListener() {
        return onMissedCallClickedListener;
    }

    @Override
    public void setAddFilesActionListener(ActionListener<Void> actionListener) {
        this.addFilesActionListener = actionListener;
    }

    public ActionListener<Void> getAddFilesActionListener() {
        return addFilesActionListener;
    }

    @Override
    public void setMoreFilesActionListener(ActionListener<Void> actionListener) {
        this.moreFilesActionListener = actionListener;
    }

    public ActionListener<Void> getMoreFilesActionListener() {
        return moreFilesActionListener;
    }

    @Override
    public void setCopyFileEventListener(EventListener<Chat> listener) {
        this.copyFileEventListener = listener;
    }

    public EventListener<Chat> getCopyFileEventListener() {
        return copyFileEventListener;
    }

    @Override
    public void setMoveFileEventListener(EventListener<Chat> listener) {
        this.moveFileEventListener = listener;
    }

    public EventListener<Chat> getMoveFileEventListener() {
        return moveFileEventListener;
    }

    @Override
    public void setOnMembersChangedEventListener(EventListener<List<ChangedChatMemberInfo>> listener) {
        this.onMembersChangedEventListener = listener;
    }

    public EventListener<List<ChangedChatMemberInfo>> getOnMembersChangedEventListener() {
        return onMembersChangedEventListener;
    }

    @Override
    public void setOnMemberUpdateEventListener(EventListener<ChatMember> listener) {
        this.onMemberUpdateEventListener = listener;
    }

    public EventListener<ChatMember> getOnMemberUpdateEventListener() {
        return onMemberUpdateEventListener;
    }

    @Override
    public void setOnChatDeletedEventListener(EventListener<Void> listener) {
        this.onChatDeleteEventListener = listener;
    }

    public EventListener<Void> getOnChatDeleteEventListener() {
        return onChatDeleteEventListener;
    }

    @Override
    public void setOnMessageHistoryBeyondPermissionEventListener(EventListener<Long> listener) {
        this.onMessageHistoryBeyondPermissionEventListener = listener;
    }

    public EventListener<Long> getOnMessageHistoryBeyondPermissionEventListener() {
        return onMessageHistoryBeyondPermissionEventListener;
    }

    @Override
    public void setOnUserStorageExceededEventListener(EventListener<Void> listener) {
        this.onUserStorageExceededEventListener = listener;
    }

    public EventListener<Void> getOnUserStorageExceededEventListener() {
        return onUserStorageExceededEventListener;
    }
}
