/*
 * Proxies the FileUpload service. Its operations are a prepare step, chunk uploads, a finishing
 * call and a signing rejection. Each method forwards its request and handlers under a fixed
 * operation name to the inherited syncCall. The class enforces no order, so sequencing prepare,
 * the chunks and finish, and waiting for each success callback, is up to the caller. Operations
 * whose reply carries no data take an Action0 and pass no response class.
 */
package com.zennotor.vcc.shared.communication.proxies;

import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.rest.FileUploadingFinishedRequest;
import com.zennotor.vcc.android.rest.RejectSigningRequest;
import com.zennotor.vcc.android.rest.UploadFileChunkRequest;
import com.zennotor.vcc.android.rest.UploadFileChunkResponse;
import com.zennotor.vcc.android.rest.UploadFilePrepareRequest;
import com.zennotor.vcc.android.rest.UploadFilePrepareResponse;
import com.zennotor.vcc.shared.communication.service.IFileUploadService;

public class FileUploadServiceRestProxy extends RestProxyBase
		implements IFileUploadService {

	public FileUploadServiceRestProxy(IIonWrapper wrapper, InteractionConfig config,
			IRestMessageInspector restInspector, ISafeThreadFactory safeThreadFactory) {
		super(wrapper, config, restInspector, safeThreadFactory);
	}
	
	@Override
	public String getServiceName() {
		return "FileUpload";
	}
	
	@Override
	public void fileUploadingFinished(FileUploadingFinishedRequest request,
			Action0 onSuccessHandler) {
		// FileUploadingFinished returns no payload, so completion is reported through the Action0
		// alone.
		syncCall("FileUploadingFinished", request, onSuccessHandler);
	}

	@Override
	public void rejectSigning(RejectSigningRequest request,
			Action0 onSuccessHandler) {
		// RejectSigning is also dataless; it uses the same request-only syncCall overload as the
		// finishing call.
		syncCall("RejectSigning", request, onSuccessHandler);
	}

	@Override
	public void uploadFileChunk(UploadFileChunkRequest request,
			Action1<UploadFileChunkResponse> onSuccessHandler) {
		// One call per chunk; chunk contents and position come entirely from the
		// UploadFileChunkRequest built by the caller.
		syncCall("UploadFileChunk", request, UploadFileChunkResponse.class, onSuccessHandler);
	}

	@Override
	public void uploadFilePrepare(UploadFilePrepareRequest request,
			Action1<UploadFilePrepareResponse> onSuccessHandler) {
		// Any data the later chunk requests need from the prepare reply is carried by
		// UploadFilePrepareResponse; this proxy does not pass it along itself.
		syncCall("UploadFilePrepare", request, UploadFilePrepareResponse.class, onSuccessHandler);
	}

	@Override
	public void fileUploadingFinished(FileUploadingFinishedRequest request,
			Action0 onSuccessHandler, Action1<Exception> onErrorHandler) {
		// Dataless operations with an error handler use the syncCall overload that takes a
		// request, an Action0 and an Action1<Exception>.
		syncCall("FileUploadingFinished", request, onSuccessHandler, onErrorHandler);
	}

	@Override
	public void rejectSigning(RejectSigningRequest request,
			Action0 onSuccessHandler, Action1<Exception> onErrorHandler) {
		syncCall("RejectSigning", request, onSuccessHandler, onErrorHandler);
	}

	@Override
	public void uploadFileChunk(UploadFileChunkRequest request,
			Action1<UploadFileChunkResponse> onSuccessHandler,
			Action1<Exception> onErrorHandler) {
		syncCall("UploadFileChunk", request, UploadFileChunkResponse.class, onSuccessHandler, onErrorHandler);
	}

	@Override
	public void uploadFilePrepare(UploadFilePrepareRequest request,
			Action1<UploadFilePrepareResponse> onSuccessHandler,
			Action1<Exception> onErrorHandler) {
		// Same operation and response class as the two-argument prepare call, with the error
		// handler added.
		syncCall("UploadFilePrepare", request, UploadFilePrepareResponse.class, onSuccessHandler, onErrorHandler);
	}
}
