/*
 * Gives callers the agent-info service through the REST proxy base. Both IAgentInfoService
 * overloads pass the operation name "GetAgentInfo" and the AgentInfoResponse class, with the
 * caller's callbacks, to the inherited syncCall.
 */
package com.zennotor.vcc.shared.communication.proxies;

import com.zennotor.util.Action1;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.rest.AgentInfoResponse;
import com.zennotor.vcc.shared.communication.service.IAgentInfoService;

public class AgentInfoServiceRestProxy extends RestProxyBase implements IAgentInfoService {

    @Override
    public String getServiceName() {
        // Fixed service name this proxy reports; each method passes its operation name to syncCall
        // separately.
        return "AgentInfo";
    }

    public AgentInfoServiceRestProxy(IIonWrapper ion, InteractionConfig config, IRestMessageInspector restMessageInspector, ISafeThreadFactory threadFactory) {
        super(ion, config, restMessageInspector, threadFactory);
    }

    @Override
    public void getAgentInfo(Action1<AgentInfoResponse> onSuccess) {
        syncCall("GetAgentInfo", AgentInfoResponse.class, onSuccess);
    }

    @Override
    public void getAgentInfo(Action1<AgentInfoResponse> result, Action1<Exception> error) {
        // Same operation as the one-callback overload, plus a callback that receives failures as
        // an Exception.
        syncCall("GetAgentInfo", AgentInfoResponse.class, result, error);
    }
}
