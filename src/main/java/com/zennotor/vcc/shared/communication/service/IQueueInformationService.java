package com.zennotor.vcc.shared.communication.service;

import com.zennotor.util.Action1;
import com.zennotor.vcc.android.rest.EstimatedWaitingTimeRequest;
import com.zennotor.vcc.android.rest.EstimatedWaitingTimeResponse;
import com.zennotor.vcc.android.rest.GetAgentsCountRequest;
import com.zennotor.vcc.android.rest.GetAgentsCountResponse;
import com.zennotor.vcc.android.rest.GetAgentsRequest;
import com.zennotor.vcc.android.rest.GetAgentsResponseSlim;

public interface IQueueInformationService {
    void getAgents(GetAgentsRequest message, Action1<GetAgentsResponseSlim> onSuccess);

    void getAgentsCount(GetAgentsCountRequest message, Action1<GetAgentsCountResponse> onSuccess);

    void getEstimatedWaitingTime(EstimatedWaitingTimeRequest message, Action1<EstimatedWaitingTimeResponse> onSuccess);

    void getAgents(GetAgentsRequest message, Action1<GetAgentsResponseSlim> onSuccess, Action1<Exception> onError);

    void getAgentsCount(GetAgentsCountRequest message, Action1<GetAgentsCountResponse> onSuccess, Action1<Exception> onError);

    void getEstimatedWaitingTime(EstimatedWaitingTimeRequest message, Action1<EstimatedWaitingTimeResponse> onSuccess, Action1<Exception> onError);
}
