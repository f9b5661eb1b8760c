package com.belrazo.sdk.chat.controller;

import androidx.fragment.app.Fragment;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.FeedData;
import com.belrazo.sdk.chat.model.Todo;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.BaseController;
import com.belrazo.sdk.common.EventListener;

public interface BaseSearchController extends BaseController {
    /**
     * 搜索界面Fragment。
     */
    Fragment createSearchFragment();

    /**
     * 设置用户点击消息内容项打开chat activity的action callback。
     */
    void setOpenChatActionListener(ActionListener<Chat> listener);

    /**
     * 设置用户点击消息内容项打开文件（如图片、音视频文件）或文档feed（如whiteboard、docs、 transaction feed、 comment feed）的action callback。
     */
    void setOpenFeedActionListener(ActionListener<FeedData> listener);

    /**
     * 设置用户点击待办项打开todo activity的action callback
     */
    void setOpenTodoActionListener(ActionListener<Todo> listener);

    /**
     * 搜索结果包含超过用户权限的消息时用该event callback提示。
     */
    void setOnMessageHistoryBeyondPermissionEventListener(EventListener<Long> listener);
}
