package com.zennotor.vcc.shared.communication.proxies;

import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.vcc.android.rest.DownloadAvatarRequest;
import com.zennotor.vcc.android.rest.DownloadAvatarResponse;
import com.zennotor.vcc.android.rest.AbortOlpMoneyTransferAgreementDTO;
import com.zennotor.vcc.android.rest.AuthenticateClientRequest;
import com.zennotor.vcc.android.rest.AuthorizeOperationRequest;
import com.zennotor.vcc.android.rest.ClientBanResultDTO;
import com.zennotor.vcc.android.rest.ClientWindowStateChangeDto;
import com.zennotor.vcc.android.rest.ExtendConnectionPreferenceDTO;
import com.zennotor.vcc.android.rest.FileSendingFinishedRequest;
import com.zennotor.vcc.android.rest.GetFileChunkRequest;
import com.zennotor.vcc.android.rest.GetFileChunkResponse;
import com.zennotor.vcc.android.rest.GetFilePreviewRequest;
import com.zennotor.vcc.android.rest.GetFilePreviewResponse;
import com.zennotor.vcc.android.rest.ImageDownloadResponse;
import com.zennotor.vcc.android.rest.NotifyClientActivityChangedRequest;
import com.zennotor.vcc.android.rest.NotifyClientPhoneCallDTO;
import com.zennotor.vcc.android.rest.StartOlpAgreementDTO;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.service.IClientOperationService;

/** Proxies the ClientOperation service: each operation goes to the inherited syncCall under its own name. */
public class ClientOperationServiceRestProxy extends RestProxyBase implements IClientOperationService {

    public ClientOperationServiceRestProxy(IIonWrapper ion, InteractionConfig config, IRestMessageInspector restMessageInspector, ISafeThreadFactory threadFactory) {
        super(ion, config, restMessageInspector, threadFactory);
    }

    @Override
    public String getServiceName() {
        return "ClientOperation";
    }

    @Override
    public void authenticate(AuthenticateClientRequest request, Action0 onSuccess, Action1<Exception> onError) {
        syncCall("Authenticate", request, onSuccess, onError);
    }

    @Override
    public void cancelAuthentication(Action0 onSuccess) {
        syncCall("CancelAuthentication", onSuccess);
    }

    @Override
    public void authorize(AuthorizeOperationRequest request, Action0 onSuccess, Action1<Exception> onError) {
        syncCall("Authorize", request, onSuccess, onError);
    }

    @Override
    public void cancelAuthorization(Action0 onSuccess) {
        syncCall("CancelAuthorization", onSuccess);
    }

    @Override
    public void clientWindowStateChanged(ClientWindowStateChangeDto message, Action0 onSuccess, Action1<Exception> onError) {
        syncCall("ClientWindowStateChanged", message, onSuccess, onError);
    }

    @Override
    public void confirmBanExecution(ClientBanResultDTO message, Action0 onSuccess, Action1<Exception> onError) {
        syncCall("ConfirmBanExecution", message, onSuccess, onError);
    }

    @Override
    public void downloadAvatarImages(DownloadAvatarRequest message, Action1<DownloadAvatarResponse> onSuccess, Action1<Exception> onError) {
        syncCall("DownloadAvatarImages", message, DownloadAvatarResponse.class, onSuccess, onError);
    }

    @Override
    public void downloadCurrentConsultantAvatarImages(Action1<DownloadAvatarResponse> onSuccess, Action1<Exception> onError) {
        syncCall("DownloadCurrentConsultantAvatarImages", DownloadAvatarResponse.class, onSuccess, onError);
    }

    @Override
    public void downloadStaticAdImage(Action1<ImageDownloadResponse> onSuccess) {
        syncCall("DownloadStaticAdImage", ImageDownloadResponse.class, onSuccess);
    }

    @Override
    public void extendConnectionPreference(ExtendConnectionPreferenceDTO message, Action0 onSuccess) {
        syncCall("ExtendConnectionPreference", message, onSuccess);
    }

    @Override
    public void fileSendingFinished(FileSendingFinishedRequest message, Action0 onSuccess, Action1<Exception> onError) {
        syncCall("FileSendingFinished", message, onSuccess, onError);
    }

    @Override
    public void getFileChunk(GetFileChunkRequest message, Action1<GetFileChunkResponse> onSuccess, Action1<Exception> onError) {
        syncCall("GetFileChunk", message, GetFileChunkResponse.class, onSuccess, onError);
    }

    @Override
    public void getFilePreview(GetFilePreviewRequest message, Action1<GetFilePreviewResponse> onSuccess, Action1<Exception> onError) {
        syncCall("GetFilePreview", message, GetFilePreviewResponse.class, onSuccess, onError);
    }

    @Override
    public void notifyClientActivityChanged(NotifyClientActivityChangedRequest message, Action0 onSuccess, Action1<Exception> onError) {
        syncCall("NotifyClientActivityChanged", message, onSuccess, onError);
    }

    @Override
    public void notifyClientPhoneCall(NotifyClientPhoneCallDTO message, Action0 onSuccess, Action1<Exception> onError) {
        syncCall("NotifyClientPhoneCall", message, onSuccess, onError);
    }

    @Override
    public void receiveClientAgreementToAbortOlpProcessWithMoneyTransfer(AbortOlpMoneyTransferAgreementDTO message, Action0 onSuccess, Action1<Exception> onError) {
        syncCall("ReceiveClientAgreementToAbortOlpProcessWithMoneyTransfer", message, onSuccess, onError);
    }

    @Override
    public void receiveClientAgreementToStartOlp(StartOlpAgreementDTO message, Action0 onSuccess, Action1<Exception> onError) {
        syncCall("ReceiveClientAgreementToStartOlp", message, onSuccess, onError);
    }
}
