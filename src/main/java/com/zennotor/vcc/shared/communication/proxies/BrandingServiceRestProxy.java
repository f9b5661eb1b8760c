package com.zennotor.vcc.shared.communication.proxies;

import com.zennotor.util.Action1;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.rest.ClientAppColorResourcesDto;
import com.zennotor.vcc.android.rest.ClientAppImageResourcesDto;
import com.zennotor.vcc.shared.communication.service.IBrandingService;

public class BrandingServiceRestProxy extends RestProxyBase implements IBrandingService {

    public BrandingServiceRestProxy(IIonWrapper ion, InteractionConfig config, IRestMessageInspector restMessageInspector, ISafeThreadFactory threadFactory) {
        super(ion, config, restMessageInspector, threadFactory);
    }

    @Override
    public void getClientAppColors(Action1<ClientAppColorResourcesDto> what) {
        // No request object is passed, so the form of syncCall used here takes only the response
        // class and callback.
        syncCall("GetClientAppColors", ClientAppColorResourcesDto.class, what);
    }

    @Override
    public void getClientAppImages(Action1<ClientAppImageResourcesDto> what) {
        syncCall("GetClientAppImages", ClientAppImageResourcesDto.class, what);
    }

    @Override
    public void getClientAppColors(Action1<ClientAppColorResourcesDto> something, Action1<Exception> another) {
        // The parameter names don't show their roles, but position does: the first callback
        // receives the colors DTO and the second receives the Exception.
        syncCall("GetClientAppColors", ClientAppColorResourcesDto.class, something, another);
    }

    @Override
    public void getClientAppImages(Action1<ClientAppImageResourcesDto> result, Action1<Exception> error) {
        syncCall("GetClientAppImages", ClientAppImageResourcesDto.class, result, error);
    }

    @Override
    public String getServiceName() {
        // Name reported for this service, separate from the operation strings above.
        return "Branding";
    }
}
