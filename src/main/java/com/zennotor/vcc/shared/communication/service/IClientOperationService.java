package com.zennotor.vcc.shared.communication.service;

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

/** The customer's operations in a running interaction (the server's ClientOperation service). */
public interface IClientOperationService {
    void authenticate(AuthenticateClientRequest request, Action0 onSuccess, Action1<Exception> onError);

    void cancelAuthentication(Action0 onSuccess);

    void authorize(AuthorizeOperationRequest request, Action0 onSuccess, Action1<Exception> onError);

    void cancelAuthorization(Action0 onSuccess);

    void clientWindowStateChanged(ClientWindowStateChangeDto message, Action0 onSuccess, Action1<Exception> onError);

    void confirmBanExecution(ClientBanResultDTO message, Action0 onSuccess, Action1<Exception> onError);

    void downloadAvatarImages(DownloadAvatarRequest message, Action1<DownloadAvatarResponse> onSuccess, Action1<Exception> onError);

    void downloadCurrentConsultantAvatarImages(Action1<DownloadAvatarResponse> onSuccess, Action1<Exception> onError);

    void downloadStaticAdImage(Action1<ImageDownloadResponse> onSuccess);

    void extendConnectionPreference(ExtendConnectionPreferenceDTO message, Action0 onSuccess);

    void fileSendingFinished(FileSendingFinishedRequest message, Action0 onSuccess, Action1<Exception> onError);

    void getFileChunk(GetFileChunkRequest message, Action1<GetFileChunkResponse> onSuccess, Action1<Exception> onError);

    void getFilePreview(GetFilePreviewRequest message, Action1<GetFilePreviewResponse> onSuccess, Action1<Exception> onError);

    void notifyClientActivityChanged(NotifyClientActivityChangedRequest message, Action0 onSuccess, Action1<Exception> onError);

    void notifyClientPhoneCall(NotifyClientPhoneCallDTO message, Action0 onSuccess, Action1<Exception> onError);

    void receiveClientAgreementToAbortOlpProcessWithMoneyTransfer(AbortOlpMoneyTransferAgreementDTO message, Action0 onSuccess, Action1<Exception> onError);

    void receiveClientAgreementToStartOlp(StartOlpAgreementDTO message, Action0 onSuccess, Action1<Exception> onError);
}
