/*
 * Adapts the native audio/video engine (MXAVProvider) to the meeting SDK's video component for one
 * live session. initWith must run first: it binds the binder SDK and session, creates the camera
 * capture and track map, and subscribes to conference events. joinVideo then lazily creates the
 * native singleton, reads connection settings from binder properties and joins. The outcome and
 * later changes arrive through the IAVProviderSink callbacks, which keep a map of video tracks
 * keyed by roster id and forward each change to the event listener. quitVideo or cleanup tears
 * everything down in a fixed order and releases the native instance.
 */
package com.belrazo.meetsdk.video;

import android.content.Context;
import android.text.TextUtils;

import com.belrazo.binder.model.interactor.LiveSessionEvents;
import com.belrazo.binder.model.interactor.LiveSessionInteractor;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.CameraCapture;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.VideoProvider;
import com.belrazo.meetsdk.VideoTrack;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.internal.MxComponent;
import com.belrazo.meetsdk.util.ErrorConverter;
import com.belrazo.meetsdk.util.MXProxyInfoUtil;
import com.belrazo.mxtp.NetworkProxy;
import com.belrazo.mxvideo.IAVProvider;
import com.belrazo.mxvideo.IAVProviderSink;
import com.belrazo.mxvideo.IMXAVConfig;
import com.belrazo.mxvideo.MXAVProvider;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Acts as the public provider, as the sink passed to MXAVProvider.createInst so native events land
 * here, and as a session component that can be cleaned up.
 */
public class MxVideoProviderImp implements MxVideoProvider, IAVProviderSink, MxComponent {

    private static final String TAG = "MxVideoProviderImp";

    /**
     * Receives track, dimension, spotlight, active-speaker and disconnect events; set by joinVideo
     * and not cleared by leaveVideoInternal.
     */
    private VideoProvider.OnVideoEventListener videoEventListener;
    private MxVideoProvider.OnVideoLeftListener leftListener;
    /**
     * Pending join result; it is completed or failed at most once and then nulled, so later status
     * callbacks cannot reuse it.
     */
    private ApiCallback joinCallback;
    /**
     * Non-null from a successful createInst until leave; joinVideo treats a non-null value as
     * already joined.
     */
    private IAVProvider avProvider;
    private CameraCaptureImp cameraCapture;
    /**
     * Raw map from roster/participant id String to VideoTrackImp; it is created in initWith, so
     * track callbacks and releaseVideoTracks need initWith to have run.
     */
    private ConcurrentHashMap videoTracks;
    /**
     * Null means no spotlight is set.
     */
    private VideoTrackImp spotlightTrack;
    private LiveSessionInteractor liveSession;
    /**
     * Reused across joins and refilled by fetchVideoConfig each time; its quality field is only
     * logged, never assigned here.
     */
    private IMXAVConfig.VideoConfig videoConfig = new IMXAVConfig.VideoConfig();
    /**
     * Set true only on kAVVideoStatusJoined and false at the start of leave; it gates the getters,
     * quitVideo and setSpotlightVideoTrack.
     */
    private boolean joined = false;
    private Context context;
    private MxBinderSdk binderSdk;
    private LiveSessionEvents sessionEvents;

    public MxVideoProviderImp(Context context) {
        this.context = context;
    }

    /**
     * Deferred join retry, created when server info is missing and run and cleared by the
     * onVideoConfStarted listener registered in initWith.
     */
    private ConfStartedCallback confStartedCallback;

