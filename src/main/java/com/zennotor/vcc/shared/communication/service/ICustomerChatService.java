package com.zennotor.vcc.shared.communication.service;

import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.vcc.android.rest.ChatMessageReadRequest;
import com.zennotor.vcc.android.rest.GetNewMessagesRequest;
import com.zennotor.vcc.android.rest.GetNewMessagesResponse;
import com.zennotor.vcc.android.rest.GetRecentChatMessagesRequest;
import com.zennotor.vcc.android.rest.GetRecentChatMessagesResponse;
import com.zennotor.vcc.android.rest.GetUnreadMessagesCountResponse;

public interface ICustomerChatService {
    void chatMessageRead(ChatMessageReadRequest request,
			Action0 onSuccessHandler);

    void getNewMessages(GetNewMessagesRequest request,
			Action1<GetNewMessagesResponse> onSuccessHandler);

    void getRecentChatMessages(GetRecentChatMessagesRequest request,
			Action1<GetRecentChatMessagesResponse> onSuccessHandler);

    void getUnreadMessagesCount(
			Action1<GetUnreadMessagesCountResponse> onSuccessHandler);

    void chatMessageRead(ChatMessageReadRequest request,
			Action0 onSuccessHandler, Action1<Exception> onErrorHandler);

    void getNewMessages(GetNewMessagesRequest request,
			Action1<GetNewMessagesResponse> onSuccessHandler,
			Action1<Exception> onErrorHandler);

    void getRecentChatMessages(GetRecentChatMessagesRequest request,
			Action1<GetRecentChatMessagesResponse> onSuccessHandler,
			Action1<Exception> onErrorHandler);

    void getUnreadMessagesCount(
			Action1<GetUnreadMessagesCountResponse> onSuccessHandler,
			Action1<Exception> onErrorHandler);
}
