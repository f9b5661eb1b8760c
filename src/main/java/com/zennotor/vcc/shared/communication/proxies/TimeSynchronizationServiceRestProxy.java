package com.zennotor.vcc.shared.communication.proxies;

import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.vcc.android.rest.*;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.ITimeSynchronizationService;

/** Proxies the TimeSynchronization service: each operation goes to the inherited syncCall under its own name. */
public class TimeSynchronizationServiceRestProxy extends RestProxyBase implements ITimeSynchronizationService {

    public TimeSynchronizationServiceRestProxy(IIonWrapper ion, InteractionConfig config, IRestMessageInspector restMessageInspector, ISafeThreadFactory threadFactory) {
        super(ion, config, restMessageInspector, threadFactory);
    }

    @Override
    public String getServiceName() {
        return "TimeSynchronization";
    }

    @Override
    public void computeRoundtripDelay(ComputeRoundtripDelayRequest request, Action1<ComputeRoundtripDelayResponse> onSuccess, Action1<Exception> onError) {
        syncCall("ComputeRoundtripDelay", request, ComputeRoundtripDelayResponse.class, onSuccess, onError);
    }

    @Override
    public void sendSynchronizationInfo(SendSynchronizationInfoRequest request, Action1<SendSynchronizationInfoResponse> onSuccess, Action1<Exception> onError) {
        syncCall("SendSynchronizationInfo", request, SendSynchronizationInfoResponse.class, onSuccess, onError);
    }
}
