package com.zennotor.vcc.shared.communication.service;

import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.vcc.android.rest.*;

/** The server's TimeSynchronization service: round-trip delay and the client's clock offset. */
public interface ITimeSynchronizationService {
    void computeRoundtripDelay(ComputeRoundtripDelayRequest request, Action1<ComputeRoundtripDelayResponse> onSuccess, Action1<Exception> onError);

    void sendSynchronizationInfo(SendSynchronizationInfoRequest request, Action1<SendSynchronizationInfoResponse> onSuccess, Action1<Exception> onError);
}
