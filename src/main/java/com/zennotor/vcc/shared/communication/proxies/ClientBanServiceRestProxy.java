package com.zennotor.vcc.shared.communication.proxies;

import com.zennotor.util.Action1;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.rest.CanCreateInteractionRequest;
import com.zennotor.vcc.android.rest.CanCreateInteractionResponse;
import com.zennotor.vcc.shared.communication.service.IClientBanService;

public class ClientBanServiceRestProxy extends RestProxyBase implements IClientBanService {

    public ClientBanServiceRestProxy(IIonWrapper ion, InteractionConfig config, IRestMessageInspector restMessageInspector, ISafeThreadFactory threadFactory) {
        super(ion, config, restMessageInspector, threadFactory);
    }

    @Override
    public void canCreateInteraction(CanCreateInteractionRequest anything, Action1<CanCreateInteractionResponse> onSuccess) {
        // The request parameter, here named anything, is passed as-is, in the same position as in
        // the two-callback overload.
        syncCall("CanCreateInteraction", anything, CanCreateInteractionResponse.class, onSuccess);
    }

    @Override
    public void canCreateInteraction(CanCreateInteractionRequest request, Action1<CanCreateInteractionResponse> result, Action1<Exception> error) {
        // Adds an Exception callback for failures; the operation name and response class match the
        // one-callback form.
        syncCall("CanCreateInteraction", request, CanCreateInteractionResponse.class, result, error);
    }

    @Override
    public String getServiceName() {
        // Service name this proxy reports.
        return "ClientBan";
    }
}
