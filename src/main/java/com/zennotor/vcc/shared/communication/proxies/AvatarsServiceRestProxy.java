package com.zennotor.vcc.shared.communication.proxies;

import com.zennotor.util.Action1;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.rest.DownloadAvatarResponse;
import com.zennotor.vcc.android.rest.DownloadPublicAvatarRequest;
import com.zennotor.vcc.shared.communication.service.IAvatarsService;

public class AvatarsServiceRestProxy extends RestProxyBase implements IAvatarsService {

    @Override
    public String getServiceName() {
        // Service name this proxy reports; it is separate from the "DownloadAvatar" operation
        // name.
        return "Avatars";
    }

    public AvatarsServiceRestProxy(IIonWrapper ion, InteractionConfig config, IRestMessageInspector restMessageInspector, ISafeThreadFactory threadFactory) {
        // All four dependencies go straight to the base class, and this proxy keeps no fields of
        // its own.
        super(ion, config, restMessageInspector, threadFactory);
    }

    @Override
    public void downloadAvatar(DownloadPublicAvatarRequest message, Action1<DownloadAvatarResponse> onSuccess) {
        syncCall("DownloadAvatar", message, DownloadAvatarResponse.class, onSuccess);
    }

    @Override
    public void downloadAvatar(DownloadPublicAvatarRequest message, Action1<DownloadAvatarResponse> result, Action1<Exception> error) {
        // The request object reaches syncCall unchanged; this overload only adds the Exception
        // callback.
        syncCall("DownloadAvatar", message, DownloadAvatarResponse.class, result, error);
    }
}
