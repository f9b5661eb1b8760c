package com.zennotor.vcc.shared.communication.service;

import com.zennotor.util.Action1;
import com.zennotor.vcc.android.rest.UploadFileRequest;
import com.zennotor.vcc.android.rest.UploadFileResponse;

public interface IFileStreamUploadService {
    void uploadFile(UploadFileRequest request,
			Action1<UploadFileResponse> onSuccessHandler);

    void uploadFile(UploadFileRequest request,
			Action1<UploadFileResponse> onSuccessHandler,
			Action1<Exception> onErrorHandler);
}
