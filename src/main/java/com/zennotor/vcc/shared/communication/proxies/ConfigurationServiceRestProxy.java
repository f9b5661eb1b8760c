package com.zennotor.vcc.shared.communication.proxies;

import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.vcc.android.rest.*;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.IConfigurationService;

/** Proxies the Configuration service: each operation goes to the inherited syncCall under its own name. */
public class ConfigurationServiceRestProxy extends RestProxyBase implements IConfigurationService {

    public ConfigurationServiceRestProxy(IIonWrapper ion, InteractionConfig config, IRestMessageInspector restMessageInspector, ISafeThreadFactory threadFactory) {
        super(ion, config, restMessageInspector, threadFactory);
    }

    @Override
    public String getServiceName() {
        return "Configuration";
    }

    @Override
    public void getClientAppSettings(Action1<ClientAppSettingsDTO> onSuccess, Action1<Exception> onError) {
        syncCall("GetClientAppSettings", ClientAppSettingsDTO.class, onSuccess, onError);
    }

    @Override
    public void getClientTextResources(Action1<ResourcesDTO> onSuccess, Action1<Exception> onError) {
        syncCall("GetClientTextResources", ResourcesDTO.class, onSuccess, onError);
    }

    @Override
    public void getOutOfWorkingHoursState(Action1<GetOutOfWorkingHoursStateResponse> onSuccess, Action1<Exception> onError) {
        syncCall("GetOutOfWorkingHoursState", GetOutOfWorkingHoursStateResponse.class, onSuccess, onError);
    }

    @Override
    public void notifyConfigurationChanged(ConfigurationSummaryDto message, Action0 onSuccess, Action1<Exception> onError) {
        syncCall("NotifyConfigurationChanged", message, onSuccess, onError);
    }
}
