/*
 * Proxies the Interaction service. It creates an interaction from a CreateInteractionRequest,
 * returning an InteractionSummaryDTO, and fetches an existing interaction with no request,
 * returning an ExistingInteractionInfoDTO. Both methods forward to the inherited syncCall with the
 * operation name and response class. Both also have an overload that adds an error handler.
 */
package com.zennotor.vcc.shared.communication.proxies;

import com.zennotor.util.Action1;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.rest.CreateInteractionRequest;
import com.zennotor.vcc.android.rest.ExistingInteractionInfoDTO;
import com.zennotor.vcc.android.rest.InteractionSummaryDTO;
import com.zennotor.vcc.shared.communication.service.IInteractionService;

public class InteractionServiceRestProxy extends RestProxyBase
		implements IInteractionService {

	public InteractionServiceRestProxy(IIonWrapper wrapper, InteractionConfig config,
			IRestMessageInspector restInspector, ISafeThreadFactory safeThreadFactory) {
		super(wrapper, config, restInspector, safeThreadFactory);
	}
	
	@Override
	public String getServiceName() {
		return "Interaction";
	}
	
	@Override
	public void createInteraction(CreateInteractionRequest request,
			Action1<InteractionSummaryDTO> onSuccessHandler) {
		// The reply type is a DTO rather than a ...Response class; the class argument must match
		// the type expected by onSuccessHandler.
		syncCall("CreateInteraction", request, InteractionSummaryDTO.class, onSuccessHandler);
	}

	@Override
	public void getExistingInteraction(
			Action1<ExistingInteractionInfoDTO> onSuccessHandler) {
		// No request argument is sent, so which interaction comes back is not decided by anything
		// this proxy passes.
		syncCall("GetExistingInteraction", ExistingInteractionInfoDTO.class, onSuccessHandler);
	}


	@Override
	public void createInteraction(CreateInteractionRequest request,
			Action1<InteractionSummaryDTO> onSuccessHandler,
			Action1<Exception> onErrorHandler) {
		syncCall("CreateInteraction", request, InteractionSummaryDTO.class, onSuccessHandler, onErrorHandler);
	}

	@Override
	public void getExistingInteraction(
			Action1<ExistingInteractionInfoDTO> onSuccessHandler,
			Action1<Exception> onErrorHandler) {
		syncCall("GetExistingInteraction", ExistingInteractionInfoDTO.class, onSuccessHandler, onErrorHandler);
	}
}
