package com.zennotor.vcc.shared.communication.service;

import com.zennotor.util.Action1;
import com.zennotor.vcc.android.rest.CreateInteractionRequest;
import com.zennotor.vcc.android.rest.ExistingInteractionInfoDTO;
import com.zennotor.vcc.android.rest.InteractionSummaryDTO;

public interface IInteractionService {
    void createInteraction(CreateInteractionRequest request,
			Action1<InteractionSummaryDTO> onSuccessHandler);

    void getExistingInteraction(
			Action1<ExistingInteractionInfoDTO> onSuccessHandler);

    void createInteraction(CreateInteractionRequest request,
			Action1<InteractionSummaryDTO> onSuccessHandler,
			Action1<Exception> onErrorHandler);

    void getExistingInteraction(
			Action1<ExistingInteractionInfoDTO> onSuccessHandler,
			Action1<Exception> onErrorHandler);
}
