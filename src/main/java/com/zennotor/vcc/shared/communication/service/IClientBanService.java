package com.zennotor.vcc.shared.communication.service;

import com.zennotor.util.Action1;
import com.zennotor.vcc.android.rest.CanCreateInteractionRequest;
import com.zennotor.vcc.android.rest.CanCreateInteractionResponse;

public interface IClientBanService {
    void canCreateInteraction(CanCreateInteractionRequest anything, Action1<CanCreateInteractionResponse> onSuccess);

    void canCreateInteraction(CanCreateInteractionRequest request, Action1<CanCreateInteractionResponse> result, Action1<Exception> error);
}