    /**
     * Join is asynchronous: this only starts it, and success or failure reaches joinCallback later
     * through onAVStatusNotification or onAVStatusErrorNotification, except for native creation
     * failures, which fail it here.
     */
    private void joinVideoInternal() {
        // When deferring, joinCallback stays pending and nothing is reported until the
        // conference-started event triggers a retry.
        if (isServerInfoNotReady()) {
            // Retry once the video conference has started and server info is available
            if (confStartedCallback == null) {
                // Created only when none exists, so repeated deferrals share one retry rather than
                // queueing several.
                confStartedCallback = new ConfStartedCallback() {
                    @Override
                    public void onConfStarted() {
                        joinVideoInternal();
                    }
                };
            }
            return;
        }

        if (this.avProvider == null) {
            postLogToServer("joinVideoImp need initialize Video Module");
            try {
                // Passing this as the sink routes all native callbacks to this object's onAV*
                // methods.
                boolean ret = MXAVProvider.createInst(context, this);
                if (ret) {
                    avProvider = MXAVProvider.getInst();
                } else {
                    // Creation failure reports error 261 once and returns without touching config
                    // or network.
                    avProvider = null;
                    if (joinCallback != null) {
                        joinCallback.onFailed(SessionErrorImp.getError(261));
                        joinCallback = null;
                    }
                    return;
                }
            } catch (Exception e) {
                avProvider = null;
                e.printStackTrace();
                if (joinCallback != null) {
                    joinCallback.onFailed(SessionErrorImp.getError(261));
                    joinCallback = null;
                }
                return;
            }
        }
        postLogToServer("joinVideoImp get configuration");
        // Reads binderSdk and liveSession, so it relies on initWith having set them.
        fetchVideoConfig();
        postLogToServer("joinVideoImp start joinVideo");

        // Stays null unless a proxy with a non-empty host is configured; the configured values are
        // copied field by field into a NetworkProxy for the native layer.
        NetworkProxy proxy = null;
        if (MXProxyInfoUtil.getInstance().getProxy() != null &&
                !TextUtils.isEmpty(MXProxyInfoUtil.getInstance().getProxy().proxy)) {
            proxy = new NetworkProxy();
            proxy.proxy = MXProxyInfoUtil.getInstance().getProxy().proxy;
            proxy.port = MXProxyInfoUtil.getInstance().getProxy().port;
            proxy.authorization = MXProxyInfoUtil.getInstance().getProxy().authorization;
            proxy.name = MXProxyInfoUtil.getInstance().getProxy().name;
            proxy.pass = MXProxyInfoUtil.getInstance().getProxy().pass;
            proxy.httpEnabled = MXProxyInfoUtil.getInstance().getProxy().httpEnabled;
            proxy.httpsEnabled = MXProxyInfoUtil.getInstance().getProxy().httpsEnabled;
            proxy.socket5Enabled = MXProxyInfoUtil.getInstance().getProxy().socket5Enabled;
        }
        this.avProvider.joinVideo(videoConfig, proxy);
    }

    /**
     * Order matters: events are unsubscribed first so no deferred join can fire, tracks are
     * released while the listener is still set so each removal is reported, LEAVE_VIDEO is sent
     * before liveSession is nulled because it reads the binder id, and session references are
     * dropped last.
     */
    private void leaveVideoInternal() {
        postLogToServer("leaveVideoImp");
        // Cleared first so the getters return empty or null values while teardown proceeds.
        joined = false;

        if (sessionEvents != null) {
            sessionEvents.cleanup();
            sessionEvents = null;
        }

        // Also switches the camera off if a local track is still attached.
        releaseVideoTracks();

        if (cameraCapture != null) {
            cameraCapture = null;
        }

        if (spotlightTrack != null) {
            spotlightTrack = null;
        }

        if (avProvider != null) {
            notifyVideoLeft();
            avProvider.leaveVideo();
            // Releasing the process-wide instance lets a later joinVideo pass its avProvider ==
            // null guard and call createInst again.
            MXAVProvider.releaseInst();
            avProvider = null;
        }

        liveSession = null;
        binderSdk = null;
    }

