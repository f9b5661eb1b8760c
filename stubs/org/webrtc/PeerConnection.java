/*
 * Stand-in for org.webrtc.PeerConnection of Google's WebRTC for Android (libjingle_peerconnection), which no
 * registry here serves. There is no native WebRTC engine behind it: no ICE candidate is ever gathered and no session description can be made or applied, so offers and answers fail through SdpObserver.onCreateFailure / onSetFailure, and the observer hears the ICE connection FAILED and then CLOSED on close().
 */
package org.webrtc;

import java.util.List;

public class PeerConnection {
    static final String NO_ENGINE = "WebRTC engine not available";

    public enum BundlePolicy { BALANCED, MAXBUNDLE, MAXCOMPAT }

    public enum IceTransportsType { NONE, RELAY, NOHOST, ALL }

    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);

        default void onTrack(RtpTransceiver transceiver) {
        }
    }

    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;
        public final String hostname;

        private IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
            this.hostname = "";
        }

        public static Builder builder(String uri) {
            return new Builder(uri);
        }

        public static class Builder {
            private final String uri;
            private String username = "";
            private String password = "";

            private Builder(String uri) {
                this.uri = uri;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(uri, username, password);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public IceTransportsType iceTransportsType = IceTransportsType.ALL;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    private final Observer observer;
    private boolean closed;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        sdpObserver.onCreateFailure(NO_ENGINE);
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        sdpObserver.onCreateFailure(NO_ENGINE);
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        sdpObserver.onSetFailure(NO_ENGINE);
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        sdpObserver.onSetFailure(NO_ENGINE);
        observer.onIceConnectionChange(IceConnectionState.FAILED);
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        return false;
    }

    public boolean addStream(MediaStream stream) {
        return false;
    }

    public void removeStream(MediaStream stream) {
    }

    public RtpSender createSender(String kind, String streamId) {
        return new RtpSender();
    }

    /** Legacy statistics: none are gathered, so the request is refused and the observer not called. */
    public boolean getStats(StatsObserver statsObserver, MediaStreamTrack track) {
        return false;
    }

    /** Standard statistics: the report holds no entries. */
    public void getStats(RTCStatsCollectorCallback callback) {
        callback.onStatsDelivered(new RTCStatsReport(0L, new java.util.HashMap<String, RTCStats>()));
    }

    public void close() {
        if (!closed) {
            closed = true;
            observer.onIceConnectionChange(IceConnectionState.CLOSED);
        }
    }

    public void dispose() {
        close();
    }
}
