package com.zennotor.vcc.shared.communication.proxies;

import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.vcc.android.rest.*;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.ITermsService;

/** Proxies the Terms service: each operation goes to the inherited syncCall under its own name. */
public class TermsServiceRestProxy extends RestProxyBase implements ITermsService {

    public TermsServiceRestProxy(IIonWrapper ion, InteractionConfig config, IRestMessageInspector restMessageInspector, ISafeThreadFactory threadFactory) {
        super(ion, config, restMessageInspector, threadFactory);
    }

    @Override
    public String getServiceName() {
        return "Terms";
    }

    @Override
    public void acceptTerms(TermsResponseListDto message, Action0 onSuccess, Action1<Exception> onError) {
        syncCall("AcceptTerms", message, onSuccess, onError);
    }
}
