package com.zennotor.vcc.shared.communication.proxies;

import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.vcc.android.rest.*;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.ISurveyOperationService;

/** Proxies the SurveyOperation service: each operation goes to the inherited syncCall under its own name. */
public class SurveyOperationServiceRestProxy extends RestProxyBase implements ISurveyOperationService {

    public SurveyOperationServiceRestProxy(IIonWrapper ion, InteractionConfig config, IRestMessageInspector restMessageInspector, ISafeThreadFactory threadFactory) {
        super(ion, config, restMessageInspector, threadFactory);
    }

    @Override
    public String getServiceName() {
        return "SurveyOperation";
    }

    @Override
    public void getCurrentSurvey(GetCurrentSurveyRequestDTO request, Action1<SurveyDescriptionDTO> onSuccess, Action1<Exception> onError) {
        syncCall("GetCurrentSurvey", request, SurveyDescriptionDTO.class, onSuccess, onError);
    }

    @Override
    public void postSurvey(CompletedSurveyDTO message, Action0 onSuccess, Action1<Exception> onError) {
        syncCall("PostSurvey", message, onSuccess, onError);
    }

    @Override
    public void getSurveyById(GetSurveyByIdRequest request, Action1<GetSurveyByIdResponse> onSuccess, Action1<Exception> onError) {
        syncCall("GetSurveyById", request, GetSurveyByIdResponse.class, onSuccess, onError);
    }

    @Override
    public void postSurveyById(PostSurveyByIdRequest request, Action1<PostSurveyByIdResponse> onSuccess, Action1<Exception> onError) {
        syncCall("PostSurveyById", request, PostSurveyByIdResponse.class, onSuccess, onError);
    }

    @Override
    public void cancelSurveyById(CancelSurveyByIdRequest request, Action0 onSuccess, Action1<Exception> onError) {
        syncCall("CancelSurveyById", request, onSuccess, onError);
    }

    @Override
    public void getSurveyForCustomer(GetSurveyForCustomerRequest request, Action1<GetSurveyForCustomerResponse> onSuccess, Action1<Exception> onError) {
        syncCall("GetSurveyForCustomer", request, GetSurveyForCustomerResponse.class, onSuccess, onError);
    }
}
