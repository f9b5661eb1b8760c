/*
 * Maps IPingService's "RequestPing" onto RestProxyBase.syncCall with no body and no response type.
 * Success is only signalled through the Action0. A second overload also passes onError so a failed
 * ping reaches the caller.
 */
package com.zennotor.vcc.shared.communication.proxies;

import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.IPingService;

public class PingServiceRestProxy extends RestProxyBase implements IPingService {
    public PingServiceRestProxy(IIonWrapper iion, InteractionConfig interactionConfig, IRestMessageInspector restMessageInspector, ISafeThreadFactory threadFactory) {
        super(iion, interactionConfig,restMessageInspector, threadFactory);
    }

    @Override
    public void requestPing(Action0 onSuccess) {
        syncCall("RequestPing", onSuccess);
    }

    @Override
    public void requestPing(Action0 onSuccess, Action1<Exception> onError) {
        syncCall("RequestPing", onSuccess, onError);
    }

    @Override
    public String getServiceName() {
        // Reported service name for this proxy.
        return "Ping";
    }
}
