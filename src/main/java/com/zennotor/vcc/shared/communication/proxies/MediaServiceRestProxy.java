/*
 * Maps the IMediaService operations onto RestProxyBase.syncCall. Each method passes a fixed
 * operation name that matches its interface method in PascalCase. Four syncCall shapes appear:
 * name only; name with a request DTO; name with a response class; and name with both a request and
 * a response class. Each shape also has a form with an extra onError callback. Only
 * GetRoomActiveParties reads a response; the other operations send an optional body and signal
 * completion through an Action0.
 */
package com.zennotor.vcc.shared.communication.proxies;

import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.rest.BitRateChangeRequestDto;
import com.zennotor.vcc.android.rest.ClientPlayerReadinessDto;
import com.zennotor.vcc.android.rest.CommunicationChannelIssuesDto;
import com.zennotor.vcc.android.rest.MediaStreamCutoffRequestDto;
import com.zennotor.vcc.android.rest.ResolutionChangeRequestDto;
import com.zennotor.vcc.android.rest.RoomActivePartiesDto;
import com.zennotor.vcc.android.rest.VideoChannelProbeRequestDto;
import com.zennotor.vcc.android.rest.VideoChannelRaiseRequestDto;
import com.zennotor.vcc.android.rest.WebRtcSignallingDto;
import com.zennotor.vcc.shared.communication.service.IMediaService;

public class MediaServiceRestProxy extends RestProxyBase implements IMediaService {
    public MediaServiceRestProxy(IIonWrapper iion, InteractionConfig interactionConfig, IRestMessageInspector restMessageInspector, ISafeThreadFactory threadFactory) {
        super(iion, interactionConfig, restMessageInspector, threadFactory);
    }

    @Override
    public void getRoomActiveParties(Action1<RoomActivePartiesDto> onSuccess) {
        // Sends no request body but passes RoomActivePartiesDto.class, so syncCall can turn the
        // reply into that type before calling onSuccess with it.
        syncCall("GetRoomActiveParties", RoomActivePartiesDto.class, onSuccess);
    }

    @Override
    public void notifyClientPlayerReadiness(ClientPlayerReadinessDto message, Action0 onSuccess) {
        // Passes a request DTO but no response class, so only completion is reported through the
        // Action0.
        syncCall("NotifyClientPlayerReadiness", message, onSuccess);
    }

    @Override
    public void notifyCommunicationChannelIssues(CommunicationChannelIssuesDto message, Action0 onSuccess) {
        syncCall("NotifyCommunicationChannelIssues", message, onSuccess);
    }

    @Override
    public void requestKeyFrame(Action0 onSuccess) {
        // The shortest shape: no body and no response type, just the operation name and the
        // completion callback.
        syncCall("RequestKeyFrame", onSuccess);
    }

    @Override
    public void requestMediaStreamCutoff(MediaStreamCutoffRequestDto message, Action0 onSuccess) {
        syncCall("RequestMediaStreamCutoff", message, onSuccess);
    }

    @Override
    public void requestVideoBitRateChange(BitRateChangeRequestDto message, Action0 onSuccess) {
        // The bit-rate, probe, raise and resolution requests below all use the same body-only
        // shape, each with its own DTO type.
        syncCall("RequestVideoBitRateChange", message, onSuccess);
    }

    @Override
    public void requestVideoChannelProbe(VideoChannelProbeRequestDto message, Action0 onSuccess) {
        syncCall("RequestVideoChannelProbe", message, onSuccess);
    }

    @Override
    public void requestVideoChannelRaise(VideoChannelRaiseRequestDto message, Action0 onSuccess) {
        syncCall("RequestVideoChannelRaise", message, onSuccess);
    }

    @Override
    public void requestVideoResolutionChange(ResolutionChangeRequestDto message, Action0 onSuccess) {
        syncCall("RequestVideoResolutionChange", message, onSuccess);
    }

    @Override
    public void sendWebRtcSignallingData(WebRtcSignallingDto message, Action0 onSuccess) {
        // WebRTC signalling data is sent with the same body-only shape as the other notifications;
        // nothing is read back.
        syncCall("SendWebRtcSignallingData", message, onSuccess);
    }

    /**
     * Same request as the single-callback form above, with onError added so failures are passed to
     * the caller instead of being dropped from this signature.
     */
    @Override
    public void getRoomActiveParties(Action1<RoomActivePartiesDto> onSuccess, Action1<Exception> onError) {
        syncCall("GetRoomActiveParties", RoomActivePartiesDto.class, onSuccess, onError);
    }

    @Override
    public void notifyClientPlayerReadiness(ClientPlayerReadinessDto message, Action0 onSuccess, Action1<Exception> onError) {
        syncCall("NotifyClientPlayerReadiness", message, onSuccess, onError);
    }

    @Override
    public void notifyCommunicationChannelIssues(CommunicationChannelIssuesDto message, Action0 onSuccess, Action1<Exception> onError) {
        syncCall("NotifyCommunicationChannelIssues", message, onSuccess, onError);
    }

    @Override
    public void requestKeyFrame(Action0 onSuccess, Action1<Exception> onError) {
        // No-body form with an error callback; the operation name must stay identical to the
        // single-callback overload.
        syncCall("RequestKeyFrame", onSuccess, onError);
    }

    @Override
    public void requestMediaStreamCutoff(MediaStreamCutoffRequestDto message, Action0 onSuccess, Action1<Exception> onError) {
        syncCall("RequestMediaStreamCutoff", message, onSuccess, onError);
    }

    @Override
    public void requestVideoBitRateChange(BitRateChangeRequestDto message, Action0 onSuccess, Action1<Exception> onError) {
        syncCall("RequestVideoBitRateChange", message, onSuccess, onError);
    }

    @Override
    public void requestVideoChannelProbe(VideoChannelProbeRequestDto message, Action0 onSuccess, Action1<Exception> onError) {
        syncCall("RequestVideoChannelProbe", message, onSuccess, onError);
    }

    @Override
    public void requestVideoChannelRaise(VideoChannelRaiseRequestDto message, Action0 onSuccess, Action1<Exception> onError) {
        syncCall("RequestVideoChannelRaise", message, onSuccess, onError);
    }

    @Override
    public void requestVideoResolutionChange(ResolutionChangeRequestDto message, Action0 onSuccess, Action1<Exception> onError) {
        syncCall("RequestVideoResolutionChange", message, onSuccess, onError);
    }

    @Override
    public void sendWebRtcSignallingData(WebRtcSignallingDto message, Action0 onSuccess, Action1<Exception> onError) {
        syncCall("SendWebRtcSignallingData", message, onSuccess, onError);
    }

    @Override
    public String getServiceName() {
        // The service name this proxy reports; the operation names above are separate from it.
        return "Media";
    }
}
