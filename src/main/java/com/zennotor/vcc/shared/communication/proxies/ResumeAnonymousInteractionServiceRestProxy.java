package com.zennotor.vcc.shared.communication.proxies;


import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.IResumeAnonymousInteractionService;

/** Proxies the ResumeAnonymousInteraction service: each operation goes to the inherited syncCall under its own name. */
public class ResumeAnonymousInteractionServiceRestProxy extends RestProxyBase implements IResumeAnonymousInteractionService {

    public ResumeAnonymousInteractionServiceRestProxy(IIonWrapper ion, InteractionConfig config, IRestMessageInspector restMessageInspector, ISafeThreadFactory threadFactory) {
        super(ion, config, restMessageInspector, threadFactory);
    }

    @Override
    public String getServiceName() {
        return "ResumeAnonymousInteraction";
    }
}
