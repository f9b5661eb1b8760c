/*
 * Proxies the InteractionOperations service, which changes a running interaction: deciding on a
 * type-change permission, requesting an upgrade, terminating, and acknowledging hold and transfer.
 * None of these operations returns data, so every method uses an Action0 success handler and the
 * syncCall overloads without a response class. Each operation is also offered in a form that takes
 * an error handler.
 */
package com.zennotor.vcc.shared.communication.proxies;

import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.rest.CloseInteractionRequest;
import com.zennotor.vcc.android.rest.InteractionTypeChangePermissionDecisionRequest;
import com.zennotor.vcc.android.rest.InteractionTypeChangeRequest;
import com.zennotor.vcc.shared.communication.service.IInteractionOperationsService;

public class InteractionOperationsServiceRestProxy extends RestProxyBase
		implements IInteractionOperationsService {

	public InteractionOperationsServiceRestProxy(IIonWrapper wrapper, InteractionConfig config,
			IRestMessageInspector restInspector, ISafeThreadFactory safeThreadFactory) {
		super(wrapper, config, restInspector, safeThreadFactory);
	}
	
	@Override
	public String getServiceName() {
		return "InteractionOperations";
	}
	
	@Override
	public void decideOnInteractionTypeChangePermission(
			InteractionTypeChangePermissionDecisionRequest request,
			Action0 onSuccessHandler) {
		// The decision travels inside InteractionTypeChangePermissionDecisionRequest; only
		// completion comes back.
		syncCall("DecideOnInteractionTypeChangePermission", request, onSuccessHandler);
	}

	@Override
	public void holdAck(Action0 onSuccessHandler) {
		// Acknowledgements carry neither a request nor a reply, so only the operation name and
		// handler are passed.
		syncCall("HoldAck", onSuccessHandler);
	}

	@Override
	public void requestUpgrade(InteractionTypeChangeRequest request,
			Action0 onSuccessHandler) {
		// The upgrade request sends an InteractionTypeChangeRequest; success means only that the
		// call completed, with no data returned.
		syncCall("RequestUpgrade", request, onSuccessHandler);
	}

	@Override
	public void terminate(CloseInteractionRequest request,
			Action0 onSuccessHandler) {
		// Terminate sends a CloseInteractionRequest and likewise reports only completion.
		syncCall("Terminate", request, onSuccessHandler);
	}

	@Override
	public void transferAck(Action0 onSuccessHandler) {
		syncCall("TransferAck", onSuccessHandler);
	}


	@Override
	public void decideOnInteractionTypeChangePermission(
			InteractionTypeChangePermissionDecisionRequest request,
			Action0 onSuccessHandler, Action1<Exception> onErrorHandler) {
		syncCall("DecideOnInteractionTypeChangePermission", request, onSuccessHandler, onErrorHandler);
	}

	@Override
	public void holdAck(Action0 onSuccessHandler,
			Action1<Exception> onErrorHandler) {
		// Uses the name-and-handlers-only overload with the error handler added; the call matches
		// the one-argument holdAck.
		syncCall("HoldAck", onSuccessHandler,onErrorHandler);		
	}

	@Override
	public void requestUpgrade(InteractionTypeChangeRequest request,
			Action0 onSuccessHandler, Action1<Exception> onErrorHandler) {
		syncCall("RequestUpgrade", request, onSuccessHandler, onErrorHandler);
	}

	@Override
	public void terminate(CloseInteractionRequest request,
			Action0 onSuccessHandler, Action1<Exception> onErrorHandler) {
		syncCall("Terminate", request, onSuccessHandler, onErrorHandler);
	}

	@Override
	public void transferAck(Action0 onSuccessHandler,
			Action1<Exception> onErrorHandler) {
		syncCall("TransferAck", onSuccessHandler, onErrorHandler);
	}
}
