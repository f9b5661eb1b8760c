/*
 * Exposes the CustomerAvatars remote service through the shared REST proxy base. Each method
 * forwards a fixed operation name, the caller's request, the expected response class and the
 * handlers to the inherited syncCall. The two overloads differ only in whether an error handler is
 * supplied.
 */
package com.zennotor.vcc.shared.communication.proxies;

import com.zennotor.util.Action1;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.rest.DownloadAvatarResponse;
import com.zennotor.vcc.android.rest.DownloadConsultantAvatarRequest;
import com.zennotor.vcc.shared.communication.service.ICustomerAvatarsService;

public class CustomerAvatarsServiceRestProxy 
	extends RestProxyBase	
	implements ICustomerAvatarsService {

	public CustomerAvatarsServiceRestProxy(IIonWrapper wrapper, InteractionConfig config, IRestMessageInspector restInspector,  ISafeThreadFactory safeThreadFactory) {
		super(wrapper, config, restInspector, safeThreadFactory);
	}
	
	@Override
	public String getServiceName() {
		// Service name reported to the base class; every proxy in this package returns its own
		// constant string.
		return "CustomerAvatars";
	}
	
	@Override
	public void downloadConsultantAvatar(DownloadConsultantAvatarRequest request, Action1<DownloadAvatarResponse> onSuccessHandler) {
		// Without an onErrorHandler, any failure is handled by whatever the four-argument syncCall
		// overload does.
		syncCall("DownloadConsultantAvatar", request, DownloadAvatarResponse.class, onSuccessHandler);
	}



	@Override
	public void downloadConsultantAvatar(DownloadConsultantAvatarRequest request, Action1<DownloadAvatarResponse> onSuccessHandler,
			Action1<Exception> onErrorHandler) {
		syncCall("DownloadConsultantAvatar", request, DownloadAvatarResponse.class, onSuccessHandler, onErrorHandler);
	}
}
