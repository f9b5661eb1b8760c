/*
 * Maps the IParticipantsInfoService lookups onto RestProxyBase.syncCall. GetAllParticipants sends
 * no body and asks for a GetAllParticipantsResponse. GetParticipant sends a GetParticipantRequest
 * and asks for a GetParticipantResponse. Each has a second overload that also passes onError.
 */
package com.zennotor.vcc.shared.communication.proxies;

import com.zennotor.util.Action1;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.rest.GetAllParticipantsResponse;
import com.zennotor.vcc.android.rest.GetParticipantRequest;
import com.zennotor.vcc.android.rest.GetParticipantResponse;
import com.zennotor.vcc.shared.communication.service.IParticipantsInfoService;

public class ParticipantsInfoServiceRestProxy extends RestProxyBase implements IParticipantsInfoService {
    public ParticipantsInfoServiceRestProxy(IIonWrapper iion, InteractionConfig interactionConfig, IRestMessageInspector restMessageInspector, ISafeThreadFactory threadFactory) {
        super(iion, interactionConfig,restMessageInspector, threadFactory);
    }

    @Override
    public void getAllParticipants(Action1<GetAllParticipantsResponse> onSuccess) {
        // Response-only shape: the class token lets syncCall build the typed result that onSuccess
        // receives, even though no request body is sent.
        syncCall("GetAllParticipants", GetAllParticipantsResponse.class, onSuccess);
    }

    @Override
    public void getParticipant(GetParticipantRequest message, Action1<GetParticipantResponse> onSuccess) {
        // Request-and-response shape: the message is the body, and the reply is converted to
        // GetParticipantResponse.
        syncCall("GetParticipant", message, GetParticipantResponse.class, onSuccess);
    }

    @Override
    public void getAllParticipants(Action1<GetAllParticipantsResponse> onSuccess, Action1<Exception> onError) {
        syncCall("GetAllParticipants", GetAllParticipantsResponse.class, onSuccess, onError);
    }

    @Override
    public void getParticipant(GetParticipantRequest message, Action1<GetParticipantResponse> onSuccess, Action1<Exception> onError) {
        syncCall("GetParticipant", message, GetParticipantResponse.class, onSuccess, onError);
    }

    @Override
    public String getServiceName() {
        // Reported service name for this proxy.
        return "ParticipantsInfo";
    }
}
