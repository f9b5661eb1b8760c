package com.zennotor.vcc.shared.communication.service;

import com.zennotor.util.Action1;
import com.zennotor.vcc.android.rest.AgentInfoResponse;

public interface IAgentInfoService {
    void getAgentInfo(Action1<AgentInfoResponse> onSuccess);

    void getAgentInfo(Action1<AgentInfoResponse> result, Action1<Exception> error);
}
