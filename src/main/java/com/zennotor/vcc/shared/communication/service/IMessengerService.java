package com.zennotor.vcc.shared.communication.service;

import com.zennotor.util.Action1;
import com.zennotor.vcc.android.rest.NewChatMessageRequest;
import com.zennotor.vcc.android.rest.NewChatMessageResponse;

public interface IMessengerService {
    void indicateNewChatMessage(NewChatMessageRequest message, Action1<NewChatMessageResponse> onSuccess);

    void indicateNewChatMessage(NewChatMessageRequest message, Action1<NewChatMessageResponse> onSuccess, Action1<Exception> onError);
}
