package com.belrazo.sdk.chat.controller;

import androidx.fragment.app.Fragment;

import com.belrazo.sdk.chat.model.ChangedChatMemberInfo;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.ChatMember;
import com.belrazo.sdk.chat.model.ShareData;
import com.belrazo.sdk.chat.model.Todo;
import com.belrazo.sdk.chat.model.TransactionData;
import com.belrazo.sdk.chat.model.UploadFilesData;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.BaseController;
import com.belrazo.sdk.common.EventListener;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.model.Meet;

import java.util.List;

/**
 * 聊天相关界面控制器，包括Chat、File、Todo、Meet。
 */
public interface ChatController extends BaseController {

    /**
     * 定义聊天界面tab的title string res ID和tab中的fragment
     */
    class ChatTab {
        /**
         * titleResId defaults to 0 and fragment to null until set. The holder is mutable and
         * checks nothing.
         */
        private int titleResId;
        private Fragment fragment;

        public Fragment getFragment() {
            return fragment;
        }

        public int getTitleResId() {
            return titleResId;
        }

        public void setFragment(Fragment fragment) {
            this.fragment = fragment;
        }

        public void setTitleResId(int titleResId) {
            this.titleResId = titleResId;
        }
    }

    interface TabConstants {
        int CHAT = 0;
        int FILE = 1;
        int TODO = 2;
    }

    /**
     * 设置额外的tab
     */
    void setExtraTabs(List<ChatTab> chatTabList);

    /**
     * 打开指定页面
     */
    void openPage(String pageId);

    /**
     * 打开指定待办
     */
    void openTodo(String todoId);

    /**
     * 定位到指定的Feed
     */
    void scrollToFeed(String feedId);

    /**
     * 2FA的action callback
     */
    void set2FAActionListener(ActionListener<ApiCallback<Boolean>> listener);

    /**
     * 上传文件数据的event callback
     */
    void setUploadFilesDataEventListener(EventListener<UploadFilesData> listener);

    /**
     * 点击transaction按钮的action callback
     */
    void setOnTransactionButtonClickedActionListener(ActionListener<TransactionData> listener);

    /**
     * 点击成员头像的action callback
     */
    void setMemberAvatarClickedActionListener(ActionListener<User> listener);

    /**
     * 长按成员头像的action callback
     */
    void setMemberAvatarLongClickedActionListener(ActionListener<User> listener);

    /**
     * 定制分享功能的action callback
     */
    void setShareActionListener(ActionListener<ShareData> listener);

    /**
     * 打开Todo消息时event callback
     */
    void setOpenTodoActionListener(ActionListener<Todo> listener);

    /**
     * Meet banner的回调，用于加入会议
     */
    void setJoinMeetActionListener(ActionListener<Meet> listener);

    /**
     * 错过meet、call点击event callback
     */
    void setOnMissedCallClickedActionListener(ActionListener<User> listener);

    /**
     * chat界面Add File按钮的action callback
     */
    void setAddFilesActionListener(ActionListener<Void> actionListener);

    /**
     * chat界面More按钮的action callback
     */
    void setMoreFilesActionListener(ActionListener<Void> actionListener);
    
    /**
     * ChatConfig setters store values without validation, so any range or null checks on the
     * config rest with whatever receives it here.
     */
    void setChatConfig(ChatConfig config);

    /**
     * 设置copy file event listener
     */
    void setCopyFileEventListener(EventListener<Chat> listener);

    /**
     * 设置move file event listener
     */
    void setMoveFileEventListener(EventListener<Chat> listener);

    /**
     * 成员列表变化时event callback
     */
    void setOnMembersChangedEventListener(EventListener<List<ChangedChatMemberInfo>> listener);

    /**
     * 成员更新时event callback
     */
    void setOnMemberUpdateEventListener(final EventListener<ChatMember> listener);

    /**
     * Chat被删除后event callback
     */
    void setOnChatDeletedEventListener(final EventListener<Void> listener);

    /**
     * 拉取历史数据，如果内容超过用户权限时event callback
     */
    void setOnMessageHistoryBeyondPermissionEventListener(final EventListener<Long> listener);

    /**
     * 用户的存储空间超限时event callback
     */
    void setOnUserStorageExceededEventListener(final EventListener<Void> listener);

    /**
     * 定制filter拦截发送的消息内容，以实现发送之前对消息的内容进行加工
     */
    void setChatMessageTextFilter(ChatMessageTextFilter filter);


    /**
     * 切换tabs
     */
    void switchTab(int tabIndex);


    /**
     * 获取Chat fragment界面
     */
    Fragment createChatFragment();

    boolean closeTodoDetail();

    /**
     * Has a single abstract method taking and returning a String, so a lambda such as text ->
     * text.trim() can implement it.
     */
    interface ChatMessageTextFilter {
        String filter(String text);
    }
}
