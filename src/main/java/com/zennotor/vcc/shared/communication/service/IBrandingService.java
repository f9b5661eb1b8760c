package com.zennotor.vcc.shared.communication.service;

import com.zennotor.util.Action1;
import com.zennotor.vcc.android.rest.ClientAppColorResourcesDto;
import com.zennotor.vcc.android.rest.ClientAppImageResourcesDto;

public interface IBrandingService {
    void getClientAppColors(Action1<ClientAppColorResourcesDto> what);

    void getClientAppImages(Action1<ClientAppImageResourcesDto> what);

    void getClientAppColors(Action1<ClientAppColorResourcesDto> something, Action1<Exception> another);

    void getClientAppImages(Action1<ClientAppImageResourcesDto> result, Action1<Exception> error);
}
