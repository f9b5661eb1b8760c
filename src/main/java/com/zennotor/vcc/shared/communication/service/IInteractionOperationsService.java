package com.zennotor.vcc.shared.communication.service;

import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.vcc.android.rest.CloseInteractionRequest;
import com.zennotor.vcc.android.rest.InteractionTypeChangePermissionDecisionRequest;
import com.zennotor.vcc.android.rest.InteractionTypeChangeRequest;

public interface IInteractionOperationsService {
    void decideOnInteractionTypeChangePermission(
			InteractionTypeChangePermissionDecisionRequest request,
			Action0 onSuccessHandler);

    void holdAck(Action0 onSuccessHandler);

    void requestUpgrade(InteractionTypeChangeRequest request,
			Action0 onSuccessHandler);

    void terminate(CloseInteractionRequest request,
			Action0 onSuccessHandler);

    void transferAck(Action0 onSuccessHandler);

    void decideOnInteractionTypeChangePermission(
			InteractionTypeChangePermissionDecisionRequest request,
			Action0 onSuccessHandler, Action1<Exception> onErrorHandler);

    void holdAck(Action0 onSuccessHandler,
			Action1<Exception> onErrorHandler);

    void requestUpgrade(InteractionTypeChangeRequest request,
			Action0 onSuccessHandler, Action1<Exception> onErrorHandler);

    void terminate(CloseInteractionRequest request,
			Action0 onSuccessHandler, Action1<Exception> onErrorHandler);

    void transferAck(Action0 onSuccessHandler,
			Action1<Exception> onErrorHandler);
}
