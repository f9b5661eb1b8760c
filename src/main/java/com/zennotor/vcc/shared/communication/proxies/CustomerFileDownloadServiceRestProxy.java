/*
 * Proxies the CustomerFileDownload service for history files: listing them, fetching a preview and
 * fetching one chunk. Each method passes a fixed operation name, the request, the response class
 * and the handlers to the inherited syncCall. The class adds no logic or state of its own. One
 * call moves one chunk, so any looping over chunks, and any ordering or reassembly of them, is
 * left to the caller.
 */
package com.zennotor.vcc.shared.communication.proxies;

import com.zennotor.util.Action1;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.rest.GetFileChunkRequest;
import com.zennotor.vcc.android.rest.GetFileChunkResponse;
import com.zennotor.vcc.android.rest.GetFilePreviewRequest;
import com.zennotor.vcc.android.rest.GetFilePreviewResponse;
import com.zennotor.vcc.android.rest.GetHistoryFileListRequest;
import com.zennotor.vcc.android.rest.GetHistoryFileListResponse;
import com.zennotor.vcc.shared.communication.service.ICustomerFileDownloadService;

public class CustomerFileDownloadServiceRestProxy extends RestProxyBase
		implements ICustomerFileDownloadService {

	public CustomerFileDownloadServiceRestProxy(IIonWrapper wrapper, InteractionConfig config,
			IRestMessageInspector restInspector, ISafeThreadFactory safeThreadFactory) {
		super(wrapper, config, restInspector, safeThreadFactory);
	}
	
	@Override
	public String getServiceName() {
		return "CustomerFileDownload";
	}
	
	@Override
	public void getHistoryFileChunk(GetFileChunkRequest request,
			Action1<GetFileChunkResponse> onSuccessHandler) {
		// The class argument names the type that onSuccessHandler expects; it has to stay in step
		// with the handler's type parameter.
		syncCall("GetHistoryFileChunk", request, GetFileChunkResponse.class, onSuccessHandler);
	}

	@Override
	public void getHistoryFilePreview(GetFilePreviewRequest request,
			Action1<GetFilePreviewResponse> onSuccessHandler) {
		syncCall("GetHistoryFilePreview", request, GetFilePreviewResponse.class, onSuccessHandler);
	}

	@Override
	public void getHistoryFilesList(GetHistoryFileListRequest request,
			Action1<GetHistoryFileListResponse> onSuccessHandler) {
		// The operation string reads "GetHistoryFilesList" while the DTO names say "FileList".
		// syncCall receives the string, not the type names, so keep it as written.
		syncCall("GetHistoryFilesList", request, GetHistoryFileListResponse.class, onSuccessHandler);
	}


	@Override
	public void getHistoryFileChunk(GetFileChunkRequest request,
			Action1<GetFileChunkResponse> onSuccessHandler, Action1<Exception> onErrorHandler) {
		// Error-handler variant; the operation name and response class are identical to the
		// overload above.
		syncCall("GetHistoryFileChunk", request, GetFileChunkResponse.class, onSuccessHandler, onErrorHandler);
	}

	@Override
	public void getHistoryFilePreview(GetFilePreviewRequest request,
			Action1<GetFilePreviewResponse> onSuccessHandler, Action1<Exception> onErrorHandler) {
		syncCall("GetHistoryFilePreview", request, GetFilePreviewResponse.class, onSuccessHandler, onErrorHandler);
	}

	@Override
	public void getHistoryFilesList(GetHistoryFileListRequest request,
			Action1<GetHistoryFileListResponse> onSuccessHandler, Action1<Exception> onErrorHandler) {
		syncCall("GetHistoryFilesList", request, GetHistoryFileListResponse.class, onSuccessHandler, onErrorHandler);
	}
}
