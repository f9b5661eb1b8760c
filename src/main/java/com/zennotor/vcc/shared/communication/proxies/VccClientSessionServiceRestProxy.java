package com.zennotor.vcc.shared.communication.proxies;

import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.vcc.android.rest.*;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.IVccClientSessionService;

/** Proxies the VccClientSession service: each operation goes to the inherited syncCall under its own name. */
public class VccClientSessionServiceRestProxy extends RestProxyBase implements IVccClientSessionService {

    public VccClientSessionServiceRestProxy(IIonWrapper ion, InteractionConfig config, IRestMessageInspector restMessageInspector, ISafeThreadFactory threadFactory) {
        super(ion, config, restMessageInspector, threadFactory);
    }

    @Override
    public String getServiceName() {
        return "VccClientSession";
    }

    @Override
    public void createMobileSession(VccCreateMobileSessionDTO request, Action1<VccSessionDTO> onSuccess, Action1<Exception> onError) {
        syncCall("CreateMobileSession", request, VccSessionDTO.class, onSuccess, onError);
    }

    @Override
    public void terminate(Action0 onSuccess, Action1<Exception> onError) {
        syncCall("Terminate", onSuccess, onError);
    }
}
