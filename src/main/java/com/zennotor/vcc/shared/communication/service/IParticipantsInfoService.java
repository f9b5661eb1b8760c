package com.zennotor.vcc.shared.communication.service;

import com.zennotor.util.Action1;
import com.zennotor.vcc.android.rest.GetAllParticipantsResponse;
import com.zennotor.vcc.android.rest.GetParticipantRequest;
import com.zennotor.vcc.android.rest.GetParticipantResponse;

public interface IParticipantsInfoService {
    void getAllParticipants(Action1<GetAllParticipantsResponse> onSuccess);

    void getParticipant(GetParticipantRequest message, Action1<GetParticipantResponse> onSuccess);

    void getAllParticipants(Action1<GetAllParticipantsResponse> onSuccess, Action1<Exception> onError);

    void getParticipant(GetParticipantRequest message, Action1<GetParticipantResponse> onSuccess, Action1<Exception> onError);
}
