package com.zennotor.vcc.shared.communication.proxies;


import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.IConferenceService;

/** Proxies the Conference service: each operation goes to the inherited syncCall under its own name. */
public class ConferenceServiceRestProxy extends RestProxyBase implements IConferenceService {

    public ConferenceServiceRestProxy(IIonWrapper ion, InteractionConfig config, IRestMessageInspector restMessageInspector, ISafeThreadFactory threadFactory) {
        super(ion, config, restMessageInspector, threadFactory);
    }

    @Override
    public String getServiceName() {
        return "Conference";
    }
}
