/*
 * Maps IMessengerService's one operation, "IndicateNewChatMessage", onto RestProxyBase.syncCall.
 * It sends a NewChatMessageRequest as the body and asks syncCall to convert the reply to a
 * NewChatMessageResponse for onSuccess. A second overload also passes onError.
 */
package com.zennotor.vcc.shared.communication.proxies;

import com.zennotor.util.Action1;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.rest.NewChatMessageRequest;
import com.zennotor.vcc.android.rest.NewChatMessageResponse;
import com.zennotor.vcc.shared.communication.service.IMessengerService;

public class MessengerServiceRestProxy extends RestProxyBase implements IMessengerService {
    public MessengerServiceRestProxy(IIonWrapper iion, InteractionConfig interactionConfig, IRestMessageInspector restMessageInspector, ISafeThreadFactory threadFactory) {
        super(iion, interactionConfig, restMessageInspector, threadFactory);
    }

    @Override
    public void indicateNewChatMessage(NewChatMessageRequest message, Action1<NewChatMessageResponse> onSuccess) {
        // Uses the request-and-response shape of syncCall: the DTO is the body, and the class
        // token tells syncCall what type to build from the reply.
        syncCall("IndicateNewChatMessage", message, NewChatMessageResponse.class, onSuccess);
    }

    @Override
    public void indicateNewChatMessage(NewChatMessageRequest message, Action1<NewChatMessageResponse> onSuccess, Action1<Exception> onError) {
        syncCall("IndicateNewChatMessage", message, NewChatMessageResponse.class, onSuccess, onError);
    }

    @Override
    public String getServiceName() {
        return "Messenger";
    }
}
