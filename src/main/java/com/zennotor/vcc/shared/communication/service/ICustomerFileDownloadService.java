package com.zennotor.vcc.shared.communication.service;

import com.zennotor.util.Action1;
import com.zennotor.vcc.android.rest.GetFileChunkRequest;
import com.zennotor.vcc.android.rest.GetFileChunkResponse;
import com.zennotor.vcc.android.rest.GetFilePreviewRequest;
import com.zennotor.vcc.android.rest.GetFilePreviewResponse;
import com.zennotor.vcc.android.rest.GetHistoryFileListRequest;
import com.zennotor.vcc.android.rest.GetHistoryFileListResponse;

public interface ICustomerFileDownloadService {
    void getHistoryFileChunk(GetFileChunkRequest request,
			Action1<GetFileChunkResponse> onSuccessHandler);

    void getHistoryFilePreview(GetFilePreviewRequest request,
			Action1<GetFilePreviewResponse> onSuccessHandler);

    void getHistoryFilesList(GetHistoryFileListRequest request,
			Action1<GetHistoryFileListResponse> onSuccessHandler);

    void getHistoryFileChunk(GetFileChunkRequest request,
			Action1<GetFileChunkResponse> onSuccessHandler, Action1<Exception> onErrorHandler);

    void getHistoryFilePreview(GetFilePreviewRequest request,
			Action1<GetFilePreviewResponse> onSuccessHandler, Action1<Exception> onErrorHandler);

    void getHistoryFilesList(GetHistoryFileListRequest request,
			Action1<GetHistoryFileListResponse> onSuccessHandler, Action1<Exception> onErrorHandler);
}
