package com.zennotor.vcc.shared.communication.service;

import com.zennotor.util.Action1;
import com.zennotor.vcc.android.rest.DownloadAvatarResponse;
import com.zennotor.vcc.android.rest.DownloadPublicAvatarRequest;

public interface IAvatarsService {
    void downloadAvatar(DownloadPublicAvatarRequest message, Action1<DownloadAvatarResponse> onSuccess);

    void downloadAvatar(DownloadPublicAvatarRequest message, Action1<DownloadAvatarResponse> result, Action1<Exception> error);
}
