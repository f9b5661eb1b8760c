package com.zennotor.vcc.shared.communication.proxies;

import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.vcc.android.rest.*;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.ICryptoKeysService;

/** Proxies the CryptoKeys service: each operation goes to the inherited syncCall under its own name. */
public class CryptoKeysServiceRestProxy extends RestProxyBase implements ICryptoKeysService {

    public CryptoKeysServiceRestProxy(IIonWrapper ion, InteractionConfig config, IRestMessageInspector restMessageInspector, ISafeThreadFactory threadFactory) {
        super(ion, config, restMessageInspector, threadFactory);
    }

    @Override
    public String getServiceName() {
        return "CryptoKeys";
    }

    @Override
    public void createKeysForCurrentParty(Action1<EncryptionIntializationInfo> onSuccess, Action1<Exception> onError) {
        syncCall("CreateKeysForCurrentParty", EncryptionIntializationInfo.class, onSuccess, onError);
    }
}
