package com.zennotor.vcc.shared.communication.service;

import com.zennotor.util.Action1;
import com.zennotor.vcc.android.rest.GetHyperLinkMetadataRequest;
import com.zennotor.vcc.android.rest.GetHyperLinkMetadataResponse;
import com.zennotor.vcc.android.rest.GetHyperLinkWithImageByClientDto;

public interface IHyperLinkWithImageOperationService {
    void getAllHyperlinkWithImage(
			Action1<GetHyperLinkWithImageByClientDto> onSuccessHandler);

    void getHyperLinkMetadata(GetHyperLinkMetadataRequest request,
			Action1<GetHyperLinkMetadataResponse> onSuccessHandler);

    void getAllHyperlinkWithImage(
			Action1<GetHyperLinkWithImageByClientDto> onSuccessHandler,
			Action1<Exception> onErrorHandler);

    void getHyperLinkMetadata(GetHyperLinkMetadataRequest request,
			Action1<GetHyperLinkMetadataResponse> onSuccessHandler,
			Action1<Exception> onErrorHandler);
}
