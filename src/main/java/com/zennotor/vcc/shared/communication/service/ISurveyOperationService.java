package com.zennotor.vcc.shared.communication.service;

import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.vcc.android.rest.*;

/** The server's Survey service: the interaction's surveys, fetched, answered and cancelled. */
public interface ISurveyOperationService {
    void getCurrentSurvey(GetCurrentSurveyRequestDTO request, Action1<SurveyDescriptionDTO> onSuccess, Action1<Exception> onError);

    void postSurvey(CompletedSurveyDTO message, Action0 onSuccess, Action1<Exception> onError);

    void getSurveyById(GetSurveyByIdRequest request, Action1<GetSurveyByIdResponse> onSuccess, Action1<Exception> onError);

    void postSurveyById(PostSurveyByIdRequest request, Action1<PostSurveyByIdResponse> onSuccess, Action1<Exception> onError);

    void cancelSurveyById(CancelSurveyByIdRequest request, Action0 onSuccess, Action1<Exception> onError);

    void getSurveyForCustomer(GetSurveyForCustomerRequest request, Action1<GetSurveyForCustomerResponse> onSuccess, Action1<Exception> onError);
}
