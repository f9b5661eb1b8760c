/*
 * Maps the three IQueueInformationService queries onto RestProxyBase.syncCall: GetAgents,
 * GetAgentsCount and GetEstimatedWaitingTime. Each sends its request DTO as the body and names a
 * response class, so syncCall can hand onSuccess a typed result. Every query has a second overload
 * that also passes onError.
 */
package com.zennotor.vcc.shared.communication.proxies;

import com.zennotor.util.Action1;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.rest.EstimatedWaitingTimeRequest;
import com.zennotor.vcc.android.rest.EstimatedWaitingTimeResponse;
import com.zennotor.vcc.android.rest.GetAgentsCountRequest;
import com.zennotor.vcc.android.rest.GetAgentsCountResponse;
import com.zennotor.vcc.android.rest.GetAgentsRequest;
import com.zennotor.vcc.android.rest.GetAgentsResponseSlim;
import com.zennotor.vcc.shared.communication.service.IQueueInformationService;

public class QueueInformationServiceRestProxy extends RestProxyBase implements IQueueInformationService {
    public QueueInformationServiceRestProxy(IIonWrapper iion, InteractionConfig interactionConfig, IRestMessageInspector restMessageInspector, ISafeThreadFactory threadFactory) {
        super(iion, interactionConfig,restMessageInspector, threadFactory);
    }

    @Override
    public void getAgents(GetAgentsRequest message, Action1<GetAgentsResponseSlim> onSuccess) {
        // The reply is read as GetAgentsResponseSlim, so onSuccess receives that type rather than
        // any other agents response class.
        syncCall("GetAgents", message, GetAgentsResponseSlim.class, onSuccess);
    }

    @Override
    public void getAgentsCount(GetAgentsCountRequest message, Action1<GetAgentsCountResponse> onSuccess) {
        // Same request-and-response shape, pairing GetAgentsCountRequest with
        // GetAgentsCountResponse.
        syncCall("GetAgentsCount", message, GetAgentsCountResponse.class, onSuccess);
    }

    @Override
    public void getEstimatedWaitingTime(EstimatedWaitingTimeRequest message, Action1<EstimatedWaitingTimeResponse> onSuccess) {
        // The waiting-time query follows the same shape; the response class passed here decides
        // what type onSuccess receives.
        syncCall("GetEstimatedWaitingTime", message, EstimatedWaitingTimeResponse.class, onSuccess);
    }

    @Override
    public void getAgents(GetAgentsRequest message, Action1<GetAgentsResponseSlim> onSuccess, Action1<Exception> onError) {
        // Error-aware forms of the three queries; each keeps the same operation name and response
        // class as its single-callback twin.
        syncCall("GetAgents", message, GetAgentsResponseSlim.class, onSuccess, onError);
    }

    @Override
    public void getAgentsCount(GetAgentsCountRequest message, Action1<GetAgentsCountResponse> onSuccess, Action1<Exception> onError) {
        syncCall("GetAgentsCount", message, GetAgentsCountResponse.class, onSuccess, onError);
    }

    @Override
    public void getEstimatedWaitingTime(EstimatedWaitingTimeRequest message, Action1<EstimatedWaitingTimeResponse> onSuccess, Action1<Exception> onError) {
        syncCall("GetEstimatedWaitingTime", message, EstimatedWaitingTimeResponse.class, onSuccess, onError);
    }

    @Override
    public String getServiceName() {
        // Reported service name for this proxy.
        return "QueueInformation";
    }
}
