/*
 * Proxies the InteractionSummary service's GetPdfSummary operation. It sends a
 * GetPdfSummaryRequest and hands the GetPdfSummaryResponse to the success handler through the
 * inherited syncCall. The second overload also forwards an error handler.
 */
package com.zennotor.vcc.shared.communication.proxies;

import com.zennotor.util.Action1;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.rest.GetPdfSummaryRequest;
import com.zennotor.vcc.android.rest.GetPdfSummaryResponse;
import com.zennotor.vcc.shared.communication.service.IInteractionSummaryService;

public class InteractionSummaryServiceRestProxy extends RestProxyBase
		implements IInteractionSummaryService {

	public InteractionSummaryServiceRestProxy(IIonWrapper wrapper, InteractionConfig config,
			IRestMessageInspector restInspector, ISafeThreadFactory safeThreadFactory) {
		super(wrapper, config, restInspector, safeThreadFactory);
	}
	
	@Override
	public String getServiceName() {
		return "InteractionSummary";
	}
	
	@Override
	public void getPdfSummary(GetPdfSummaryRequest request,
			Action1<GetPdfSummaryResponse> onSuccessHandler) {
		// Any PDF content reaches the caller only through GetPdfSummaryResponse; this proxy does
		// no further processing.
		syncCall("GetPdfSummary", request, GetPdfSummaryResponse.class, onSuccessHandler);
	}

	@Override
	public void getPdfSummary(GetPdfSummaryRequest request,
			Action1<GetPdfSummaryResponse> onSuccessHandler,
			Action1<Exception> onErrorHandler) {
		// Same operation and response class as above, with failures sent to onErrorHandler.
		syncCall("GetPdfSummary", request, GetPdfSummaryResponse.class, onSuccessHandler, onErrorHandler);
	}
}
