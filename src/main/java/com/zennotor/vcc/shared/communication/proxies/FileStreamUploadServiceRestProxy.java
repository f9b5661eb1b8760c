/*
 * Sends a file to the FileStreamUpload service as a single UploadFile operation through the
 * inherited syncCall. The resulting UploadFileResponse is passed to the success handler. The
 * second overload also forwards an error handler.
 */
package com.zennotor.vcc.shared.communication.proxies;

import com.zennotor.util.Action1;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.rest.UploadFileRequest;
import com.zennotor.vcc.android.rest.UploadFileResponse;
import com.zennotor.vcc.shared.communication.service.IFileStreamUploadService;

public class FileStreamUploadServiceRestProxy extends RestProxyBase
		implements IFileStreamUploadService {

	public FileStreamUploadServiceRestProxy(IIonWrapper wrapper, InteractionConfig config,
			IRestMessageInspector restInspector, ISafeThreadFactory safeThreadFactory) {
		super(wrapper, config, restInspector, safeThreadFactory);
	}
	
	@Override
	public String getServiceName() {
		return "FileStreamUpload";
	}
	
	@Override
	public void uploadFile(UploadFileRequest request,
			Action1<UploadFileResponse> onSuccessHandler) {
		// The whole UploadFileRequest goes out in one call; unlike FileUploadServiceRestProxy,
		// this proxy does no splitting into chunks.
		syncCall("UploadFile", request, UploadFileResponse.class, onSuccessHandler);
	}


	@Override
	public void uploadFile(UploadFileRequest request,
			Action1<UploadFileResponse> onSuccessHandler,
			Action1<Exception> onErrorHandler) {
		syncCall("UploadFile", request, UploadFileResponse.class, onSuccessHandler, onErrorHandler);
	}
}