    /**
     * Sends LEAVE_VIDEO for this binder with a fresh random request id; the response is only
     * logged and never reported to callers.
     */
    private void notifyVideoLeft() {
        JsonRequest request = new JsonRequest("LEAVE_VIDEO");
        request.setObjectId(liveSession.getBinderId());
        request.setRequestId(UUID.randomUUID().toString());
        // Without a binder SDK nothing is sent.
        if (binderSdk != null){
            binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
                @Override
                public void onResponse(JsonResponse response, String message) {
                    if (response.isRequestSuccess()) {
                        postLogToServer("notifyVideoLeftStatus successfully");
                        Log.i(TAG, "notifyVideoLeftStatus, notifyVideoLeftStatus successfully!");
                    } else if (response.isRequestDone()) {
                        postLogToServer("notifyVideoLeftStatus failed");
                        Log.e(TAG, "notifyVideoLeftStatus, fail to notifyVideoLeftStatus...");
                    }
                }
            });
        }
    }

    private void fetchVideoConfig() {
        // All values are per-binder properties that the server fills once the video conference
        // exists, which is why joinVideoInternal checks readiness first.
        videoConfig.tpConfig.meetId = binderSdk.getPropertyStringValue(liveSession.getBinderId(), "", "video_conf_id");
        videoConfig.tpConfig.serverAddr = binderSdk.getPropertyStringValue(liveSession.getBinderId(), "", "video_conf_server_name");
        videoConfig.tpConfig.token = binderSdk.getPropertyStringValue(liveSession.getBinderId(), "", "video_conf_token");

        String server_url = binderSdk.getPropertyStringValue(liveSession.getBinderId(), "", "video_conf_server_url");
        postLogToServer("Video server url: " + server_url);
        videoConfig.tpConfig.serverUrl = server_url;
        videoConfig.tpConfig.rosterId = liveSession.getMyRoster().getParticipantId();
        // Ports are stored as long properties and narrowed to int.
        videoConfig.tpConfig.udpPort = (int) binderSdk.getPropertyLongValue(liveSession.getBinderId(), "", "video_udp_port");
        videoConfig.tpConfig.tcpPort = (int) binderSdk.getPropertyLongValue(liveSession.getBinderId(), "", "video_tcp_port");

        // Always joins as non-broadcast; broadcast state later comes from onAVVideoBroadcasted.
        videoConfig.isBroadcast = false;

        videoConfig.isPresenter = binderSdk.getPropertyBoolValue(liveSession.getBinderId(), "", "is_presenter");

        postLogToServer("queryVideoConfConfig meetID=" + videoConfig.tpConfig.meetId
                + " serverAddr=" + videoConfig.tpConfig.serverAddr
                + " quality=" + videoConfig.quality
                + " isBroadCast=" + videoConfig.isBroadcast
                + " isPresenter=" + videoConfig.isPresenter
                + " rosterId=" + videoConfig.tpConfig.rosterId);
    }

    /**
     * Ready if either value is present: for example, an empty address with a non-empty URL returns
     * false and the join proceeds; only both empty defers it.
     */
    private boolean isServerInfoNotReady() {
        String serverAddress = binderSdk.getPropertyStringValue(liveSession.getBinderId(), "", "video_conf_address");
        String serverUrl = binderSdk.getPropertyStringValue(liveSession.getBinderId(), "", "video_conf_server_url");
        postLogToServer("serverInfoNotReady(): serverAddress is " + serverAddress + ", serverUrl=" + serverUrl);
        Log.i(TAG, "serverInfoNotReady(): serverAddress={}, serverUrl={}", serverAddress, serverUrl);
        return (TextUtils.isEmpty(serverAddress) && TextUtils.isEmpty(serverUrl));
    }

    /**
     * Performs the same teardown as quitVideo but invokes neither the left listener nor any
     * callback, and it also runs when the join never completed.
     */
    @Override
    public void cleanup() {
        Log.i(TAG, "cleanup");
        leaveVideoInternal();
    }


    /**
     * cameraCapture exists from initWith, but it is exposed only after the join is confirmed.
     */
    @Override
    public CameraCapture getCameraCapture() {
        if (!joined) {
            Log.e(TAG, "Component invalid return null cameracapture!");
            return null;
        }
        return cameraCapture;
    }

    /**
     * Returns a snapshot copy, so callers can neither modify the map nor see later changes through
     * the list.
     */
    @Override
    public List<VideoTrack> getVideoTracks() {
        if (!joined) {
            Log.e(TAG, "Component invalid return empty track list!");
            return new ArrayList<>();
        }
        return new ArrayList<VideoTrack>(videoTracks.values());
    }

    /**
     * Must precede joinVideo; calling it again replaces the map and the capture without releasing
     * the existing tracks.
     */
    public void initWith(MxBinderSdk binderSDK, LiveSessionInteractor session) {
        binderSdk = binderSDK;
        liveSession = session;
        cameraCapture = new CameraCaptureImp(this);
        videoTracks = new ConcurrentHashMap();

        sessionEvents = new LiveSessionEvents(binderSdk, liveSession.getBinderId());
        sessionEvents.setOnVideoEventCallback(new LiveSessionEvents.OnVideoEventListener() {
            @Override
            public void onVideoConfStarted() {
                // The retry is cleared and then run, so one conference-started event produces at
                // most one join attempt and a join that defers again registers a new retry.
                if (confStartedCallback != null) {
                    ConfStartedCallback retry = confStartedCallback;
                    confStartedCallback = null;
                    retry.onConfStarted();
                }
            }

            @Override
            public void onVideoConfEnded() {

            }

            @Override
            public void onVideoConfUpdated() {

            }
        });
        sessionEvents.subscribeEvents();
    }


    @Override
    public boolean isComponentValid() {
        return joined;
    }

    /**
     * Rejects with error 1282 only when a native provider already exists; while a join is
     * deferred, avProvider is still null, so a second call replaces the pending callback and
     * listener.
     */
    public void joinVideo(VideoProvider.OnVideoEventListener eventListener, ApiCallback<Void> callback) {
        Log.w(TAG, "joinVideo");
        if (avProvider != null) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(1282));
            }
            Log.e(TAG, "Already joined video");
            return;
        }

        // Stored before joinVideoInternal so failures inside it can reach the caller.
        this.joinCallback = callback;
        this.videoEventListener = eventListener;
        joinVideoInternal();
    }

    /**
     * While a join is pending, any error releases the native provider, so the join can be
     * retried, and fails it; nothing else happens. After that, a
     * converted code of 1283 goes to the camera capture, a code of 3 notifies the left listener
     * and then reports a disconnect, and other codes are only logged.
     */
    @Override
    public void onAVStatusErrorNotification(int status, int msgType) {
        Log.i(TAG, "onAVStatusErrorNotification, code=" + status + " codeType=" + msgType);
        SessionError error = ErrorConverter.convert(MxSession.ComponentType.Video, msgType, status);
        if (joinCallback != null) {
            if (avProvider != null) {
                avProvider.leaveVideo();
                MXAVProvider.releaseInst();
                avProvider = null;
            }
            ApiCallback callback = joinCallback;
            joinCallback = null;
            callback.onFailed(error);
        } else if (error
                .getErrorCode() == 1283) {
            if (this.cameraCapture != null) {
                this.cameraCapture.onCameraError(status, msgType);
            }
        } else if (error.getErrorCode() == 3) {
            if (this.leftListener != null) {
                this.leftListener.onVideoLeft(this);
            }
            if (this.videoEventListener != null) {
                this.videoEventListener.onVideoDisconnected(this, error);
            }
        }
    }

    /**
     * Only the Joined status is acted on: it marks the component valid, completes the join once,
     * and reports JOIN_VIDEO with conferenceOn as the broadcast flag.
     */
    @Override
    public void onAVStatusNotification(IMXAVConfig.MXVideoStatus status, boolean conferenceOn) {
        Log.i(TAG, "onAVStatusNotification, status=" + status);
        if (IMXAVConfig.MXVideoStatus.kAVVideoStatusJoined == status) {
            joined = true;
            if (joinCallback != null) {
                joinCallback.onCompleted(null);
                joinCallback = null;
            }
            notifyVideoJoined(conferenceOn);
        }
    }

    /**
     * uid is a roster id; unknown ids are logged and ignored rather than reported as a null track.
     */
    @Override
    public void onAVVideoActiveSpeakerChanged(String uid) {
        Log.i(TAG, "onAVVideoActiveSpeakerChanged, rosterID=" + uid);
        if (videoTracks.containsKey(uid)) {
            VideoTrackImp videoTrack = (VideoTrackImp) videoTracks.get(uid);
            if (this.videoEventListener != null) {
                this.videoEventListener.onActiveSpeakerVideoTrackChanged(this, videoTrack);
            }
        } else {
            Log.w(TAG, "onAVVideoActiveSpeakerChanged, Can not find the track");
        }
    }

    /**
     * The flag is stored on the track before the listener runs, so a listener reading the track
     * sees the new value.
     */
    @Override
    public void onAVVideoBlockedStatus(boolean status, String uid) {
        Log.i(TAG, "onAVVideoBlockedStatus, rosterID=" + uid + " isBlocked=" + status);
        if (videoTracks.containsKey(uid)) {
            VideoTrackImp track = (VideoTrackImp) videoTracks.get(uid);
            track.setVideoBlocked(status);
            if (this.videoEventListener != null) {
                this.videoEventListener.onVideoTrackStuckStatusChanged(this, track, status);
            }
        } else {
            Log.w(TAG, "onAVVideoBlockedStatus, Can not find the track");
        }
    }

    /**
     * Participants that cannot be found are ignored unless a track already exists for them; such
     * tracks are then handled as peers, so a broadcast of 0 or 2 can still remove or reattach
     * them.
     */
    @Override
    public void onAVVideoBroadcasted(int broadcasted, String uid) {
        Log.i(TAG, "onAVVideoBroadcasted, rosterID=" + uid + " broadcasted=" + broadcasted);
        if (liveSession == null) {
            Log.w(TAG, "onAVVideoBroadcasted, mLiveSessionModel == null!");
            return;
        }
        Participant roster = liveSession.getParticipantByRosterId(uid);
        if (roster == null) {
            Log.w(TAG, "onAVVideoBroadcasted and participant = null");
            if (!videoTracks.containsKey(uid)) {
                return;
            }
        }

        if (roster != null && roster.isMyself()) {
            // For self, any nonzero value counts as broadcasting, while peers distinguish 0, 1 and
            // 2.
            handleSelfBroadcast(broadcasted != 0, uid);
        } else {
            handlePeerBroadcast(broadcasted, uid);
        }
    }

    /**
     * Enabling reuses the existing local track or creates a Local track under my participant id,
     * reports it as added and marks it blocked. Disabling detaches the local track and removes,
     * reports and cleans it only if the map holds an entry under my id.
     */
    @Override
    public void onAVVideoSelfVideoEnabled(boolean enabled) {
        Log.i(TAG, "onAVVideoSelfVideoEnabled, isEnabled=" + enabled);
        if (liveSession == null) {
            Log.w(TAG, "onAVVideoSelfVideoEnabled, mLiveSessionModel == null!");
            return;
        }
        Participant roster = liveSession.getMyRoster();
        if (enabled) {
            VideoTrackImp track = (VideoTrackImp) cameraCapture.getLocalVideoTrack();
            if (track == null) {
                track = new VideoTrackImp(this);
                track.setVideoTrackType(VideoTrack.VideoTrackType.Local);
                track.setParticipant(roster);
                // Drops any stale entry under my id so the map holds exactly the new local track.
                if (videoTracks.containsKey(roster.getParticipantId())) {
                    videoTracks.remove(roster.getParticipantId());
                }

                videoTracks.put(roster.getParticipantId(), track);
            }
            cameraCapture.setLocalVideoTrack(track);
            if (this.videoEventListener != null) {
                Log.i(TAG, "onAVVideoSelfVideoEnabled, onVideoTrackAdded rosterID=" + roster.getParticipantId());
                this.videoEventListener.onVideoTrackAdded(this, track);
            }
            // A new local track starts blocked; handleSelfBroadcast unblocks it once the server
            // confirms broadcasting.
            boolean isBlocked = true;
            track.setVideoBlocked(isBlocked);
            if (this.videoEventListener != null) {
                Log.i(TAG, "onAVVideoSelfVideoEnabled, onVideoBlockStatusChanged - isBlocked=" + isBlocked + " rosterID=" + roster.getParticipantId());
                this.videoEventListener.onVideoTrackStuckStatusChanged(this, track, isBlocked);
            }
        } else {
            VideoTrack localTrack = cameraCapture.getLocalVideoTrack();
            if (localTrack == null) {
                Log.e(TAG, "onAVVideoSelfVideoEnabled, local track is null");
                return;
            }
            VideoTrackImp track = (VideoTrackImp) localTrack;
            // Detached from the capture even when no map entry exists, in which case the track is
            // not cleaned up here.
            cameraCapture.setLocalVideoTrack(null);
            if (videoTracks.containsKey(roster.getParticipantId())) {
                videoTracks.remove(roster.getParticipantId());
                if (this.videoEventListener != null) {
                    Log.i(TAG, "onAVVideoSelfVideoEnabled, onVideoTrackRemoved rosterID=" + roster.getParticipantId());
                    this.videoEventListener.onVideoTrackRemoved(this, track);
                }
                track.cleanup();
            }
        }

    }

    @Override
    public void onAVVideoSizeChanged(int width, int height, String uid) {
        Log.i(TAG, "onAVVideoSizeChanged, rosterID=" + uid + " width=" + width + " height=" + height);
        if (videoTracks.containsKey(uid)) {
            VideoTrackImp track = (VideoTrackImp) videoTracks.get(uid);
            VideoTrack.VideoDimension videoDimension = new VideoTrack.VideoDimension();
            videoDimension.width = width;
            videoDimension.height = height;
            // The dimension is stored on the track before notifying, so track and event agree.
            track.setVideoDimension(videoDimension);
            if (this.videoEventListener != null) {
                this.videoEventListener.onVideoTrackDimensionChanged(this, track, videoDimension);
            }
        } else {
            Log.w(TAG, "onAVVideoSizeChanged, Can not find the track");
        }
    }

    /**
     * A null uid clears the spotlight and notifies with null; an unknown non-null uid keeps the
     * current spotlight and sends no event.
     */
    @Override
    public void onAVVideoSpotlightChanged(String uid) {
        Log.i(TAG, "onAVVideoSpotlightChanged, rosterID=" + uid);
        VideoTrackImp track = null;
        if (uid != null) {
            if (videoTracks.containsKey(uid)) {
                track = (VideoTrackImp) videoTracks.get(uid);
            } else {
                Log.w(TAG, "onAVVideoSpotlightChanged, Can not find the track");
                return;
            }
        }
        spotlightTrack = track;
        if (this.videoEventListener != null) {
            this.videoEventListener.onSpotlightVideoTrackChanged(this, track);
        }
    }

    @Override
    public void onSessionReconnected() {

    }

    @Override
    public void onSessionReconnecting() {

    }

    @Override
    public void onSessionReconnectingTimeout() {

    }

    /**
     * Falls back to a local log tagged ClientToServerLog when no session is bound, as happens
     * after leave has nulled liveSession.
     */
    @Override
    public void postLogToServer(String msg) {
        if (liveSession == null) {
            Log.w("ClientToServerLog", msg);
            return;
        }
        liveSession.postServerLog("MxVideoProviderImpl", msg);
    }

    /**
     * Fails with error 260 unless joined; otherwise it tears down and then completes
     * synchronously, without waiting for the LEAVE_VIDEO response.
     */
    @Override
    public void quitVideo(ApiCallback<Void> callback) {
        Log.w(TAG, "leaveVideo");
        if (!joined) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(260));
            }
            return;
        }

        leaveVideoInternal();

        if (leftListener != null) {
            leftListener.onVideoLeft(this);
        }
        if (callback != null) {
            callback.onCompleted(null);
        }
    }

    @Override
    public void setOnLeftListener(MxVideoProvider.OnVideoLeftListener listener) {
        this.leftListener = listener;
    }


    @Override
    public IAVProvider getAvProvider() {
        return avProvider;
    }

    @Override
    public VideoTrack getSpotlightVideoTrack() {
        if (!joined) {
            Log.e(TAG, "Component invalid return null spotlight video track!");
            return null;
        }
        return spotlightTrack;
    }

    /**
     * A null track clears the spotlight; otherwise the track's sender id must be in the map.
     * Completion is reported synchronously without waiting for the native layer.
     */
    @Override
    public void setSpotlightVideoTrack(VideoTrack track, ApiCallback<Void> callback) {
        if (!joined) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(260));
            }
            Log.e(TAG, "Set spotlight track failed because of invalid component");
            return;
        }

        if (track == null) {
            avProvider.setSpotlight(null);
            spotlightTrack = null;
            Log.i(TAG, "setSpotlight, Cancle the spotlight");
        } else {
            // Only VideoTrackImp instances are accepted; other VideoTrack implementations fail
            // this cast with ClassCastException.
            VideoTrackImp videoTrack = (VideoTrackImp) track;
            if (videoTracks.containsKey(videoTrack.getSender().getParticipantId())) {
                avProvider.setSpotlight(videoTrack.getSender().getParticipantId());
                spotlightTrack = videoTrack;
                Log.i(TAG, "setSpotlight, Set spotlight to rosterID " + videoTrack.getSender().getParticipantId());
            } else {
                Log.e(TAG, "setSpotlight, Can not find such track");
                if (callback != null) {
                    callback.onFailed(SessionErrorImp.getError(2));
                }
                return;
            }
        }

        if (callback != null) {
            callback.onCompleted(null);
        }
    }


    /**
     * ConcurrentHashMap iterators are weakly consistent, so removing entries during the loop does
     * not throw; the final clear drops anything the iterator did not visit.
     */
    private void releaseVideoTracks() {
        Iterator it = videoTracks.keySet().iterator();

        while (it.hasNext()) {
            String uid = (String) it.next();
            VideoTrackImp track = (VideoTrackImp) videoTracks.get(uid);
            videoTracks.remove(uid);
            if (track != null) {
                // The local track is detached and the camera switched off before the removal is
                // reported.
                if (track.getSender().isMyself() && cameraCapture.getLocalVideoTrack() != null) {
                    cameraCapture.setLocalVideoTrack(null);
                    cameraCapture.switchOffCamera(null);
                }
                if (this.videoEventListener != null) {
                    this.videoEventListener.onVideoTrackRemoved(this, track);
                }
                track.cleanup();
            }
        }
        videoTracks.clear();
    }

    /**
     * Called on the initial join and again on every self-broadcast change, so the server always
     * gets the latest broadcast flag for this binder.
     */
    private void notifyVideoJoined(boolean broadcast) {
        postLogToServer("notifyVideoJoinedStatus broadcasted=" + broadcast);
        if (liveSession == null) {
            Log.w(TAG, "notifyVideoJoinedStatus, mLiveSessionModel == null!");
            return;
        }
        JsonRequest request = new JsonRequest("JOIN_VIDEO");
        request.setObjectId(liveSession.getBinderId());
        request.setRequestId(UUID.randomUUID().toString());
        request.addDataItem("broadcast", broadcast);
        if (binderSdk != null){
            binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
                @Override
                public void onResponse(JsonResponse response, String message) {
                    if (response.isRequestSuccess()) {
                        Log.i(TAG, "notifyVideoJoinedStatus, notifyVideoJoinedStatus successfully!");
                    } else if (response.isRequestDone()) {
                        Log.e(TAG, "notifyVideoJoinedStatus, fail to notifyVideoJoinedStatus...");
                    }
                }
            });
        }
    }

    /**
     * The local track is unblocked only when broadcasting and a local track exists; the server is
     * told the new state in every case.
     */
    private void handleSelfBroadcast(boolean broadcast, String uid) {
        postLogToServer("onAVSelfVideoBroadcasted broadcasted=" + broadcast);
        VideoTrackImp track = null;
        if (cameraCapture.getLocalVideoTrack() != null
                && broadcast) {
            track = (VideoTrackImp) cameraCapture.getLocalVideoTrack();
            track.setVideoBlocked(false);
            if (this.videoEventListener != null) {
                Log.i(TAG, "onAVSelfVideoBroadcasted, onVideoBlockStatusChanged isBlocked=false");
                this.videoEventListener.onVideoTrackStuckStatusChanged(this, track, false);
            }
        }
        notifyVideoJoined(broadcast);
    }

    /**
     * 1 adds a Remote track unless one exists (duplicates ignored), 0 removes and cleans an
     * existing track, 2 reattaches an existing track, and any other value does nothing. For
     * example, a 1 followed by a 2 for the same uid creates the track once and then reattaches it.
     */
    private void handlePeerBroadcast(int broadcasted, String uid) {
        postLogToServer("onAVPeerVideoBroadcasted broadcasted=" + broadcasted + " rosterId=" + uid);
        if (liveSession == null) {
            Log.w(TAG, "onAVPeerVideoBroadcasted, mLiveSessionModel == null!");
            return;
        }
        VideoTrackImp track;
        if (broadcasted == 1) {
            if (videoTracks.containsKey(uid)) {
                return;
            }

            track = new VideoTrackImp(this);
            track.setVideoTrackType(VideoTrack.VideoTrackType.Remote);
            // From onAVVideoBroadcasted this lookup is non-null, because an unknown participant
            // without a track returns early there.
            track.setParticipant(liveSession.getParticipantByRosterId(uid));
            videoTracks.put(uid, track);
            if (this.videoEventListener != null) {
                Log.i(TAG, "onAVPeerVideoBroadcasted, onVideoTrackAdded rosterID=" + uid);
                this.videoEventListener.onVideoTrackAdded(this, track);
            }
        } else if (broadcasted == 0) {
            if (videoTracks.containsKey(uid)) {
                track = (VideoTrackImp) videoTracks.get(uid);
                videoTracks.remove(uid);
                if (this.videoEventListener != null) {
                    Log.i(TAG, "onAVPeerVideoBroadcasted, onVideoTrackRemoved rosterID=" + uid);
                    this.videoEventListener.onVideoTrackRemoved(this, track);
                }
                track.cleanup();
            }
        } else if (broadcasted == 2 && videoTracks.containsKey(uid)) {
            track = (VideoTrackImp) videoTracks.get(uid);
            track.reattach();
        }
    }

    /**
     * Single-method hook used to rerun a join that was deferred until the conference starts.
     */
    public interface ConfStartedCallback {
        void onConfStarted();
    }

}
