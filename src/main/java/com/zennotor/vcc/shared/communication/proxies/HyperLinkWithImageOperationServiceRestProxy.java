/*
 * Proxies the HyperLinkWithImageOperation service. One operation lists the hyperlinks with images
 * for the client and takes no request; the other fetches metadata for a given hyperlink request.
 * Both forward to inherited syncCall overloads with a fixed operation name and a response class,
 * and each has a variant that also forwards an error handler.
 */
package com.zennotor.vcc.shared.communication.proxies;

import com.zennotor.util.Action1;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.rest.GetHyperLinkMetadataRequest;
import com.zennotor.vcc.android.rest.GetHyperLinkMetadataResponse;
import com.zennotor.vcc.android.rest.GetHyperLinkWithImageByClientDto;
import com.zennotor.vcc.shared.communication.service.IHyperLinkWithImageOperationService;

public class HyperLinkWithImageOperationServiceRestProxy extends RestProxyBase
		implements IHyperLinkWithImageOperationService {

	public HyperLinkWithImageOperationServiceRestProxy(IIonWrapper wrapper, InteractionConfig config,
			IRestMessageInspector restInspector, ISafeThreadFactory safeThreadFactory) {
		super(wrapper, config, restInspector, safeThreadFactory);
	}
	
	@Override
	public String getServiceName() {
		return "HyperLinkWithImageOperation";
	}
	
	@Override
	public void getAllHyperlinkWithImage(
			Action1<GetHyperLinkWithImageByClientDto> onSuccessHandler) {
		// No request is sent here. The reply type is the DTO class
		// GetHyperLinkWithImageByClientDto, which the handler receives as it is. The string spells
		// "Hyperlink" with a lower-case l, unlike the class names, so keep it as written.
		syncCall("GetAllHyperlinkWithImage",  GetHyperLinkWithImageByClientDto.class, onSuccessHandler);
		
	}

	@Override
	public void getHyperLinkMetadata(GetHyperLinkMetadataRequest request,
			Action1<GetHyperLinkMetadataResponse> onSuccessHandler) {
		// Metadata lookup takes the hyperlink details from GetHyperLinkMetadataRequest and returns
		// GetHyperLinkMetadataResponse.
		syncCall("GetHyperLinkMetadata", request, GetHyperLinkMetadataResponse.class, onSuccessHandler);
	}

	@Override
	public void getAllHyperlinkWithImage(
			Action1<GetHyperLinkWithImageByClientDto> onSuccessHandler,
			Action1<Exception> onErrorHandler) {
		// Same no-request overload as above, now with the error handler.
		syncCall("GetAllHyperlinkWithImage",  GetHyperLinkWithImageByClientDto.class, onSuccessHandler, onErrorHandler);
		
	}

	@Override
	public void getHyperLinkMetadata(GetHyperLinkMetadataRequest request,
			Action1<GetHyperLinkMetadataResponse> onSuccessHandler,
			Action1<Exception> onErrorHandler) {
		syncCall("GetHyperLinkMetadata", request, GetHyperLinkMetadataResponse.class, onSuccessHandler, onErrorHandler);
	}
}
