package com.zennotor.vcc.shared.communication.service;

import com.zennotor.util.Action1;
import com.zennotor.vcc.android.rest.GetPdfSummaryRequest;
import com.zennotor.vcc.android.rest.GetPdfSummaryResponse;

public interface IInteractionSummaryService {
    void getPdfSummary(GetPdfSummaryRequest request,
			Action1<GetPdfSummaryResponse> onSuccessHandler);

    void getPdfSummary(GetPdfSummaryRequest request,
			Action1<GetPdfSummaryResponse> onSuccessHandler,
			Action1<Exception> onErrorHandler);
}
