package com.zennotor.vcc.shared.communication.service;

import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.vcc.android.rest.*;

/** The server's Configuration service: the client's settings, texts, working hours and device changes. */
public interface IConfigurationService {
    void getClientAppSettings(Action1<ClientAppSettingsDTO> onSuccess, Action1<Exception> onError);

    void getClientTextResources(Action1<ResourcesDTO> onSuccess, Action1<Exception> onError);

    void getOutOfWorkingHoursState(Action1<GetOutOfWorkingHoursStateResponse> onSuccess, Action1<Exception> onError);

    void notifyConfigurationChanged(ConfigurationSummaryDto message, Action0 onSuccess, Action1<Exception> onError);
}
