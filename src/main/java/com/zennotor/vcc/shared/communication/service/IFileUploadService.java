package com.zennotor.vcc.shared.communication.service;

import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.vcc.android.rest.FileUploadingFinishedRequest;
import com.zennotor.vcc.android.rest.RejectSigningRequest;
import com.zennotor.vcc.android.rest.UploadFileChunkRequest;
import com.zennotor.vcc.android.rest.UploadFileChunkResponse;
import com.zennotor.vcc.android.rest.UploadFilePrepareRequest;
import com.zennotor.vcc.android.rest.UploadFilePrepareResponse;

public interface IFileUploadService {
    void fileUploadingFinished(FileUploadingFinishedRequest request,
			Action0 onSuccessHandler);

    void rejectSigning(RejectSigningRequest request,
			Action0 onSuccessHandler);

    void uploadFileChunk(UploadFileChunkRequest request,
			Action1<UploadFileChunkResponse> onSuccessHandler);

    void uploadFilePrepare(UploadFilePrepareRequest request,
			Action1<UploadFilePrepareResponse> onSuccessHandler);

    void fileUploadingFinished(FileUploadingFinishedRequest request,
			Action0 onSuccessHandler, Action1<Exception> onErrorHandler);

    void rejectSigning(RejectSigningRequest request,
			Action0 onSuccessHandler, Action1<Exception> onErrorHandler);

    void uploadFileChunk(UploadFileChunkRequest request,
			Action1<UploadFileChunkResponse> onSuccessHandler,
			Action1<Exception> onErrorHandler);

    void uploadFilePrepare(UploadFilePrepareRequest request,
			Action1<UploadFilePrepareResponse> onSuccessHandler,
			Action1<Exception> onErrorHandler);
}
