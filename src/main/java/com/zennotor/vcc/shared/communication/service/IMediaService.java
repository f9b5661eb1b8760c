package com.zennotor.vcc.shared.communication.service;

import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.vcc.android.rest.BitRateChangeRequestDto;
import com.zennotor.vcc.android.rest.ClientPlayerReadinessDto;
import com.zennotor.vcc.android.rest.CommunicationChannelIssuesDto;
import com.zennotor.vcc.android.rest.MediaStreamCutoffRequestDto;
import com.zennotor.vcc.android.rest.ResolutionChangeRequestDto;
import com.zennotor.vcc.android.rest.RoomActivePartiesDto;
import com.zennotor.vcc.android.rest.VideoChannelProbeRequestDto;
import com.zennotor.vcc.android.rest.VideoChannelRaiseRequestDto;
import com.zennotor.vcc.android.rest.WebRtcSignallingDto;

public interface IMediaService {
    void getRoomActiveParties(Action1<RoomActivePartiesDto> onSuccess);

    void notifyClientPlayerReadiness(ClientPlayerReadinessDto message, Action0 onSuccess);

    void notifyCommunicationChannelIssues(CommunicationChannelIssuesDto message, Action0 onSuccess);

    void requestKeyFrame(Action0 onSuccess);

    void requestMediaStreamCutoff(MediaStreamCutoffRequestDto message, Action0 onSuccess);

    void requestVideoBitRateChange(BitRateChangeRequestDto message, Action0 onSuccess);

    void requestVideoChannelProbe(VideoChannelProbeRequestDto message, Action0 onSuccess);

    void requestVideoChannelRaise(VideoChannelRaiseRequestDto message, Action0 onSuccess);

    void requestVideoResolutionChange(ResolutionChangeRequestDto message, Action0 onSuccess);

    void sendWebRtcSignallingData(WebRtcSignallingDto message, Action0 onSuccess);

    void getRoomActiveParties(Action1<RoomActivePartiesDto> onSuccess, Action1<Exception> onError);

    void notifyClientPlayerReadiness(ClientPlayerReadinessDto message, Action0 onSuccess, Action1<Exception> onError);

    void notifyCommunicationChannelIssues(CommunicationChannelIssuesDto message, Action0 onSuccess, Action1<Exception> onError);

    void requestKeyFrame(Action0 onSuccess, Action1<Exception> onError);

    void requestMediaStreamCutoff(MediaStreamCutoffRequestDto message, Action0 onSuccess, Action1<Exception> onError);

    void requestVideoBitRateChange(BitRateChangeRequestDto message, Action0 onSuccess, Action1<Exception> onError);

    void requestVideoChannelProbe(VideoChannelProbeRequestDto message, Action0 onSuccess, Action1<Exception> onError);

    void requestVideoChannelRaise(VideoChannelRaiseRequestDto message, Action0 onSuccess, Action1<Exception> onError);

    void requestVideoResolutionChange(ResolutionChangeRequestDto message, Action0 onSuccess, Action1<Exception> onError);

    void sendWebRtcSignallingData(WebRtcSignallingDto message, Action0 onSuccess, Action1<Exception> onError);
}
