package com.zennotor.vcc.shared.communication.service;

import com.zennotor.util.Action1;
import com.zennotor.vcc.android.rest.GetInitParamsForInteractionTypeRequest;
import com.zennotor.vcc.android.rest.GetInitParamsForInteractionTypeResponse;

public interface IHashService {
    void getInitParamsForInteractionType(GetInitParamsForInteractionTypeRequest request,
			Action1<GetInitParamsForInteractionTypeResponse> onSuccessHandler);

    void getInitParamsForInteractionType(
			GetInitParamsForInteractionTypeRequest request,
			Action1<GetInitParamsForInteractionTypeResponse> onSuccessHandler,
			Action1<Exception> onErrorHandler);
}
