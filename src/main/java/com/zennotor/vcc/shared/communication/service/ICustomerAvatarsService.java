package com.zennotor.vcc.shared.communication.service;

import com.zennotor.util.Action1;
import com.zennotor.vcc.android.rest.DownloadAvatarResponse;
import com.zennotor.vcc.android.rest.DownloadConsultantAvatarRequest;

public interface ICustomerAvatarsService {
    void downloadConsultantAvatar(DownloadConsultantAvatarRequest request, Action1<DownloadAvatarResponse> onSuccessHandler);

    void downloadConsultantAvatar(DownloadConsultantAvatarRequest request, Action1<DownloadAvatarResponse> onSuccessHandler,
			Action1<Exception> onErrorHandler);
}
