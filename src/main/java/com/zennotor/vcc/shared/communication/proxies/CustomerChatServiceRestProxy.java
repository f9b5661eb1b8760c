/*
 * Exposes the CustomerChat remote operations as callback-style methods: marking a message read,
 * fetching new or recent messages, and counting unread ones. Each method only chooses an operation
 * name and passes the request, the response type and the handlers to an inherited syncCall
 * overload. This class holds no state beyond what RestProxyBase keeps. Operations that return no
 * payload take an Action0 and pass no response class, and the unread-count call sends no request
 * object.
 */
package com.zennotor.vcc.shared.communication.proxies;

import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.rest.ChatMessageReadRequest;
import com.zennotor.vcc.android.rest.GetNewMessagesRequest;
import com.zennotor.vcc.android.rest.GetNewMessagesResponse;
import com.zennotor.vcc.android.rest.GetRecentChatMessagesRequest;
import com.zennotor.vcc.android.rest.GetRecentChatMessagesResponse;
import com.zennotor.vcc.android.rest.GetUnreadMessagesCountResponse;
import com.zennotor.vcc.shared.communication.service.ICustomerChatService;

public class CustomerChatServiceRestProxy extends RestProxyBase	implements ICustomerChatService {

	public CustomerChatServiceRestProxy(IIonWrapper wrapper, InteractionConfig config,
			IRestMessageInspector restInspector, ISafeThreadFactory safeThreadFactory) {
		super(wrapper, config, restInspector, safeThreadFactory);
	}
	
	@Override
	public String getServiceName() {
		return "CustomerChat";
	}

	@Override
	public void chatMessageRead(ChatMessageReadRequest request,
			Action0 onSuccessHandler) {
		// No response class is passed, so the success handler receives no value and only signals
		// completion.
		syncCall("ChatMessageRead", request, onSuccessHandler);
	}

	@Override
	public void getNewMessages(GetNewMessagesRequest request,
			Action1<GetNewMessagesResponse> onSuccessHandler) {
		syncCall("GetNewMessages", request, GetNewMessagesResponse.class, onSuccessHandler);
	}

	@Override
	public void getRecentChatMessages(GetRecentChatMessagesRequest request,
			Action1<GetRecentChatMessagesResponse> onSuccessHandler) {
		syncCall("GetRecentChatMessages", request, GetRecentChatMessagesResponse.class, onSuccessHandler);
	}

	@Override
	public void getUnreadMessagesCount(
			Action1<GetUnreadMessagesCountResponse> onSuccessHandler) {
		// Uses the syncCall overload that takes no request, because this operation needs no input
		// from the caller.
		syncCall("GetUnreadMessagesCount", GetUnreadMessagesCountResponse.class, onSuccessHandler);
		
	}



	@Override
	public void chatMessageRead(ChatMessageReadRequest request,
			Action0 onSuccessHandler, Action1<Exception> onErrorHandler) {
		// Must use the same operation string as the two-argument form, so that both overloads
		// reach the same remote operation after any rename.
		syncCall("ChatMessageRead", request, onSuccessHandler, onErrorHandler);
	}



	@Override
	public void getNewMessages(GetNewMessagesRequest request,
			Action1<GetNewMessagesResponse> onSuccessHandler,
			Action1<Exception> onErrorHandler) {
		syncCall("GetNewMessages", request, GetNewMessagesResponse.class, onSuccessHandler, onErrorHandler);
	}



	@Override
	public void getRecentChatMessages(GetRecentChatMessagesRequest request,
			Action1<GetRecentChatMessagesResponse> onSuccessHandler,
			Action1<Exception> onErrorHandler) {
		syncCall("GetRecentChatMessages", request, GetRecentChatMessagesResponse.class, onSuccessHandler, onErrorHandler);
	}



	@Override
	public void getUnreadMessagesCount(
			Action1<GetUnreadMessagesCountResponse> onSuccessHandler,
			Action1<Exception> onErrorHandler) {
		// Same no-request overload as above, with the error handler added as the last argument.
		syncCall("GetUnreadMessagesCount", GetUnreadMessagesCountResponse.class, onSuccessHandler, onErrorHandler);
	}
}
