/*
 * Proxies the Hash service's single operation, GetInitParamsForInteractionType. It sends the
 * request and delivers a GetInitParamsForInteractionTypeResponse to the success handler through
 * the inherited syncCall. The class holds no state, and its two overloads differ only by the
 * optional error handler.
 */
package com.zennotor.vcc.shared.communication.proxies;

import com.zennotor.util.Action1;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.rest.GetInitParamsForInteractionTypeRequest;
import com.zennotor.vcc.android.rest.GetInitParamsForInteractionTypeResponse;
import com.zennotor.vcc.shared.communication.service.IHashService;

public class HashServiceRestProxy extends RestProxyBase
		implements IHashService {

	public HashServiceRestProxy(IIonWrapper wrapper, InteractionConfig config,
			IRestMessageInspector restInspector, ISafeThreadFactory safeThreadFactory) {
		super(wrapper, config, restInspector, safeThreadFactory);
	}
	
	@Override
	public String getServiceName() {
		return "Hash";
	}
	
	@Override
	public void getInitParamsForInteractionType(GetInitParamsForInteractionTypeRequest request,
			Action1<GetInitParamsForInteractionTypeResponse> onSuccessHandler) {
		// The response class must stay GetInitParamsForInteractionTypeResponse so that it matches
		// the type expected by onSuccessHandler.
		syncCall("GetInitParamsForInteractionType", request, GetInitParamsForInteractionTypeResponse.class, onSuccessHandler);
	}


	@Override
	public void getInitParamsForInteractionType(
			GetInitParamsForInteractionTypeRequest request,
			Action1<GetInitParamsForInteractionTypeResponse> onSuccessHandler,
			Action1<Exception> onErrorHandler) {
		// Identical call with the error handler appended; keep the operation string in step with
		// the overload above.
		syncCall("GetInitParamsForInteractionType", request, GetInitParamsForInteractionTypeResponse.class, onSuccessHandler, onErrorHandler);
	}
}
