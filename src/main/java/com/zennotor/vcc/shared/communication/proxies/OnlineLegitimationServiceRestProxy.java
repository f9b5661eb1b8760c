/*
 * Maps the four IOnlineLegitimationService operations onto RestProxyBase.syncCall under fixed
 * operation names. None of them sends a request body or reads a response, so each passes only the
 * name and an Action0, plus onError in the second overload. The operations cover cancelling by the
 * agent, cancelling the photo step, the client agreeing to abort with a transfer, and sending
 * agreement.
 */
package com.zennotor.vcc.shared.communication.proxies;

import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.IOnlineLegitimationService;

public class OnlineLegitimationServiceRestProxy extends RestProxyBase implements IOnlineLegitimationService {
    public OnlineLegitimationServiceRestProxy(IIonWrapper iion, InteractionConfig interactionConfig, IRestMessageInspector restMessageInspector, ISafeThreadFactory threadFactory) {
        super(iion, interactionConfig,restMessageInspector, threadFactory);
    }

    @Override
    public void cancelOlpProcessByAgent(Action0 onSuccess) {
        // Name-only shape: syncCall gets no message object and no response class, so success
        // carries no data.
        syncCall("CancelOlpProcessByAgent", onSuccess);
    }

    @Override
    public void cancelOnlineLegitimationPhoto(Action0 onSuccess) {
        syncCall("CancelOnlineLegitimationPhoto", onSuccess);
    }

    @Override
    public void clientAgreementToAbortOlpWithTransfer(Action0 onSuccess) {
        syncCall("ClientAgreementToAbortOlpWithTransfer", onSuccess);
    }

    @Override
    public void sendAgreementOlpSession(Action0 onSuccess) {
        syncCall("SendAgreementOlpSession", onSuccess);
    }

    @Override
    public void cancelOlpProcessByAgent(Action0 onSuccess, Action1<Exception> onError) {
        // Same operation name as the single-callback overload; keep the two in step when renaming
        // so both reach the same server operation.
        syncCall("CancelOlpProcessByAgent", onSuccess, onError);
    }

    @Override
    public void cancelOnlineLegitimationPhoto(Action0 onSuccess, Action1<Exception> onError) {
        syncCall("CancelOnlineLegitimationPhoto", onSuccess, onError);
    }

    @Override
    public void clientAgreementToAbortOlpWithTransfer(Action0 onSuccess, Action1<Exception> onError) {
        syncCall("ClientAgreementToAbortOlpWithTransfer", onSuccess, onError);
    }

    @Override
    public void sendAgreementOlpSession(Action0 onSuccess, Action1<Exception> onError) {
        syncCall("SendAgreementOlpSession", onSuccess, onError);
    }

    @Override
    public String getServiceName() {
        // Reported service name for this proxy, separate from the operation names above.
        return "OnlineLegitimation";
    }
}
